/*
 * Maps the page state that the view model publishes through pageLiveData onto the loading, error,
 * empty, content and dialog views held by mViewDelegate. Subclasses build each state view through
 * the abstract create methods, and the show methods hand those views to the delegate. initView
 * sets up the subscription and shows loading until the first state arrives. Because BaseFragment
 * calls initView only once per fragment instance, the observer is registered only once.
 */
package com.galtabex.library.base.ui.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.PageViewModel

/**
 * @desc:基础业务的 是否加载中、加载失败、自关闭、显示dialog的Fragment
 */
abstract class CommonFragment<T : PageViewModel> : BaseFragment<T>() {

    /** 创建失败视图 */
    abstract fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int): View
    /** 创建加载中视图 */
    abstract fun createLoadingView(): View
    /** 创建空页面 */
    abstract fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View

    /**  默认错误加载图 */
    abstract fun getDefaultLogoResId(): Int
    /** 获取正确的图片资源id */
    protected fun getImageResId(imgRes: Int) : Int {
        // Any value of zero or below, including the default -1, falls back to the default logo.
        // For example, -1 resolves to getDefaultLogoResId().
        return if (imgRes > 0) imgRes else getDefaultLogoResId()
    }
    /**
     * 空数据页面展示
     */
    open fun showEmptyPage(emptyMsgs: ArrayList<String> = ArrayList(), imgResId: Int = -1) {
        mViewDelegate.showEmpty(createEmptyView(emptyMsgs,getImageResId(imgResId)))
    }

    /** 主动触发空数据状态 */
    abstract fun showEmptyView()

    /** 显示错误视图 */
    open fun showErrorPage(listener: View.OnClickListener? = null,
                                  errorMsgs: ArrayList<String> = ArrayList(),
                                  errorImgRes: Int = -1) {
        mViewDelegate.showError(createErrorView(listener, errorMsgs, getImageResId(errorImgRes)))
    }

    /**
     * 展示正常内容视图
     */
    open fun showContentPage() {
        mViewDelegate.showContent()
    }

    /**
     * 是否需要自动订阅页面状态变化
     */
    open fun isAutoObservePageLiveData() = true

    /** 展现loading */
    fun showLoadingPage() {
        mViewDelegate.showLoading(createLoadingView())
    }

    /** 展现自身dialog */
    abstract fun showSelfDialog()

    /**
     * 关闭自身dialog
     */
    abstract fun closeSelfDialog()

    override fun initView(view: View?) {
        if (isAutoObservePageLiveData()) {
            // The fragment itself is the lifecycle owner, not its view, so the observer stays
            // active across view rebuilds on the kept root.
            viewModel.pageLiveData.observe(this, Observer {
                when (it) {
                    PageLiveData.OPEN_DIALOG -> showSelfDialog()
                    PageLiveData.CLOSE_DIALOG -> closeSelfDialog()
                    PageLiveData.NORMAL -> showContentPage()
                    PageLiveData.ERROR -> showErrorPage()
                    PageLiveData.NETLESS -> showEmptyPage()
                    PageLiveData.LOADING -> showLoadingPage()
                    // A null state is handled the same way as CLOSE_PAGE and finishes the host
                    // activity.
                    PageLiveData.CLOSE_PAGE, null -> activity?.finish()
                    PageLiveData.EMPTY -> showEmptyView()
                }
            })
            // LiveData dispatches only once the fragment is started, so loading is the visible
            // state until then.
            showLoadingPage()
        } else {
            // With auto observation off, content is shown at once and all further state changes
            // are left to the subclass.
            showContentPage()
        }
    }
}
