/*
 * Hosts a WebView page whose url, title and flags come from intent extras, which the companion's
 * start methods write and lazy properties read on first use. onCreate restores saved state, then
 * either loads the url or sends the user to login when the page requires it. WebViewController
 * owns the WebView and is forced into existence before any load. Page scripts reach the activity
 * through the WebViewInterface overrides, which store share data, login redirect urls, the title
 * and the image chooser callback. onActivityResult later routes social-share, image-picker,
 * permission and login results, and replies to the page by loading javascript: urls.
 */
package com.zenletia.galtabex.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.galtabex.library.base.viewmodel.StatePageViewModel
import com.umeng.socialize.UMShareAPI
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.UserSession
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.common.model.bean.ShareData.JSShareBean
import com.zenletia.galtabex.common.ui.dialog.ShareDialog
import com.zenletia.galtabex.medal.MyMedalActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.ShareHelper
import java.io.File
import java.util.ArrayList

open class WebViewActivity<V : BaseViewModel> : AbsGaltaBexActivity<V>(), WebViewInterface,
    PageInfoProvider {
    override fun getActivity(): Activity {
        return this
    }

    companion object {
        const val NEED_LOGIN_KEY = "needLogin"
        /**
         * Bundle key that keeps loginRequested across recreation, so a restored screen knows a
         * login screen was already launched for it.
         */
        const val LOGIN_REQUESTED_KEY = "loginRequested"
        /**
         * Read by needShowTitleBar, which defaults to true when the extra is absent.
         */
        const val TITLE_BAR_EXTRA = "show_title_bar"

        /**
         * 启动 WebViewActivity
         *
         * @param context 上下文
         * @param url WebView 将加载的 Url
         * @param title WebView 标题栏显示的标题，缺省则显示 WebView 返回的 Title
         */
        fun start(
            context: Context,
            url: String,
            title: String? = null,
            needShowShareButton: Boolean = false,
            needLogin: Boolean = false
        ) {
            // An empty url starts nothing. A null title is left out so that originTitle stays null
            // and the page's own title can be shown.
            if (TextUtils.isEmpty(url)) {
                return
            }
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            if (title != null) {
                intent.putExtra("title", title)
            }
            intent.putExtra("needShowShareButton", needShowShareButton)
            intent.putExtra(NEED_LOGIN_KEY, needLogin)
            context.startActivity(intent)
        }

        fun startWithShare(context: Context, assembleUrl: String) {
            // Does nothing unless a network is available and the user is logged in. The share
            // button is forced on, but needLogin is not set, so it stays false.
            if (canStartWithShare(context)) {
                val bundle = Bundle()
                bundle.putBoolean("needShowShareButton", true)
                bundle.putString("url", assembleUrl)
                AppUtils.startActivityWithBundle(context, WebViewActivity::class.java, bundle)
            }
        }

        private fun canStartWithShare(context: Context): Boolean {
            return NetworkUtils.isNetworkAvailable(context) && LoginManager.getInstance().isLoggedIn
        }
    }

    /**
     * Null when no title extra was given; setTitle and getTitleStr then fall back to the title
     * reported by the page.
     */
    protected open val originTitle: String? by lazy {
        intent.getStringExtra("title")
    }
    private val needLogin: Boolean by lazy { intent.getBooleanExtra(NEED_LOGIN_KEY, false) }
    private val needShowTitleBar by lazy {
        intent.getBooleanExtra(
            TITLE_BAR_EXTRA,
            true
        )
    }

    /**
     * Title reported by the page in transparent-bar mode; it is put into the fading bar only when
     * updateBarBackground's callback passes true.
     */
    private var receivedTitle: String? = ""

    protected open val originUrl: String? by lazy {
        getUrlFromIntentExtra()
    }
    /**
     * Created lazily, but onCreate touches it before restoring or loading the WebView so it exists
     * before any page activity.
     */
    val webViewController by lazy { WebViewController(this, findViewById(R.id.webView)) }

    private val pageInfo: PageInfo = PageInfo()
    /**
     * True while a login screen launched for needLogin is pending. It is saved in
     * onSaveInstanceState and cleared once a url is loaded or login fails.
     */
    private var loginRequested: Boolean = false

    /**
     * WebView file-chooser callback; onActivityResult answers it once and then clears it.
     */
    private var mImageCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Share data pushed by the page; when null, the share button builds a bean from the current
     * title and url.
     */
    var share_data: JSShareBean? = null

    //如果有url
    var successUrl: String = ""

    //如果有url
    var failUrl: String = ""

    protected open val needAlphaNavigationBar by lazy {
        intent.getBooleanExtra("needAlphaNavigationBar", false)
    }

    protected open val showShareButton by lazy { intent.getBooleanExtra("needShowShareButton", false) }

    //导航栏透明度变化斜率
    protected open val alphaNavigationBarOffset by lazy {
        // Scroll offset handed to updateBarBackground; 50 when the extra is absent.
        intent.getIntExtra(
            "alphaNavigationBarOffset",
            50
        )
    }

    private fun getUrlFromIntentExtra(): String? {
        return intent.getStringExtra("url")?.let {
            if (!it.contains("ver=")) {
                if (it.contains("?")) {
                    "$it&ver=3.13.1"
                } else {
                    "$it?ver=3.13.1"
                }
            } else {
                it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNewTitle(originTitle)
        // The loading page stays up until showContentPage or showErrorPage is called.
        showLoadingPage()
        // Tracking info is filled only when a url exists; the url serves as both page name and
        // page url.
        originUrl?.let {
            pageInfo.apply {
                this.pageName = it
                this.pageCHSName = originTitle ?: ""
                this.pageUrl = it
                this.isWebView = true
            }
        }
        // 提前创建 WebViewController
        webViewController
        // restoreState brings back the WebView history, and loginRequested is restored so a
        // recreated instance does not launch login a second time.
        if (savedInstanceState != null) {
            findViewById<WebView>(R.id.webView).restoreState(savedInstanceState)
            loginRequested = savedInstanceState.getBoolean(LOGIN_REQUESTED_KEY, false)
        }
        // With login required and no user: an instance that already launched login finishes
        // instead of asking again; otherwise login is started once and flagged. The page is loaded
        // only when login is not needed or the user is already signed in.
        if (needLogin && !UserSession.isLoggedIn) {
            if (loginRequested) {
                finish()
            } else {
                AppUtils.startLoginActivity(this)
                loginRequested = true
            }
        } else {
            originUrl?.let {
                findViewById<WebView>(R.id.webView).loadUrl(it)
                loginRequested = false
            }
        }
    }

    override fun showContentPage() {
        super.showContentPage()
        // The transparent bar is added only after content is shown, on top of the views already in
        // the root layout.
        configAlphaTitleBar()
    }

    /**
     * 设置透明标题栏
     */
    private fun configAlphaTitleBar() {
        if (!needAlphaNavigationBar) {
            return
        }
        val webviewId = R.id.webview_bar_view
        // Guards against adding a second bar when showContentPage runs more than once.
        if (rootViewGroup.findViewById<View>(webviewId) != null) {
            return
        }
        // The bar is inflated into the root and pinned to the WebView's top, start and end, so the
        // page scrolls beneath it.
        val barView = getViewByResourceId(R.layout.webview_activity_title_bar, rootViewGroup)
        initBarViewClick(barView)
        rootViewGroup.addView(barView)
        val set = ConstraintSet()
        set.clone(rootViewGroup as ConstraintLayout)
        val webView = findViewById<WebView>(R.id.webView)
        set.connect(barView.id, ConstraintSet.TOP, webView.id, ConstraintSet.TOP)
        set.connect(barView.id, ConstraintSet.START, webView.id, ConstraintSet.START)
        set.connect(barView.id, ConstraintSet.END, webView.id, ConstraintSet.END)
        set.applyTo(rootViewGroup as ConstraintLayout)

        // setOnScrollChangeListener 需要 API 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 no listener is attached, so the bar never reacts to scrolling.
            findViewById<WebView>(R.id.webView).setOnScrollChangeListener { _, _, scrollY, _, _ ->
                MyMedalActivity.updateBarBackground(
                    scrollY,
                    barView,
                    alphaNavigationBarOffset
                ) {
                    val titleView = barView.findViewById<TextView>(R.id.bar_title)
                    titleView.text = if (it) receivedTitle else ""
                }
            }
        }
    }

    override fun onDestroy() {
        // The controller is torn down before super so it runs while the activity is still alive.
        webViewController.onDestroy()
        super.onDestroy()
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed here; what happens next is decided by isCloseWebView.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            webViewController.isCloseWebView()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved after super so the WebView history sits in the same bundle that onCreate passes to
        // restoreState.
        findViewById<WebView>(R.id.webView).saveState(outState)
        outState.putBoolean(LOGIN_REQUESTED_KEY, loginRequested)
    }

    private fun handleNeedLogin(requestCode: Int) {
        // Acts only on the result of the login this screen launched for needLogin; any other
        // request code is ignored.
        if (!needLogin || !loginRequested || requestCode != AppUtils.LOGIN_REQUEST_CODE) {
            return
        }
        if (!UserSession.isLoggedIn) {
            // On failure the page gets failUrl, as set through setLoginResultUrl.
            findViewById<WebView>(R.id.webView).loadUrl(failUrl)
            loginRequested = false
        } else {
            (successUrl.takeIf { it.isNotEmpty() } ?: originUrl)?.let {
                findViewById<WebView>(R.id.webView).loadUrl(it)
            }
            loginRequested = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The share SDK sees every result first, before the controller can claim it.
        val umShareAPI = UMShareAPI.get(this)
        umShareAPI.onActivityResult(requestCode, resultCode, intent)

        // When the controller reports the result as handled, nothing below runs, including
        // handleNeedLogin.
        if (webViewController.onActivityResult(requestCode, resultCode, intent)) {
            return
        }
        when (requestCode) {
            KcWebChromeClient.cameraRequestCode -> {
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        // select_result 为图片选择结果，ArrayList<String>，其中 String 是文件路径
                        val images = intent.getStringArrayListExtra("select_result")
                        val uris = ArrayList<Uri>()
                        images.forEach {
                            val file = File(it)
                            if (file.exists()) {
                                uris.add(Uri.fromFile(file))
                            }
                        }
                        // Only the first existing file is passed back. Example: paths [a
                        // (missing), b, c] give uris [b, c] and the array [b]; no existing file
                        // gives an empty array.
                        val uriArr = if (uris.isEmpty()) emptyArray<Uri>() else arrayOf(uris[0])
                        try {
                            // The callback is cleared after its single reply, so a later result
                            // cannot answer the same chooser twice.
                            mImageCallback?.let {
                                it.onReceiveValue(uriArr)
                                mImageCallback = null
                            }
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    // On cancel an empty array is sent so the chooser is released rather than left
                    // waiting.
                    mImageCallback?.let {
                        it.onReceiveValue(emptyArray())
                        mImageCallback = null
                    }
                }
            }
            KcWebChromeClient.permissionRequestCode -> {
                if (resultCode == RESULT_OK) {
                    // When the permission screen succeeds, the script named in its extra is run in
                    // the page.
                    intent?.getStringExtra(KcWebChromeClient.signInCallbackKey)?.let {
                        webViewController.loadUrl("javascript:$it")
                    }
                }
            }
        }
        // Runs after the cases above, so a login result still reaches it unless the controller
        // claimed it.
        handleNeedLogin(requestCode)
    }

    override fun onBackPressed() {
        // The activity finishes only when the controller reports it did not handle back itself.
        if (webViewController.onBackPress()) {
            return
        }
        finish()
    }

    override fun pageInfo(): PageInfo? = pageInfo

    override fun getLoginSuccessJumpUrl(): String? = successUrl

    override fun getLoginFailedJumpUrl(): String? = failUrl

    override fun getContentId(): Int {
        return R.layout.webview_common
    }

    override fun getViewModelClazz(): Class<V> {
        return StatePageViewModel::class.java as Class<V>
    }

    override fun isAutoObservePageLiveData(): Boolean {
        return false
    }

    override fun showErrorPage() {
        // The error page's retry action reloads the current page.
        showErrorPage(View.OnClickListener { webViewController.reload() })
    }

    override fun getTitleStr(): String? {
        // An explicit title extra takes precedence over the page's own title.
        return originTitle ?: webViewController.getTitle()
    }

    override fun createTitleBarWrapper(): BarViewInterface {
        return object : BarViewInterface {
            override fun getBarLayoutId(): Int {
                // In transparent mode the base class gets -1 instead of a layout id, and
                // configAlphaTitleBar inflates the same layout over the WebView.
                return (if (needAlphaNavigationBar) -1 else R.layout.webview_activity_title_bar)
            }

            override fun initBarView(view: View) {
                initBarViewClick(view)
                // The show_title_bar extra can hide the standard bar entirely.
                view.setViewVisibleOrGone(needShowTitleBar)
            }
        }
    }

    /**
     * Shared by both bar variants: back passes no flag to isCloseWebView, while close passes true.
     */
    private fun initBarViewClick(barView: View) {
        val backView = barView.findViewById<ImageView>(R.id.back_btn)
        backView.setFilterClickListener {
            webViewController.isCloseWebView()
        }
        barView.findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            webViewController.isCloseWebView(true)
        }
        if (showShareButton) {
            showShareButton(true)
        }
    }

    override fun showShareButton(isShowShareBtn: Boolean): MutableLiveData<Int> {
        // Receives the raw share result only when the bean carries a page callback; otherwise it
        // stays empty.
        val jsShareResult = MutableLiveData<Int>()

        // The button is looked up in the whole root and may be absent, in which case nothing
        // happens.
        rootViewGroup.findViewById<ImageView>(R.id.shareButton)?.let {
            it.setViewVisibleOrGone(isShowShareBtn)
        }
        rootViewGroup.findViewById<ImageView>(R.id.shareButton)?.let { view ->
            view.setFilterClickListener {
                // Bean pushed by the page wins; otherwise the current title and url are shared
                // with empty content.
                val shareBean = share_data ?: JSShareBean().apply {
                    this.title = webViewController.getTitle()
                    this.url = webViewController.getUrl()
                    this.content = ""
                }
                EventTracker.trackEvent(
                    pageInfo(),//pageName
                    AppEvent.shareClick//eventName
                )
                val shareResult = launchShare(shareBean)
                shareResult.observe(this, object : Observer<Int> {
                    override fun onChanged(t: Int?) {
                        // Without a callback the observer returns early and stays registered, so
                        // the page is never notified.
                        if (TextUtils.isEmpty(shareBean.callback)) {
                            return
                        }
                        // Null or any value up to -1 maps to 1 (cancel), anything else to 0
                        // (success). Example: -1 calls callback(1), 0 calls callback(0). The
                        // observer removes itself after the first value it acts on.
                        val statusForCallback = if (t == null || t <= -1) 1 else 0
                        jsShareResult.value = t
                        shareResult.removeObserver(this)
                        //0=成功 1=取消
                        webViewController.loadUrl("javascript:${shareBean.callback}(${statusForCallback})")
                    }

                })
            }
        }

        return jsShareResult
    }

    override fun launchShare(shareBean: JSShareBean): MutableLiveData<Int> {
        // Missing fields fall back to the current page url and title, and missing images become
        // empty strings.
        var url = shareBean.url ?: webViewController.getUrl()
        val shareImg = shareBean.img ?: ""
        val thumbImg = shareBean.thumbImg ?: ""
        val title = shareBean.title ?: webViewController.getTitle()

        var shareContent = shareBean.content
        if (TextUtils.isEmpty(shareContent)) {
            // Empty content is replaced with a single space before the dialog is built.
            shareContent = " "
        }

        val mShareDialogBuilder = ShareDialog.createPortShareDialog(
            this, title ?: "", shareContent,
            "app_webview", url ?: "", shareImg, thumbImg, shareBean.platformList
        )
        mShareDialogBuilder.createDialog().show()
        return mShareDialogBuilder.shareResult
    }

    override fun launchShareToPlatform(shareBean: JSShareBean): Boolean {
        // Shares straight to the platform named in the bean without the dialog, returning
        // ShareHelper's result.
        return ShareHelper.shareFromJs(this, shareBean, "app_webview")
    }

    fun callbackToWeb(string: String) {
        webViewController.loadUrl("javascript:$string")
    }

    override fun setLoginResultUrl(successUrl: String, failUrl: String) {
        this.successUrl = successUrl
        this.failUrl = failUrl
    }

    override fun setImageRequestCallback(callback: ValueCallback<Array<Uri>>?) {
        this.mImageCallback = callback
    }

    override fun setTitle(title: String) {
        // In transparent mode the title is only stored for the fading bar; otherwise it is applied
        // only when no title extra was given.
        if (needAlphaNavigationBar) {
            receivedTitle = title
        } else {
            if (originTitle == null) {
                setNewTitle(title)
            }
        }
    }

    override fun setShareData(jsShareBean: JSShareBean) {
        share_data = jsShareBean
    }
}
