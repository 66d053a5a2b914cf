/*
 * Reads Android system properties by running /system/bin/getprop as a child process and keeping
 * the first line it prints in a static per-key cache. Every public getter first rejects keys
 * longer than MAX_KEY_LENGTH, then goes through readProperty and converts the text to the
 * requested type. When the read or the conversion throws, the getter returns the caller's default.
 */
package com.galtabex.live.main.ui.widget.gl;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 从 System 读取属性的辅助类
 */
public class SystemProperties {
    public static final int DEFAULT_LIMIT = 10 * 9 + 1;
    /**
     * A key over 31 characters throws IllegalArgumentException before any process starts. That
     * check sits outside the try blocks, so it reaches the caller, as does the
     * NullPointerException from a null key.
     */
    public static final int MAX_KEY_LENGTH = 31;
    /**
     * Once a key is stored, later reads return the stored value, null included, without running
     * getprop again.
     */
    private static Map<String, String> cache = new HashMap<>();

    public static String get(String key) {
        if (key.length() > MAX_KEY_LENGTH) {
            throw new IllegalArgumentException("key.length > " + MAX_KEY_LENGTH);
        }
        // Stays "" only when the read throws. A getprop run that prints nothing yields null, which
        // is returned as is.
        String ret = "";
        try {
            ret = readProperty(key);
        } catch (Exception e) {
        }
        return ret;
    }

    private static String readProperty(String key) throws Exception {
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        String value;
        Process p = Runtime.getRuntime().exec("/system/bin/getprop " + key);
        p.waitFor();
        BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
        // Only the first output line is kept; with no output readLine returns null.
        value = br.readLine();
        br.close();
        p.destroy();
        cache.put(key, value);
        return value;
    }

    public static String get(String key, String def) {
        if (key.length() > MAX_KEY_LENGTH) {
            throw new IllegalArgumentException("key.length > " + MAX_KEY_LENGTH);
        }
        String ret = def;
        try {
            String value = readProperty(key);

            if (!TextUtils.isEmpty(value))
                ret = value;


        } catch (Exception e) {
        }
        return ret;
    }

    public static int getInt(String key, int def) {
        if (key.length() > MAX_KEY_LENGTH) {
            throw new IllegalArgumentException("key.length > " + MAX_KEY_LENGTH);
        }
        int ret = def;
        try {
            String value = readProperty(key);

            // A null or non-decimal value such as "0x10" makes parseInt throw, so def is returned.
            ret = Integer.parseInt(value);

        } catch (Exception e) {
        }

        return ret;
    }

    public static long getLong(String key, long def) {
        if (key.length() > MAX_KEY_LENGTH) {
            throw new IllegalArgumentException("key.length > " + MAX_KEY_LENGTH);
        }
        long ret = def;
        try {
            String value = readProperty(key);

            ret = Long.parseLong(value);

        } catch (Exception e) {
        }
        return ret;
    }

    public static boolean getBoolean(String key, boolean def) {
        if (key.length() > MAX_KEY_LENGTH) {
            throw new IllegalArgumentException("key.length > " + MAX_KEY_LENGTH);
        }
        boolean ret = def;
        try {
            String value = readProperty(key);

            // Any non-empty value other than "true" in any case gives false. Empty or null output,
            // or a read that throws, falls back to def.
            if (!TextUtils.isEmpty(value))
                ret = Boolean.parseBoolean(value);

        } catch (Exception e) {
        }
        return ret;
    }
}
