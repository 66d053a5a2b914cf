// Stand-in for Tencent Mars xlog's Xlog: written from the project's calls; not the library.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes log lines as plain text to logDir/prefix_yyyyMMdd.xlog, one file a day, in Java: no
 * native library is used. Lines below the level given to appenderOpen are dropped.
 */
public class Xlog implements Log.LogImp {

    private static final char[] LEVEL_CHARS = {'V', 'D', 'I', 'W', 'E'};

    private static String logDir;
    private static String namePrefix;
    private static int minLevel;
    private static boolean consoleOpen;
    private static String openDay;
    private static Writer writer;

    /**
     * mode, cacheDir, cacheDays and pubKey concern the native appender's cache and encryption;
     * lines here go straight to logDir, unencrypted.
     */
    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir,
                                                 String namePrefix, int cacheDays, String pubKey) {
        closeWriter();
        Xlog.logDir = logDir;
        Xlog.namePrefix = namePrefix;
        Xlog.minLevel = level;
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleOpen = isOpen;
    }

    @Override
    public void log(int level, String tag, String msg) {
        if (level < minLevel) {
            return;
        }
        if (consoleOpen) {
            android.util.Log.println(android.util.Log.VERBOSE + level, tag, String.valueOf(msg));
        }
        Date now = new Date();
        String line = "[" + LEVEL_CHARS[Math.max(0, Math.min(level, 4))] + "]["
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + "]["
                + android.os.Process.myPid() + ", " + Thread.currentThread().getId() + "][" + tag + "] "
                + msg + "\n";
        write(new SimpleDateFormat("yyyyMMdd", Locale.US).format(now), line);
    }

    @Override
    public void flush(boolean isSync) {
        // isSync is ignored here: write already flushes each line, so the writer holds nothing to
        // push out. The native appender buffers lines in its cache, and its flush is what moves
        // them to the file.
        synchronized (Xlog.class) {
            try {
                if (writer != null) {
                    writer.flush();
                }
            } catch (IOException e) {
                android.util.Log.w("Xlog", "flush failed", e);
            }
        }
    }

    private static synchronized void write(String day, String line) {
        if (logDir == null) {
            return;
        }
        try {
            if (writer == null || !day.equals(openDay)) {
                closeWriter();
                File dir = new File(logDir);
                dir.mkdirs();
                File file = new File(dir, namePrefix + "_" + day + ".xlog");
                writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
                openDay = day;
            }
            writer.write(line);
            // Each line reaches the file as UTF-8 text the moment it is logged, with no buffering
            // between calls, unlike the native appender.
            writer.flush();
        } catch (IOException e) {
            android.util.Log.w("Xlog", "write failed", e);
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }
}
