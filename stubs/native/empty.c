/* Stands in for the native libraries CoreApplication loads (libc++_shared and libmarsxlog of Tencent Mars xlog):
   an empty shared object, so System.loadLibrary succeeds on the host; the logging itself is done by the Java xlog
   stand-in in stubs/java/com/tencent/mars/xlog. Built by app/pom.xml into app/target/native. */
