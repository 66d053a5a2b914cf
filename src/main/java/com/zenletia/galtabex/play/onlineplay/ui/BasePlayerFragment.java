/*
 * Sets up a WebView-based player screen. Once the data binding is ready it stores the player
 * binding and applies the WebView settings: JavaScript, DOM storage and database, cache-first
 * loading, mixed content and autoplay. It then installs a client that keeps link navigation inside
 * the view and switches the message container between its loaded and error states. Subclasses
 * supply the presenter and may extend initWebView; they must call super first so the settings and
 * the client are in place before they add anything.
 */
package com.zenletia.galtabex.play.onlineplay.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.ViewDataBinding;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.FragPlayerBinding;
import com.zenletia.galtabex.common.ui.BaseFragment;
import com.zenletia.galtabex.player.presenter.AbsPlayerPresenter;

/**
 * 用于播放器的Fragment的BaseFragment
 */

public abstract class BasePlayerFragment<P extends AbsPlayerPresenter> extends BaseFragment<P> {

    private static final String TAG = BasePlayerFragment.class.getSimpleName();
    protected FragPlayerBinding binding;

    /**
     * Inner class so the callbacks can reach the outer binding. The loading page shown by
     * subclasses is cleared here on finish, or replaced by the error page on failure.
     */
    private class PlayWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            binding.messageContainer.resetContainer();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            trackEvent("PlayLesson_Online_PlayLessonError");
            // Stops and blanks the view before showing the error page, so the failed page content
            // does not stay visible under the message container.
            view.stopLoading();
            view.clearView();
            binding.messageContainer.showErrorPage(false);
        }

        // 声明WebView处理shouldOverrideUrlLoading
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView. Returning true marks the navigation as
            // handled, so it never leaves the view.
            view.loadUrl(url);
            return true;
        }
    }

    private void configureWebView() {
        applyWebSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void applyWebSettings() {
        WebSettings settings = binding.webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP resources. It is applied only
            // on API levels that have the setter.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setDatabaseEnabled(true);
        settings.setNeedInitialFocus(true);
        // Cached copies are used whenever present, even if stale; the network is used only on a
        // cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start without a user tap. The call is version-gated.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setDomStorageEnabled(true);
        TagLogger.info(TAG, "WEB UA = " + settings.getUserAgentString());
    }

    @Override
    public void onBindingReady(ViewDataBinding binding, Bundle savedInstanceState) {
        // The cast holds only because getLayoutId returns the player layout. It must run before
        // initWebView, which reads this field.
        this.binding = (FragPlayerBinding) binding;
        initWebView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_player_layout;
    }

    protected void initWebView() {
        configureWebView();
        TagLogger.info(TAG, "init web setting success");
        binding.webView.setWebViewClient(new PlayWebViewClient());
    }
}
