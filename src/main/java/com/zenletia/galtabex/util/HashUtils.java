package com.zenletia.galtabex.util;

import java.io.File;

/**
 * MD5 hashes for request signs, file checks and file names (lowercase hex).
 */
public class HashUtils {

    public static String md5(String text) {
        return com.zenletia.common.handler.AppUtils.md5Hex(text);
    }

    public static String fileMd5(File file) {
        return AppUtils.fileMd5(file);
    }

    public static String hashOf(String text) {
        return md5(text);
    }
}
