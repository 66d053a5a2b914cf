/*
 * Hosts one WebView that shows a plugin page described by the CustomWebViewBean stored in its
 * arguments under "data". Once the view exists, it configures the WebView settings, attaches a
 * PluginWebViewClient that calls back through the interface methods, and loads the bean's url.
 * Later refreshes either load a new url or, if that url is already showing, pass the bean's params
 * to a named JS function. Close, resize and protocol events are forwarded to PluginManager, which
 * hands them to the host's callbacks.
 */
package com.galtabex.custom.classroom.plugin.view

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.galtabex.custom.classroom.plugin.R
import com.galtabex.custom.classroom.plugin.jsbridge.PluginManager
import com.galtabex.custom.classroom.plugin.jsbridge.PluginWebViewClient
import com.galtabex.custom.classroom.plugin.model.CustomWebViewBean
import com.galtabex.custom.classroom.plugin.model.PluginProtocolMsg
import com.galtabex.custom.classroom.plugin.model.Screen
import com.galtabex.live.InvocationLogger

class PluginCustomWebViewFragment : androidx.fragment.app.Fragment(), PluginWebViewInterface {
    private val TAG = "PluginCustomWebViewFragment"

    /**
     * Created on first access in initWebViewSetting and set as the WebView's client, with this
     * fragment as the interface it calls back into.
     */
    private val webViewController by lazy {
        PluginWebViewClient(this)
    }

    /**
     * The data is spliced in as raw script text, so it must already be valid argument syntax; for
     * example, name render with data {"x":1} gives javascript:render({"x":1}).
     */
    private fun callJs(functionName: String?, data: String) {
        loadUrl("javascript:$functionName($data)")
    }

    /**
     * Expects the bean under "data", as PluginManager puts it; a missing entry makes the cast
     * fail.
     */
    private fun getData() = arguments?.getSerializable("data") as CustomWebViewBean

    private fun initWebViewSetting() {
        val settings = requireView().findViewById<WebView>(R.id.webview).settings
        settings.apply {
            javaScriptEnabled = true
            // 进行缓存
            setAppCacheEnabled(true)
            cacheMode = WebSettings.LOAD_NO_CACHE
            // WebView 允许使用 Geolocation API
            setGeolocationEnabled(true)
            // WebView 当中允许访问文件
            allowFileAccess = true
            // WebView 开启 ContentProvider
            allowContentAccess = true
            // WebView 可以访问文件系统
            allowFileAccessFromFileURLs = true
            // WebView 当中开启数据库存储
            databaseEnabled = true
            // WebView 当中开启 LocalStorage
            domStorageEnabled = true
            // 文本编码
            defaultTextEncodingName = "utf-8"
            // 允许 WebView 全屏显示
            useWideViewPort = true
            //缩放至屏幕大小
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            blockNetworkImage = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)

            // 在当前的 webView useragent 后追加自定义 UA
            PluginManager.config?.getUa()?.let {
                // Appends the host's text after a space, keeping the default user agent rather
                // than replacing it.
                this.userAgentString = "$userAgentString $it"
            }
        }

        requireView().findViewById<WebView>(R.id.webview).webViewClient = webViewController
    }

    private fun requestJSCall() {
        val functionName = getData().data?.paramFunName
        val params = getData().data?.params
        params?.let {
            InvocationLogger.log(TAG, "url js call = $it")
            callJs(functionName, it)
        }
    }

    override fun closePage() {
        PluginManager.dispatchBean(getData())
    }

    override fun refresh() {
        requestJSCall()
    }

    fun loadCurrentPage() {
        // 仅加载页面，如果当前页面就是这个link说明之前已经加载过了
        val url = getData().data?.url
        url?.let {
            val loadedUrl = requireView().findViewById<WebView>(R.id.webview).url
            // Only a different url triggers a load; if the WebView already shows that url, the
            // bean's params are passed to its JS function instead of reloading the page.
            if (loadedUrl != url) {
                loadUrl(url)
            } else {
                requestJSCall()
            }
        }
    }

    override fun loadUrl(url: String) {
        // Posting to the WebView runs the load on its thread after pending work; if the view is
        // gone by then, nothing loads.
        view?.findViewById<WebView>(R.id.webview)?.post {
            view?.findViewById<WebView>(R.id.webview)?.loadUrl(url)
            InvocationLogger.log(TAG, "load url = $url")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.plugin_custom_web_view_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebViewSetting()
        requireView().findViewById<WebView>(R.id.webview).setBackgroundColor(Color.TRANSPARENT)
        // 设置背景透明
        requireView().findViewById<WebView>(R.id.webview).background.alpha = 0
        val url = getData().data?.url

        url?.let {
            requireView().findViewById<WebView>(R.id.webview).loadUrl(url)
        }
    }

    override fun resizeContainer(screen: Screen?) {
        // The new bean carries only the current config and the requested screen, and the host's
        // load callback receives it.
        val bean = CustomWebViewBean(getData().config, screen = screen)
        PluginManager.notifyLoad(bean)
    }

    override fun sendProtocolMsg(msg: PluginProtocolMsg?) {
        PluginManager.checkProtocol(msg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
