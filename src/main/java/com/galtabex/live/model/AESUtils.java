/*
 * Converts between byte arrays and lowercase hex strings, and exposes a native decrypt,
 * implemented in the "aes" library, that takes the data and a key string.
 */
package com.galtabex.live.model;

public class AESUtils {
    static {
        // Runs once at class initialization, so the first use of any member here loads the
        // library. If the library can't be found, that first use fails with UnsatisfiedLinkError.
        System.loadLibrary("aes");
    }

    public static String toHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Java bytes are signed, so -1 becomes 255 and prints as "ff".
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    /**
     * 字符串 转换成 二进制数组
     */
    public static byte[] fromHex(String hex) {
        int len = (hex.length() / 2);
        // Odd length is padded on the left: "abc" becomes "0abc", giving bytes 0x0a and 0xbc.
        if (hex.length() % 2 == 1) {
            hex = "0" + hex;
            len++;
        }
        byte[] result = new byte[len];
        for (int i = 0, j = 0; j < result.length; j++) {
            result[j] = hexToByte(hex.substring(i, i + 2));
            i += 2;
        }
        return result;
    }

    public static String byteToHex(byte b) {
        String hex = Integer.toHexString(b & 0xFF);
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * hex字符串转byte
     */
    public static byte hexToByte(String hex) {
        return (byte) Integer.parseInt(hex, 16);
    }

    public static native byte[] decrypt(byte[] data, String key);
}
