/*
 * Converts strings to and from uppercase hex ciphertext with DES in CBC mode and PKCS5 padding.
 * Both methods derive a DES key from the first eight UTF-8 bytes of the caller's key, use the same
 * fixed IV, and swallow every exception, printing its stack trace and returning the input
 * unchanged. The hex that encrypt produces is the form decrypt expects as input.
 */
package com.galtabex.library.qbank.guide;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {

    public static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    public static final String SECRET_KEY = "DES_KEY_PLACEHOLDER";

    public static String decrypt(String secretKey, String src) {

        // A null input yields null without touching the cipher; any later failure, such as a key
        // shorter than eight bytes or odd-length hex, returns src as is.
        if (src == null) {
            return null;
        }
        try {
            DESKeySpec dks = new DESKeySpec(secretKey.getBytes("UTF-8"));
            SecretKeyFactory keyFactory;
            keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] txtBytes = hexToBytes(src.getBytes("UTF-8"));
            return new String(cipher.doFinal(txtBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return src;
    }

    // 字符串加密
    public static String encrypt(String secret_key, String src) {
        String dst = null;
        if (src != null) {
            try {
                DESKeySpec dks = new DESKeySpec(secret_key.getBytes("UTF-8"));
                SecretKeyFactory keyFactory = null;
                keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey key = keyFactory.generateSecret(dks);
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                IvParameterSpec iv = new IvParameterSpec("12345678".getBytes("UTF-8"));
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);
                dst = bytesToHex(cipher.doFinal(src.getBytes("UTF-8")));
            } catch (Exception e) {
                dst = src;
                e.printStackTrace();
            }
        }
        return dst;
    }


    /**
     * Each byte is masked to 0–255 and written as two hex digits; e.g. 0x0A gives "a", padded to
     * "0a", and -1 gives "ff", then the whole string is uppercased.
     */
    private static String bytesToHex(byte[] b) {
        StringBuilder hs = new StringBuilder();
        String stmp;
        for (int n = 0; b != null && n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0XFF);
            if (stmp.length() == 1)
                hs.append('0');
            hs.append(stmp);
        }
        return hs.toString().toUpperCase(Locale.CHINA);
    }


    /**
     * byte化
     */
    private static byte[] hexToBytes(byte[] b) {
        // Input must hold an even number of hex characters; each pair becomes one byte, e.g.
        // "0A1F" gives {10, 31}.
        if ((b.length % 2) != 0)
            throw new IllegalArgumentException();
        byte[] b2 = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            // 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个进制字节
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }
}
