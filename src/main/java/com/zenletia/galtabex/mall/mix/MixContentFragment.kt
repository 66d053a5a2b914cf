/*
 * Shows a paged course list for one wsType taken from the fragment arguments, and loads the first
 * page once, either in delayInit when the page is already visible or the first time
 * setUserVisibleHint reports it visible. Every request goes through the view model as
 * refresh(wsType) or loadMore(wsType). Results come back on mixPageContentLiveData: the adapter is
 * reset for the first page and set for later ones. Card clicks are reported through the host
 * MixContentActivity. The first created view is cached in rootView and returned on later
 * onCreateView calls.
 */
package com.zenletia.galtabex.mall.mix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreFragment
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.mall.model.Course
import com.zenletia.galtabex.mall.view.MixContentViewModel
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.buildParams

class MixContentFragment: AbsLoadMoreFragment<Course, String, String, MixContentViewModel>() {

    /**
     * Set once in onViewCreated; when non-null, onCreateView returns it and does not ask the base
     * class for a new view.
     */
    private var rootView: View? = null

    /**
     * Arguments are read once, on first access; missing arguments or keys give 0, or an empty
     * title.
     */
    private val wsTypeLazy by lazy { arguments?.getInt("wsType", 0) ?: 0 }
    private val indexLazy by lazy { arguments?.getInt("index", 0) ?: 0 }
    private val titleLazy by lazy {arguments?.getString("title") ?: ""}

    override fun getDefaultFooterData(): String = ""

    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, imgId: Int): View {
        // The listener passed in is not used; retry always restarts this tab from its first page.
        val errorView = super.createErrorView(View.OnClickListener {
            viewModel.refresh(wsType)
        }, errorMsgs, imgId)
        errorView.findViewById<View>(R.id.bank_error_view).setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))
        return errorView
    }

    private val wsType get() = wsTypeLazy
    private val index get() = indexLazy
    private val title get() = titleLazy

    override fun createViewModel(): MixContentViewModel = createFragmentViewModel(MixContentViewModel::class.java)

    /**
     * Group cards report pay state "2" with groupId and a null course id; single cards report "1"
     * with courseId and a null group id.
     */
    override fun createRecyclerAdapter(): MixCourseAdapter =
        MixCourseAdapter(this) { bindingData ->
            //埋点
            val trackState = if (bindingData.isCardGroupEnabled) "2" else "1"
            val trackCourseId = if (bindingData.isCardGroupEnabled) null else bindingData.courseId.toString()
            val trackGroupId = if (bindingData.isCardGroupEnabled) bindingData.groupId.toString() else null
            (activity as? MixContentActivity)?.apply {
                tracker(
                    AppEvent.courseCardClick,
                    buildParams(
                        trackCourseId,
                        coursePayState = trackState,
                        courseTypeName = this@MixContentFragment.title,
                        index = index.toString(),
                        groupId = trackGroupId,
                        wsType = wsType.toString()
                    )
                )
            }
        }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        //是否是可见状态
        if (userVisibleHint) {
            viewModel.refresh(wsType)
        } else {
            showContentPage()
        }

        //监听课程数据
        viewModel.mixPageContentLiveData.observe(this, Observer {
            // Null emissions are ignored and leave the current list unchanged.
            if (it != null) {
                if (viewModel.isFirstPage()) {
                    getRecyclerAdapter().resetBindingDatas(it)
                } else {
                    getRecyclerAdapter().setBindingDatas(it)
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return rootView ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (rootView != null) {
            return
        }
        rootView = view
    }

    /**
     * Cleared on the first visible hint even when the refresh below is skipped; delayInit then
     * loads, because the hint is already true.
     */
    private var isFirstShow = true
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isFirstShow) {
            isFirstShow = false
            // Before CREATED the view model and arguments may not be ready, so the load is left to
            // delayInit.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                viewModel.refresh(wsType)
            }
        }
    }

    override fun initLoadMore() {
        //如果之前加载更多失败,则重新加载
        if (viewModel.pageLiveData.value == PageLiveData.ERROR) {
            viewModel.refresh(wsType)
        }
    }

    override fun loadMoreCallBack() {
        viewModel.loadMore(wsType)
    }

    override fun showEmptyView() {
        super.showEmptyView()

        showEmptyPage(arrayListOf("敬请期待"), R.drawable.img_offlinedownload_nocourse)
    }
}
