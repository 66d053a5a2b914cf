package com.galtabex.live;

import android.util.Log;

/**
 * The live SDK's call-trace logger (Md5UtilsKt.logInvocationPath writes through it). Only what
 * the code in the build calls: one shared instance that logs a line under a tag.
 */
public final class InvocationLogger {
    public static final InvocationLogger INSTANCE = new InvocationLogger();

    private InvocationLogger() {
    }

    public void log(String tag, String text) {
        Log.i(tag, text);
    }
}
