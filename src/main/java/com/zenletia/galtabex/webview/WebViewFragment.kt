/*
 * A fragment that shows a web page through a WebViewController built on the layout's WebView.
 * newInstance puts the url into the arguments, and onViewCreated builds a fresh controller and
 * passes that url to setWebUrl. setLoginResultUrl stores the login success and failure urls in two
 * fields, and the getters read them back. The image and share hooks do nothing or return fixed
 * values. The controller has to exist before setWebUrl, showErrorPage or onDestroy run.
 */
package com.zenletia.galtabex.webview

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.galtabex.library.base.viewmodel.NullViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.model.bean.ShareData
import kotlinx.android.synthetic.main.webview_fragment.*

open class WebViewFragment : AbsFragment<NullViewModel>(), WebViewInterface {

    // Empty until setLoginResultUrl is called, so the getters return "" rather than null.
    var successUrl: String = ""
    var failUrl: String = ""

    companion object {
        fun newInstance(url: String?) = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
            }
        }
    }

    lateinit var webviewController: WebViewController

    override fun getContentId(): Int {
        return R.layout.webview_fragment
    }

    override fun createViewModel(): NullViewModel {
        return createFragmentViewModel(NullViewModel::class.java)
    }

    override fun getLoginSuccessJumpUrl(): String? {
        return successUrl
    }

    override fun getLoginFailedJumpUrl(): String? {
        return failUrl
    }

    override fun setLoginResultUrl(successUrl: String, failUrl: String) {
        this.successUrl = successUrl
        this.failUrl = failUrl
    }

    override fun setImageRequestCallback(callback: ValueCallback<Array<Uri>>?) {

    }

    override fun launchShareToPlatform(shareBean: ShareData.JSShareBean): Boolean {
        // Reports success without sharing anything.
        return true
    }

    // Returns a new LiveData that nothing in this class posts a value to.
    override fun launchShare(shareBean: ShareData.JSShareBean) = MutableLiveData<Int>()

    override fun setShareData(jsShareBean: ShareData.JSShareBean) {

    }

    // Loads the url unless it is already shown; an empty url shows the empty page instead
    fun setWebUrl(url: String?) {
        // The repeat check only covers non-empty urls: passing the url already loaded returns
        // early, while null or "" goes on to the empty page.
        if (!url.isNullOrEmpty() && webviewController.getUrl() == url) return
        if (url.isNullOrEmpty()) {
            showEmptyPage(arrayListOf(getString(R.string.sell_fragment_empty_view_text_up)))
        } else {
            webviewController.loadUrl(url)
        }
    }

    override fun showErrorPage() {
        // Retrying reloads the current page through the controller.
        showErrorPage(View.OnClickListener { webviewController.reload() })
    }

    override fun onDestroy() {
        // The controller is torn down before the base class's own teardown.
        webviewController.onDestroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mWebView: WebView = webView
        // If the view is created again, the old controller is destroyed before it is replaced, so
        // only one stays bound to a WebView.
        if (::webviewController.isInitialized) webviewController.onDestroy()
        webviewController = WebViewController(this, mWebView)
        val url = arguments?.getString("url")
        setWebUrl(url)
    }

}
