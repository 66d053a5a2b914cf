/*
 * Shows a lesson's comments as a pull-to-refresh, load-more list, with a header holding the user's
 * own comment and a title that carries the total count. Data comes from CommentViewModel's
 * commentList LiveData into the observer set up in delayInit. On the first page that observer
 * installs the header and resets the rows; on later pages it only passes the new rows on. Binding
 * the header records its measured height, which the scroll listener compares with the summed
 * scroll offset to tell the view model whether to show a title. Rows are bound by one shared
 * CommentItemAdapter.
 */
package com.zenletia.galtabex.lesson.evaluate

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setTextSizeAndColor
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreFragment
import com.galtabex.library.base.ui.fragment.createFragmentActivityViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.lesson.lessondetail.model.bean.LessonComment

/**
 * 描述：课程评价
 */
class CommentFragment : AbsPullLoadMoreFragment<LessonComment, LessonComment, String, CommentViewModel>() {

    /**
     * Taken from the first page's page info and shown in the header title; stays 0 until a
     * non-null first page arrives.
     */
    private var totalCount: Int = 0

    /**
     * Set on every header bind; while it is still 0, any nonzero scroll offset counts as past the
     * header.
     */
    private var headerViewHeight: Int = 0
    /**
     * Sum of every dy since the listener was added, so scrolling back up subtracts from it.
     */
    private var offsetY: Int = 0

    /**
     * One instance binds every row; it holds no per-row state, so sharing it is enough.
     */
    private val commentItemAdapter by lazy {
        CommentItemAdapter()
    }


    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<LessonComment, LessonComment, String> {

        // The lambda passed here is what the adapter calls to fetch the next page.
        return object : AbsLoadMoreAdapter<LessonComment, LessonComment, String>(
                getRecyclerView(), R.layout.layout_detail_lesson_comment_item, viewModel, {
            loadMoreCallBack()
        }) {
            override fun onBindHeaderEvent(headerHolder: CacheViewHolder, headerView: View, headerData: LessonComment, headerPosition: Int) {
                // This measured height is the threshold the scroll listener checks before it asks
                // for the title.
                headerViewHeight = headerView.measuredHeight

                val myCommentLayout = headerView.findViewById<TextView>(R.id.commont_header_layout_mycomment_ll) as TextView
                // The label, text, time and divider of the user's own comment show only when the
                // header comment has content; without content the header keeps just the title
                // line.
                myCommentLayout.setViewVisibleOrGone(headerData.content != null)
                val tvContent = headerView.findViewById<TextView>(R.id.tv_content) as TextView
                tvContent.setViewVisibleOrGone(headerData.content != null)

                val tvTime = headerView.findViewById<TextView>(R.id.tv_time) as TextView
                tvTime.setViewVisibleOrGone(headerData.content != null)

                val myCommentview = headerView.findViewById<View>(R.id.commont_header_layout_mycomment_view) as View
                myCommentview.setViewVisibleOrGone(headerData.content != null)

                val tv_content = headerView.findViewById<TextView>(R.id.tv_content) as TextView
                tv_content.text = headerData.content

                val time = headerView.findViewById<TextView>(R.id.tv_time) as TextView
                time.text = TimeFormatter.formatTime(headerData.ctime, "")


                val title_ll = headerView.findViewById<TextView>(R.id.commont_header_layout_title_ll)
                title_ll.setText("")
                title_ll.text = resources.getString(R.string.acty_mycourse_evaluate)
                // The count is passed as text, so a totalCount of 12 becomes "12", styled gray at
                // 14dp converted to pixels.
                title_ll.setTextSizeAndColor(requireActivity().getColorCompat(R.color.gray_cc), DensityUtils.dpToPx(activity, 14.0f), (StringBuilder()).append("").append(totalCount).append("").toString())

            }

            override fun onBindItemEvent(headerHolder: CacheViewHolder, headerView: View, headerData: LessonComment, headerPosition: Int) {
                // Body rows skip header logic and go straight to the shared row binder.
                commentItemAdapter.bindItem(headerView, headerData)
            }

        }
    }

    override fun initLoadMore() {
        // Both the first load and a refresh come here, so both restart at the first page.
        viewModel.loadComments()
    }

    override fun loadMoreCallBack() {
        // Runs on the adapter's load-more trigger and asks for the page after the current one.
        viewModel.loadNextPageComments()
    }

    override fun pullRefreshCallBack() {
        initLoadMore()
    }

    override fun getDefaultFooterData(): String {
        return "已经没有更多了"
    }

    override fun getDefaultHeaderData(): LessonComment {
        return LessonComment()
    }

    override fun getDefaultHeaderLayoutId(): Int {
        return R.layout.layout_detail_lesson_mycomment_item
    }

    override fun createViewModel(): CommentViewModel {
        return createFragmentActivityViewModel(CommentViewModel::class.java)
    }


    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)

        // The content page is shown at once; the observer may replace it with the empty page.
        showContentPage()

        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                offsetY += dy
                // Example: header height 300, scrolls of 120 then 200 give offsetY 320, so
                // showTitle(true); scrolling back 50 gives 270 and showTitle(false).
                viewModel.showTitle(Math.abs(offsetY) > headerViewHeight)
            }
        })

        viewModel.commentList?.observe(this, object : Observer<CommentListEntity<LessonComment>?> {
            override fun onChanged(it: CommentListEntity<LessonComment>?) {
                // Updates that arrive while the page state is ERROR are ignored.
                if (viewModel.pageLiveData.value != PageLiveData.ERROR) {
                    if (viewModel.isFirstPage()) {
                        // A null first page shows the empty state with its message and image, and
                        // no header is added.
                        if (it == null) {
                            showEmptyPage(arrayListOf("还没有同学评论，快来占楼！"), R.drawable.img_curriculumevaluation_noevaluation)
                        } else {
                            totalCount = it.page.totalCount
                            // A missing own comment becomes a blank LessonComment, so a non-null
                            // first page always gets a header.
                            val myComment = it.myComment ?: LessonComment()
                            getRecyclerAdapter().addHeaderView(myComment, R.layout.layout_detail_lesson_mycomment_item)
                            getRecyclerAdapter().resetBindingDatas(it.list)
                        }
                    } else {
                        // Later pages only hand over their list; a null entity passes null.
                        getRecyclerAdapter().setBindingDatas(it?.list)
                    }
                    it?.page?.totalCount
                }
            }
        })
    }

    override fun showErrorView() {
        super.showErrorView()
        showErrorPage(View.OnClickListener { })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
