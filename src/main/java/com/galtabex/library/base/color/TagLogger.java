package com.galtabex.library.base.color;

import com.tencent.mars.xlog.Log;

/**
 * Static wrappers over the xlog Log. Overloads without a tag use the fixed tag "h".
 */
public class TagLogger {

    private static final String TAG = "h";

    /**
     * Instances are never needed; only static methods are used.
     */
    private TagLogger() {

    }

    /**
     * 输出调试日志
     * @param msg
     */
    public static void debug(String msg) {
        debug(TAG, msg);
    }

    /**
     * 输出错误日志
     * @param msg
     */
    public static void error(String msg) {
        error(TAG, msg);
    }

    /**
     * 输出提示日志
     * @param msg
     */
    public static void info(String msg) {
        info(TAG, msg);
    }

    /**
     * 输出详细日志
     * @param msg
     */
    public static void verbose(String msg) {
        verbose(TAG, msg);
    }

    /**
     * 输出详细日志
     * @param tag
     * @param msg
     */
    public static void verbose(String tag, String msg) { Log.v(tag, msg); }

    /**
     * 输出警告日志
     * @param tag
     * @param msg
     */
    public static void warn(String tag, String msg) { Log.w(tag, msg); }

    /**
     * 输出调试日志
     * @param tag
     * @param msg
     */
    public static void debug(String tag, String msg) { Log.d(tag, msg); }

    /**
     * 输出错误日志
     * @param tag
     * @param msg
     */
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * 输出提示日志
     * @param tag
     * @param msg
     */
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * 输出警告日志
     * @param msg
     */
    public static void warn(String msg) {
        warn(TAG, msg);
    }

    /**
     * 输出错误日志
     * @param tag
     * @param msg
     */
    public static void error(String tag, String msg, final Throwable t) {
        Log.e(tag, msg, t);
    }

    /**
     * Ignores both arguments and writes nothing.
     */
    public static void logNothing(String statisticsTag, String msg) {

    }
}
