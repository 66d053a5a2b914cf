/*
 * Shows a course's wrong-word list where each row can be dragged left to reveal a delete button,
 * with empty and error pages and tracking events. The view model loads the words by course id, and
 * its wrongWordList LiveData feeds the adapter or, when null or empty, the empty page. The open or
 * closed state of each row is kept in WrongWordItem.isOpen: GamItemTouchCallback sets it when a
 * drag ends, and onBindViewHolder reads it back so recycled rows show the right scroll offset. A
 * one-time hint explains the gesture until the user closes it.
 */
package com.zenletia.galtabex.lesson.practice.ui

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.zenletia.common.createLoadMoreFailedView
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.lesson.practice.model.WrongWordItem
import com.zenletia.galtabex.lesson.practice.vm.AfterClassWrongWordsListViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.buildParams
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.AppPrefs
import kotlinx.android.synthetic.main.after_class_wrong_word_item_layout.view.*
import kotlinx.android.synthetic.main.after_class_wrong_words_list_fragment_layout.*

class AfterClassWrongWordsFragment : AbsFragment<AfterClassWrongWordsListViewModel>(), PageInfoProvider {

    override fun createViewModel(): AfterClassWrongWordsListViewModel {
        return createFragmentViewModel(AfterClassWrongWordsListViewModel::class.java)
    }

    // Width of the delete area revealed behind a row, in pixels. It is lazy because requireContext
    // only works once the fragment is attached; for example, 84dp is 252px at density 3.
    private val MAX_SWAP_DISTANCE by lazy {
        DensityUtils.dp2px(requireContext(), 84f)
    }

    private val MAX_SWAP_RATE = 1f

    // Read from the host activity's intent. It is passed unchanged to loading, deleting, the
    // detail screen and every tracking event.
    private val courseId by lazy {
        requireActivity().intent.getStringExtra("course_id")
    }

