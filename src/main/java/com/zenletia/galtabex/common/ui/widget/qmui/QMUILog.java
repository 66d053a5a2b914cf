/*
 * Static log facade that forwards each level call and each stack-trace print to one shared
 * delegate. Until setDelegete installs a delegate, and whenever it is set back to null, every call
 * is a no-op. That is how all logging can be switched off at once.
 */
package com.zenletia.galtabex.common.ui.widget.qmui;

/**
 * 一个管理Log的类,方便在需要的时候一次性关闭所有Log
 * A manager class to manager log.
 * When you want to close all the log in the App, it may be helpful.
 */
public class QMUILog {

    public static void setDelegete(QMUILogDelegate delegete) {
        QMUILog.sDelegete = delegete;
    }

    /**
     * Read afresh on every call, so a delegate set later applies to all subsequent log calls.
     */
    private static QMUILogDelegate sDelegete;

    public static void w(String tag, String text, Object... args) {
        if (sDelegete != null) {
            sDelegete.w(tag, text, args);
        }
    }

    public static void d(String tag, String text, Object... args) {
        if (sDelegete != null) {
            sDelegete.d(tag, text, args);
        }
    }

    public static void e(String tag, String text, Object... args) {
        if (sDelegete != null) {
            sDelegete.e(tag, text, args);
        }
    }

    public static void i(String tag, String text, Object... args) {
        if (sDelegete != null) {
            sDelegete.i(tag, text, args);
        }
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... obj) {
        if (sDelegete != null) {
            sDelegete.printErrStackTrace(tag, tr, format, obj);
        }
    }

    /**
     * Implementations receive the raw format text and arguments; any formatting of args is up to
     * them.
     */
    public interface QMUILogDelegate {
        void w(String tag, String text, Object... args);

        void d(String tag, String text, Object... args);

        void e(String tag, String text, Object... args);

        void i(String tag, String text, Object... args);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... obj);

    }
}
