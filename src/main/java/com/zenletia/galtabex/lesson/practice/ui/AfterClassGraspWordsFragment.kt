/*
 * Shows a paged, pull-to-refresh list of grasped words for the course whose id comes from the host
 * activity's "course_id" extra. The base fragment drives loading through initLoadMore and
 * loadMoreCallBack, which ask the view model for page 1 or its next page. The observer set up in
 * delayInit sends each result to the adapter: resetBindingDatas for the first page,
 * setBindingDatas for later pages, or the empty view when the first page has no words. Tapping a
 * row opens AfterClassWrongWordActivity with the current list and page. On resume, any words and
 * page left in WrongWordsCacheManager replace the list and are then cleared.
 */
package com.zenletia.galtabex.lesson.practice.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreFragment
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.zenletia.common.createLoadMoreFailedView
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.lesson.practice.model.WrongWordItem
import com.zenletia.galtabex.lesson.practice.repository.WrongWordsCacheManager
import com.zenletia.galtabex.lesson.practice.vm.AfterClassGraspWordsListViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo

class AfterClassGraspWordsFragment :
    AbsPullLoadMoreFragment<WrongWordItem, String, String, AfterClassGraspWordsListViewModel>(),
    PageInfoProvider {

    /**
     * This is read lazily from the host activity's intent, so the fragment must be attached at
     * first use. A missing extra gives null, which is passed on unchanged to the view model and to
     * tracking.
     */
    private val courseId by lazy {
        requireActivity().intent.getStringExtra("course_id")
    }

    /**
     * The page name is looked up from the runtime class. This single instance is shared by every
     * tracking call and returned from pageInfo().
     */
    private val pageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(javaClass)
        }
    }

    override fun createViewModel(): AfterClassGraspWordsListViewModel {
        return createFragmentViewModel(AfterClassGraspWordsListViewModel::class.java)
    }

    override fun getDefaultHeaderLayoutId(): Int {
        return -1
    }

    override fun getDefaultHeaderData(): String {
        return ""
    }

    override fun getDefaultFooterData(): String {
        return ""
    }

    /**
     * The text and image are fixed here, so emptyMsgs and imgResId are ignored. The button tracks
     * a start click and finishes the host activity instead of reloading.
     */
    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        val errorView = rootViewGroup.createLoadMoreFailedView(
            explainStr = "你还没有掌握任何单词哦",
            imgResId = R.drawable.img_after_class_nowords,
            btnStr = "开始刷词",
            clickEvent = {
                EventTracker.trackEvent(
                    pageInfo,
                    AppEvent.nowMissionStartClick,
                    TrackParams.buildParams(courseId = courseId)
                )
                activity?.finish()
            })
        // The cast requires the parent layout's params to support margins, or it throws
        // ClassCastException. Reassigning layoutParams makes the margin change take effect.
        val errorDesTv = errorView.findViewById<View>(R.id.bank_error_view)
        val errorDesParam = errorDesTv.layoutParams as ViewGroup.MarginLayoutParams
        errorDesParam.setMargins(0, 0, 0, 0)
        errorDesTv.layoutParams = errorDesParam

        // The title is hidden, so only the description, image and button remain visible.
        val errorTitleTv = errorView.findViewById<TextView>(R.id.load_more_error_title_tv)
        errorTitleTv.setViewGone()

        return errorView
    }

    override fun createErrorView(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        errorImgRes: Int
    ): View {
        // Retry reloads currentPageNumber rather than page 1, so a failure on a later page retries
        // that same page. The listener and message arguments are not used.
        val errorView = rootViewGroup.createLoadMoreFailedView(
            clickEvent = {
                viewModel.getGraspWords(courseId, viewModel.currentPageNumber)
            })
        val errorDesTv = errorView.findViewById<View>(R.id.bank_error_view)
        val errorDesParam = errorDesTv.layoutParams as ViewGroup.MarginLayoutParams
        errorDesParam.setMargins(0, 0, 0, 0)
        errorDesTv.layoutParams = errorDesParam

        val errorTitleTv = errorView.findViewById<TextView>(R.id.load_more_error_title_tv)
        errorTitleTv.setViewGone()

        return errorView
    }

    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<WrongWordItem, String, String> {
        return object : AbsLoadMoreAdapter<WrongWordItem, String, String>(
            getRecyclerView(),
            R.layout.after_class_wrong_word_item_layout,
            viewModel,
            { loadMoreCallBack() }) {

            override fun onBindItemEvent(
                itemHolder: CacheViewHolder,
                view: View,
                data: WrongWordItem,
                position: Int
            ) {
                val wordTitleTv = view.findViewById<TextView>(R.id.word_chinese_tv)
                wordTitleTv.kcText(data.cn)
                val wordContentTv = view.findViewById<TextView>(R.id.word)
                wordContentTv.kcText(data.word, true)

                // The rows form one rounded card. With 3 items, row 0 gets the top-rounded shape
                // and a divider, row 1 plain white and a divider, and row 2 the bottom-rounded
                // shape with no divider. A single item gets the fully rounded shape. The size == 1
                // branch must come before the last-row branch, because position 0 is also the last
                // row then.
                when {
                    position == 0 && getRvDatas().size > 1 -> {
                        // 第一个
                        view.findViewById<ConstraintLayout>(R.id.item_normal)
                            .setBackgroundResource(R.drawable.rectangle_5dp_white_top_half)
                        view.findViewById<View>(R.id.diver).setViewVisible()
                    }
                    position == 0 && getRvDatas().size == 1 -> {
                        // 有且仅有一个
                        view.findViewById<ConstraintLayout>(R.id.item_normal)
                            .setBackgroundResource(R.drawable.rectangle_5dp_white)
                        view.findViewById<View>(R.id.diver).setViewGone()
                    }
                    position == getRvDatas().size - 1 -> {
                        // 最后一个
                        view.findViewById<ConstraintLayout>(R.id.item_normal)
                            .setBackgroundResource(R.drawable.rectangle_5dp_white_bottom_half)
                        view.findViewById<View>(R.id.diver).setViewGone()
                    }
                    else -> {
                        // Rows are recycled, so every branch sets both the background and the
                        // divider visibility. Otherwise a reused row could keep a rounded shape or
                        // a hidden divider from its old position.
                        view.findViewById<ViewGroup>(R.id.item_normal)
                            .setBackgroundColor(getColorCompat(requireActivity(), R.color.white))
                        view.findViewById<View>(R.id.diver).setViewVisible()
                    }
                }

                // The click passes the bind-time position and the whole adapter list. The page
                // comes from the view model's latest result and is null if no result has arrived
                // yet.
                view.findViewById<ConstraintLayout>(R.id.item_normal).setOnClickListener {
                    EventTracker.trackEvent(
                        pageInfo,
                        AppEvent.errorWordClick,
                        TrackParams.buildParams(courseId = courseId)
                    )
                    AfterClassWrongWordActivity.start(
                        requireActivity(),
                        courseId,
                        position,
                        getRecyclerAdapter().getRvDatas(),
                        this@AfterClassGraspWordsFragment.viewModel.graspWordsRequestList.value?.page
                    )
                }
            }

        }
    }

    /**
     * A pull-to-refresh restarts loading from page 1.
     */
    override fun pullRefreshCallBack() {
        initLoadMore()
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Null results are skipped. Only the first page can show the empty view, so an empty later
        // page still goes to setBindingDatas.
        viewModel.graspWordsRequestList.observe(this, Observer {
            it?.let {
                if (viewModel.isFirstPage) {
                    if (it.list.isNullOrEmpty()) {
                        showEmptyView()
                    } else {
                        getRecyclerAdapter().resetBindingDatas(it.list)
                    }
                } else {
                    getRecyclerAdapter().setBindingDatas(it.list)
                }
            }

        })
        // This sets 20dp side margins and a 10dp top margin, converted to pixels for the current
        // density.
        val params = getRecyclerView().layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(DensityUtils.dpToPx(requireContext(), 20f), DensityUtils.dpToPx(requireContext(), 10f), DensityUtils.dpToPx(requireContext(), 20f), 0)
        getRecyclerView().layoutParams = params
    }

    override fun initLoadMore() {
        viewModel.getGraspWords(courseId, 1)
    }

    override fun loadMoreCallBack() {
        viewModel.getGraspWords(courseId, viewModel.nextPageNumber)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A non-null cached page means the cache holds results for this list. Non-empty cached
        // words replace the list, the shared cached list is cleared in place, and the page goes to
        // onRequestSuccess. The page is reset to null even when the words are empty, so the next
        // resume does not apply it again.
        val tempPage = WrongWordsCacheManager.getPage()
        if (tempPage != null) {
            val wrongWords = WrongWordsCacheManager.getWrongWords()
            if (wrongWords.isNotEmpty()) {
                getRecyclerAdapter().resetBindingDatas(wrongWords)
                WrongWordsCacheManager.getWrongWords().clear()
                viewModel.onRequestSuccess(tempPage, tempPage.pageNum)
            }
            WrongWordsCacheManager.setPage(null)
        }
    }

    /**
     * This fires on every start with taskIsFinished "1". showEmptyView sends the same event with
     * "0", so an empty list produces both events.
     */
    override fun onStart() {
        super.onStart()
        EventTracker.trackEvent(
            pageInfo,
            AppEvent.errorWordNotePageShow,
            TrackParams.buildParams(courseId = courseId,taskIsFinished = "1")
        )
    }

    override fun showEmptyView() {
        super.showEmptyView()
        showEmptyPage(arrayListOf())
        EventTracker.trackEvent(
            pageInfo,
            AppEvent.errorWordNotePageShow,
            TrackParams.buildParams(courseId = courseId,taskIsFinished = "0")
        )
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }
}