    private val listAdapter by lazy {
        // Rows are recycled, so each bind sets the scroll offset again from isOpen rather than
        // trusting the view's previous offset.
        object : SimpleRecyclerViewAdapter<WrongWordItem>(recyclerView, R.layout.after_class_wrong_word_item_layout) {
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = getItem(position)
                holder.itemView.apply {
                    if (item.isOpen == true) {
                        scrollTo(MAX_SWAP_DISTANCE, 0)
                    } else {
                        scrollTo(0, 0)
                    }
                    word_chinese_tv.kcText(item.cn)
                    word.kcText(item.word, true)
                    // Rounded corners follow the row's place in the list: the top row rounds its
                    // top, a lone row rounds all corners, the last row rounds its bottom, and
                    // middle rows are plain white.
                    if (position == 0 && itemCount > 1) {
                        item_normal.setBackgroundResource(R.drawable.rectangle_5dp_white_top_half)
                    } else if (position == 0 && itemCount == 1) {
                        item_normal.setBackgroundResource(R.drawable.rectangle_5dp_white)
                    } else if (position == itemCount - 1) {
                        item_normal.setBackgroundResource(R.drawable.rectangle_5dp_white_bottom_half)
                    } else {
                        item_normal.setBackgroundColor(getColorCompat(requireActivity(), R.color.white))
                    }
                    // The last row has no divider and gets 20dp of bottom padding in its place.
                    diver.setViewVisibleOrGone(position != itemCount - 1)
                    container.setPadding(0, 0, 0, if (position != itemCount - 1) {
                        0
                    } else {
                        DensityUtils.dp2px(this@AfterClassWrongWordsFragment.requireContext(), 20f)
                    })
                    item_normal.setOnClickListener {
                        EventTracker.trackEvent(pageInfo, AppEvent.errorWordClick, buildParams(courseId))
                        // Passes the tapped position along with the whole current list, so the
                        // detail screen can start at that word.
                        AfterClassWrongWordActivity.start(requireActivity(), courseId, position,viewModel.wrongWordList.value)
                    }
                    item_delete.setOnClickListener {
                        // The returned value is observed with a no-op observer, so nothing in this
                        // fragment reacts to the result of the delete.
                        viewModel.deleteWord(requireActivity(), courseId, item).observe(this@AfterClassWrongWordsFragment, Observer { })
                        EventTracker.trackEvent(pageInfo, AppEvent.deleteWordClick, buildParams(courseId))

                    }
                }
            }
        }
    }

    override fun getContentId(): Int {
        return R.layout.after_class_wrong_words_list_fragment_layout
    }

    // The observers are registered before the adapter is attached. Because the adapter is lazy, it
    // is created on the first list emission or at the assignment below, whichever comes first.
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)

        viewModel.getWrongWords(courseId)
        // Any emission here logs the page-show event with pushType "1". The empty path logs the
        // same event with "0".
        viewModel.wrongWordsRequestList.observe(this, androidx.lifecycle.Observer {
            EventTracker.trackEvent(pageInfo, AppEvent.errorWordNotePageShow
                , buildParams(courseId
                    ,pushType =  "1"))
        })
        viewModel.wrongWordList.observe(this, Observer {
            if (it == null || it.isEmpty()) {
                showEmptyView()
            } else {
                listAdapter.resetBindingDatas(it)
            }
        })


        recyclerView.adapter = listAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Replaces the built-in swipe with the custom scroll-based reveal done in
        // GamItemTouchCallback.
        ItemTouchHelper(GamItemTouchCallback()).attachToRecyclerView(recyclerView);

        initHint()
    }

    // Once the close button has stored true under HINT_PREF_KEY, the hint is never shown again.
    private fun initHint() {
        if (AppPrefs.getAppBoolean(HINT_PREF_KEY)) {
            return
        }

        setViewVisible(hint)
        tv_hint.text = "1、向左滑动可以移除错词，该词不会变成已掌握" +
                "\n2、被移除错词再错时，会重新出现在错词本中"
        btn_close_hint.setOnClickListener {
            setViewGone(hint)
            AppPrefs.putAppBoolean(HINT_PREF_KEY, true)
        }
    }

    override fun pageInfo(): PageInfo? {
        return this.pageInfo
    }


    private val pageInfo by lazy {
        PageInfo().apply {
            this.pageName = PageNameRegistry.getPageName(this@AfterClassWrongWordsFragment::class.java)
        }
    }

    // Along with the base empty handling, this shows the custom view from createEmptyView and
    // records the page view as having no data.
    override fun showEmptyView() {
        super.showEmptyView()

        showEmptyPage(arrayListOf())

        EventTracker.trackEvent(pageInfo, AppEvent.errorWordNotePageShow
            , buildParams(courseId
                ,pushType =  "0"))
    }

    // Only horizontal drags are enabled. Because the swipe threshold and escape velocity are huge,
    // ItemTouchHelper never completes a swipe. The row is moved with scrollTo, and onChildDraw
    // does not call super, so the default dX translation is not applied.
    inner class GamItemTouchCallback : ItemTouchHelper.Callback() {

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        /**
         * While the finger is down, the row follows the drag only while the drag's size is at most
         * MAX_SWAP_DISTANCE. Dragging left opens a closed row, and dragging right closes an open
         * row starting from the full offset.
         */
        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            //单个Item的侧滑删除
            //回弹效果
            //自由滑动控制方向
            val adapterPosition = viewHolder.adapterPosition
            if (adapterPosition < 0 || adapterPosition >= listAdapter.getRvDatas().size) {
                return
            }
            val item = listAdapter.getRvDatas()[adapterPosition]
            if (isCurrentlyActive) {
                if ((-dX).toInt().toFloat() <= MAX_SWAP_DISTANCE * MAX_SWAP_RATE && -dX >= 0
                        || (-dX).toInt().toFloat() >= MAX_SWAP_DISTANCE * -MAX_SWAP_RATE && -dX <= 0) {
                    if (item.isOpen == true) {
                        if (dX > 0) {
                            // An open row sits at MAX_SWAP_DISTANCE, so dragging right by dX
                            // subtracts dX from it. For example, with MAX 252px, dX 100 gives a
                            // scrollX of 152.
                            viewHolder.itemView.scrollTo(MAX_SWAP_DISTANCE - dX.toInt(), 0)
                        }
                    } else {
                        if (dX < 0) {
                            viewHolder.itemView.scrollTo((-dX).toInt(), 0)
                        }
                    }
                }
            } else {
                // On release, every item is marked closed first so that at most one row stays
                // open. The dragged row then snaps by its half-way point: with MAX 252px, a
                // scrollX of 130 opens it and 120 closes it.
                listAdapter.getRvDatas().forEach {
                    it.isOpen = false
                }
                if (viewHolder.itemView.scrollX < MAX_SWAP_DISTANCE / 2) {
                    viewHolder.itemView.scrollTo(0, 0)
                    item.isOpen = false
                } else {
                    viewHolder.itemView.scrollTo(MAX_SWAP_DISTANCE, 0);
                    item.isOpen = true
                    // The rebind makes onBindViewHolder scroll every other row back to 0, because
                    // their isOpen is now false.
                    viewModel.notifyAdapter { listAdapter.notifyDataSetChanged() }
                }
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Keeps the final offset within 0..MAX_SWAP_DISTANCE after the interaction ends.
            if (viewHolder.itemView.scrollX > MAX_SWAP_DISTANCE) {
                viewHolder.itemView.scrollTo(MAX_SWAP_DISTANCE, 0)
            } else if (viewHolder.itemView.scrollX < 0) {
                viewHolder.itemView.scrollTo(0, 0)
            }
        }

        override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
            // The threshold is a fraction of the row's width, so this value can never be reached
            // and the swipe never completes.
            return Int.MAX_VALUE.toFloat()
        }

        override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
            return Int.MAX_VALUE.toFloat()
        }
    }

    companion object {
        private const val HINT_PREF_KEY = "wrong_words_hint"
    }

    // Builds the empty page. Its button logs an event and finishes the host activity. The shared
    // view is then adjusted: margins are cleared, the title is hidden and the background is set to
    // gray.
    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        return rootViewGroup.createLoadMoreFailedView(explainStr = "没有错词，先开始刷词吧", imgResId = R.drawable.img_after_class_nowords, btnStr = "开始刷词") {
            EventTracker.trackEvent(pageInfo, AppEvent.nowMissionStartClick, buildParams(courseId))
            activity?.finish()
        }.apply {

            val bankErrorView = findViewById<View>(R.id.bank_error_view)
            val layoutParams = bankErrorView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            bankErrorView.layoutParams = layoutParams

            val titleView = findViewById<TextView>(R.id.load_more_error_title_tv)
            setViewGone(titleView)

            bankErrorView.setBackgroundColor(getColorCompat(requireActivity(), R.color.gray_f8))

        }
    }

    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int): View {
        // Retrying reloads the same course. The result then arrives through the same wrongWordList
        // observer.
        return rootViewGroup.createLoadMoreFailedView {
            viewModel.getWrongWords(courseId)
        }.apply {

            val bankErrorView = findViewById<View>(R.id.bank_error_view)
            val layoutParams = bankErrorView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            bankErrorView.layoutParams = layoutParams

            val titleView = findViewById<TextView>(R.id.load_more_error_title_tv)
            setViewGone(titleView)

            bankErrorView.setBackgroundColor(getColorCompat(requireActivity(), R.color.gray_f8))

        }
    }
}
