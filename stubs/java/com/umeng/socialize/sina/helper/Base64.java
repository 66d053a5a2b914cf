// Stand-in for the umeng share SDK's Base64: written from the project's calls; not the library.
package com.umeng.socialize.sina.helper;

/** Base64 decoding, done by android.util.Base64. */
public class Base64 {

    public static byte[] decode(byte[] data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
