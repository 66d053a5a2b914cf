/*
 * Builds on BaseActivity with a page-state screen: it inflates a subclass root layout from a
 * ViewStub in the base layout and hands it to a ViewDelegate, whose show methods receive loading,
 * empty and error views made by subclass factory methods. When auto-observing is on, the page
 * starts as loading and then follows the view model's pageLiveData, turning each state into a page
 * switch, a dialog call or finish.
 */
package com.galtabex.library.base.ui.activity

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.lifecycle.Observer
import com.galtabex.library.base.R
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.PageViewModel
import com.galtabex.library.base.ui.ViewDelegate

abstract class CommonActivity<V : PageViewModel> : BaseActivity<V>() {
    /**
     * Lazy, so the stub is inflated once, on first use in initView, which runs after
     * BaseActivity.onCreate has set the layout holding the stub; inflating a ViewStub a second
     * time is not possible.
     */
    val rootViewGroup: ViewGroup by lazy {
        findViewById<ViewStub>(R.id.library_root_vs).let {
            it.layoutResource = getRootLayoutId()
            val root = findViewById<ViewStub>(R.id.library_root_vs).inflate()
            root as ViewGroup

        }
    }

    private lateinit var mViewDelegate: ViewDelegate

    abstract fun getRootLayoutId(): Int
    abstract fun getDefaultLogoResId(): Int
    abstract fun createLoadingView(): View
    abstract fun createContentView(): View
    abstract fun createEmptyView(emptyMsgs: ArrayList<String>,imgResId:Int): View
    abstract fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>,errorImgRes:Int): View
    abstract fun showSelfDialog()
    abstract fun closeSelfDialog()
    open fun isAutoObservePageLiveData(): Boolean {
        return true
    }
    open fun createEmptyMsgs(): ArrayList<String> {
        return arrayListOf()
    }


    /**
     * Final so mViewDelegate is always assigned here, before any show method can use it.
     */
    final override fun initView() {
        mViewDelegate = ViewDelegate(rootViewGroup)

        createContentView()
        if (isAutoObservePageLiveData()) {
            // Shows loading before pageLiveData delivers its first value; any value other than the
            // ones listed ends in finish.
            showLoadingPage()

            viewModel.pageLiveData.observe(this@CommonActivity, Observer {
                when (it) {
                    PageLiveData.LOADING -> {  //加载中
                        showLoadingPage()
                    }
                    PageLiveData.NORMAL -> {  //正常
                        showContentPage()
                    }
                    PageLiveData.EMPTY -> {  //空白
                        showEmptyPage()
                    }
                    // NETLESS shows the same empty page as EMPTY.
                    PageLiveData.NETLESS -> {  //空白
                        showEmptyPage()
                    }
                    PageLiveData.ERROR -> {  //错误
                        showErrorPage()
                    }
                    PageLiveData.OPEN_DIALOG -> {
                        showSelfDialog()
                    }
                    PageLiveData.CLOSE_DIALOG -> {
                        closeSelfDialog()
                    }
                    PageLiveData.CLOSE_PAGE -> {
                        finish()
                    }
                    else -> {
                        //出错
                        finish()
                    }
                }
            })
        }
    }


    open fun showContentPage() {
        mViewDelegate.showContent()
    }

    /**
     * With the defaults, the empty list is replaced by createEmptyMsgs() and -1 becomes
     * getDefaultLogoResId().
     */
    open fun showEmptyPage(emptyMsgs: ArrayList<String> = arrayListOf(),imgResId:Int=-1) {
        mViewDelegate.showEmpty(createEmptyView(emptyMsgs = if (emptyMsgs.isNullOrEmpty()) createEmptyMsgs() else emptyMsgs,imgResId = getImageResId(imgResId)))
    }

    /**
     * Unlike showEmptyPage, empty errorMsgs are passed through with no fallback list.
     */
    open fun showErrorPage(listener: View.OnClickListener? = null, errorMsgs: ArrayList<String> = arrayListOf(),errorImgRes:Int=-1) {
        mViewDelegate.showError(createErrorView(listener, errorMsgs,getImageResId(errorImgRes)))
    }

    protected fun showLoadingPage() {
        mViewDelegate.showLoading(createLoadingView())
    }

    protected fun getImageResId(imgResId:Int):Int{
        // Any value of 0 or below, such as the default -1, falls back to the default logo.
        return if (imgResId<=0)  getDefaultLogoResId() else imgResId
    }


}
