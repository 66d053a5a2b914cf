/*
 * Loads the native kch264 library when the class loads and declares native H.264 decoder calls,
 * with a public handle starting at zero.
 */
package com.galtabex.h264;

public class Decoder {
  static {
    System.loadLibrary("kch264");
  }

  public long handle = 0;

  public native int init();

  public native int decode(byte[] in, byte[] out, byte[] size);

  public native void destroy();

  public native int test();
}
