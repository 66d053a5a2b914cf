/*
 * Bridges button and gesture events from a video page's scripts to native code. Each
 * script-callable method logs the event and forwards it to the single listener given to
 * setListener; while none is set, only the log happens. Progress-bar drags are throttled with a
 * timestamp kept across calls, so a burst of drags reaches the listener at most once per interval.
 */
package com.zenletia.galtabex.player.jsinterface;

import android.webkit.JavascriptInterface;

import com.galtabex.library.base.color.TagLogger;

/**
 * des:  用于处理有视频播放的页面与H5的交互，提供给H5调用的Java方法放在这里
 */
public class PlayerJsInterface {

    private static final String TAG = PlayerJsInterface.class.getSimpleName();
    // js接口回调的监听器
    private PlayerJsListener listener;
    /**
     * Wall-clock time of the last drag that reached the listener. It starts at 0, so the first
     * drag passes.
     */
    private long lastDragTime;
    private long dragIntervalMs = 1000L;

    public void setListener(PlayerJsListener listener) {
        this.listener = listener;
    }

    /**
     * 点击播放按钮
     */
    @JavascriptInterface
    public void clickPlay() {
        TagLogger.info(TAG, "PlayerJSInterface:clickPlay...");
        if (listener != null) {
            listener.onPlay();
        }
    }

    /**
     * 点击暂停按钮
     */
    @JavascriptInterface
    public void clickPause() {
        TagLogger.info(TAG, "PlayerJSInterface:clickPause...");
        if (listener != null) {
            listener.onPause();
        }
    }

    /**
     * 点击显示操作栏
     */
    @JavascriptInterface
    public void clickShowActionBar() {
        TagLogger.info(TAG, "PlayerJSInterface:clickShowActionBar...");
        if (listener != null) {
            listener.onShowActionBar();
        }
    }

    /**
     * 点击隐藏操作栏
     */
    @JavascriptInterface
    public void clickHideActionBar() {
        TagLogger.info(TAG, "PlayerJSInterface:clickHideActionBar...");
        if (listener != null) {
            listener.onHideActionBar();
        }
    }

    /**
     * 拖拽进度条
     */
    @JavascriptInterface
    public void dragProgressBar() {
        TagLogger.info(TAG, "PlayerJSInterface:dragProgressBar...");
        // 小于一定时间不回调
        if (System.currentTimeMillis() - lastDragTime > dragIntervalMs) {
            // Reached only when strictly more than dragIntervalMs has passed since the last
            // forwarded drag. With the 1000 ms default, a drag exactly 1000 ms later is dropped
            // and one at 1001 ms goes through. Dropped drags leave the timestamp unchanged, so
            // they don't extend the wait.
            lastDragTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onDragProgressBar();
            }
        }
    }

    /**
     * 返回
     */
    @JavascriptInterface
    public void back() {
        TagLogger.info(TAG, "PlayerJSInterface:back...");
        if (listener != null) {
            listener.onBack();
        }
    }

    /**
     * H5播放页面回调的监听器
     */
    public interface PlayerJsListener {

        /**
         * Interface fields are implicitly public static final, so this is one shared constant
         * rather than something each implementation supplies.
         */
        String VENDOR_NAME = "Duobeiyun";

        /**
         * 播放
         */
        void onPlay();

        /**
         * 暂停
         */
        void onPause();

        /**
         * 显示操作栏
         */
        void onShowActionBar();

        /**
         * 隐藏操作栏
         */
        void onHideActionBar();

        /**
         * 拖拽进度条
         */
        void onDragProgressBar();

        /**
         * 返回
         */
        void onBack();

    }

}
