/*
 * Shows downloaded lessons as an expandable list: groups of LessonDbGroupItem, each holding
 * LessonDb children, drawn by an ExpandableRecyclerAdapter that delayInit builds over an empty
 * list. delayInit also subscribes to the view model's events. A broken-file event logs an event
 * and shows a message asking the user to delete the course and download it again. A go-to-player
 * event opens offline playback through openPlayback. The course comes from the host activity's
 * intent and is looked up lazily the first time course is read, while group arrow icons follow the
 * positions held in expandedParents.
 */
package com.zenletia.galtabex.lesson.download.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.galtabex.library.base.color.FileUtils
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.showSuccess
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.calendar.netstate.PlayUtils
import com.zenletia.galtabex.common.AbsGroupFragment
import com.zenletia.galtabex.lesson.db.CourseDb
import com.zenletia.galtabex.lesson.db.LessonDb
import com.zenletia.galtabex.lesson.download.model.LessonDbGroupItem
import com.zenletia.galtabex.lesson.download.viewmodel.DownloadLessonViewModel
import java.util.ArrayList
import java.util.HashSet

/**
 * 离线下载课节列表
 */
class DownloadLessonListFragment : AbsGroupFragment<DownloadLessonViewModel, LessonDbGroupItem, LessonDb>() {

    /**
     * 展开的分组位置
     */
    private val expandedParents: HashSet<Int> = HashSet()

    /**
     * Looks up the intent extra keyed by CourseDb's simple class name; a missing extra, or one of
     * another type, yields a new empty CourseDb. Being lazy, it runs on first read and needs an
     * attached activity, since requireActivity throws otherwise.
     */
    private val courseLazy: CourseDb by lazy {
        val extra = requireActivity().intent.getSerializableExtra(CourseDb::class.java.simpleName)
        if (extra == null || extra !is CourseDb) {
            CourseDb()
        } else {
            extra
        }
    }

    /**
     * 延时界面初始化
     */
    override fun delayInit(savedInstance: Bundle?) {
        super.delayInit(savedInstance)
        // The adapter is built with an empty list, so the list starts with no groups.
        initGroupAdapter(ArrayList())
        // Within this block, lessonDisableEvent is bound to the activity's lifecycle rather than
        // the fragment's, so its observer stays registered for as long as the activity lives.
        with(viewModel) {
            // 观察课程列表数据
            downloadLessonGroupItems.observe(this@DownloadLessonListFragment, NoopListObserver)
            // 作废数据监听回调
            lessonDisableEvent.observe(requireActivity(), NoopLessonObserver)
            // Runs on every emission whatever its value: the event is logged first, then the
            // message is shown through the application instance, so it does not need a live view.
            lessonFileBrokenEvent.observe(this@DownloadLessonListFragment, Observer{
                this@DownloadLessonListFragment.onUmengEvent("OfflineDownload_LessonList_Reupload")
                KcApplicationDelegate.sApp.showSuccess("下载的课程已损坏，请删除后重新下载")
            })

            // The click is logged even when the value is null; only a non-null LessonDb goes on to
            // openPlayback.
            gotoOfflinePlayerEvent.observe(this@DownloadLessonListFragment, Observer {
                this@DownloadLessonListFragment.onUmengEvent("OfflineDownload_LessonList_clickPlay")
                it?.let { openPlayback(it) }
            })
        }
    }

    fun refreshVisible(isVisibleToUser: Boolean = false) {
        if (!isGroupAdapterInit())
            return
        userVisibleHint
    }

    override fun createViewModel(): DownloadLessonViewModel {
        return FragmentViewModels.createFragmentActivityViewModel(this, DownloadLessonViewModel::class.java)
    }

    /**
     * Replaces groupAdapter with a new adapter over data, whose parent rows are LessonDbGroupItem
     * and child rows LessonDb, attaches it to the recycler view and then calls refreshBottomBar.
     */
    private fun initGroupAdapter(data: List<LessonDbGroupItem>) {
        groupAdapter = object : ExpandableRecyclerAdapter<LessonDbGroupItem, LessonDb,
                AbsGroupFragment.GroupParentViewHolder, AbsGroupFragment.GroupChildViewHolder>(data) {
            override fun onCreateParentViewHolder(parentViewGroup: ViewGroup, viewType: Int): AbsGroupFragment.GroupParentViewHolder {
                val view = parentViewGroup.context.getViewByResourceId(
                    R.layout.frag_offline_download_list_item_header, parentViewGroup)
                return AbsGroupFragment.GroupParentViewHolder(view)
            }

            @SuppressLint("SetTextI18n")
            override fun onBindParentViewHolder(parentViewHolder: AbsGroupFragment.GroupParentViewHolder, groupPosition: Int, parent: LessonDbGroupItem) {
                val itemView = parentViewHolder.itemView
                val expanded = expandedParents.contains(groupPosition)

                val headerChecked = itemView.findViewById<CheckBox>(com.galtabex.shell.R.id.cb_group)
                val name = itemView.findViewById<TextView>(com.galtabex.shell.R.id.tv_title)
                name.text = parent.name.toString()
                // The arrow uses the open icon when groupPosition is in expandedParents, for
                // example position 0 once 0 has been added, and the closed icon otherwise.
                val arrow = itemView.findViewById<ImageView>(com.galtabex.shell.R.id.iv_header_expandable)
                arrow.setImageResource(if (expanded) R.drawable.ic_list_open else R.drawable.ic_list_close)
            }

            @SuppressLint("SetTextI18n")
            override fun onBindChildViewHolder(childViewHolder: AbsGroupFragment.GroupChildViewHolder, groupPosition: Int, childPosition: Int, data: LessonDb) {
                // The type label is set on each bind, and any lessonType other than 1 or 2 leaves
                // it empty.
                val itemView: View = childViewHolder.itemView
                // 课程类型: 1:回放 , 2:录播
                var lessonTypeStr = when (data.lessonType) {
                    1 -> {
                        "回放"
                    }
                    2 -> {
                        "录播"
                    }
                    else -> ""
                }
                (itemView.findViewById<View>(R.id.lesson_cache_item_label) as TextView).text = lessonTypeStr
                // 给TextView的 Drawable 设置Level 用于 改变TextView绘制的背景色
                itemView.findViewById<TextView>(R.id.lesson_cache_item_label).background.level = 2

                (itemView.findViewById<View>(R.id.lesson_cache_item_title_txt) as TextView).text = data.title
                (itemView.findViewById<View>(R.id.lesson_cache_item_index_txt) as TextView).text = data.index.toString()
                (itemView.findViewById<View>(R.id.lesson_cache_size_txt) as TextView).text = FileUtils.formatSize(data.size)
                (itemView.findViewById<View>(R.id.lesson_cache_item_name_txt) as TextView).text = data.teacherName

                // Text colours are set again on every bind, so a recycled row view always shows
                // these colours whatever was set on it before.
                itemView.findViewById<TextView>(R.id.lesson_cache_item_index_txt).setTextColor(resources.getColor(R.color.black))
                itemView.findViewById<TextView>(R.id.lesson_cache_item_title_txt).setTextColor(resources.getColor(R.color.frag_lesson_cache_item_title_font))
                itemView.findViewById<TextView>(R.id.lesson_cache_size_txt).setTextColor(resources.getColor(R.color.frag_lesson_cache_item_size_font))
                itemView.findViewById<TextView>(R.id.lesson_cache_item_name_txt).setTextColor(resources.getColor(R.color.frag_lesson_cache_item_name_font))

                (itemView.findViewById<View>(R.id.lesson_cache_item_status_txt) as TextView).text = "已学过"
                // The status text is written on every bind, while its visibility follows
                // data.learned through setViewVisibleOrGone.
                itemView.findViewById<TextView>(R.id.lesson_cache_item_status_txt).setViewVisibleOrGone(data.learned)

                (itemView.findViewById<View>(R.id.lesson_item_checkbox) as CheckBox).isChecked = data.isChecked
                // The checkbox state is taken from data.isChecked on each bind so a recycled row
                // does not keep another lesson's tick; this click listener and the row's listener
                // are shared singleton objects.
                itemView.findViewById<CheckBox>(R.id.lesson_item_checkbox).setOnClickListener(NoopCheckBoxClickListener)

                itemView.findViewById<ConstraintLayout>(R.id.cl_item).setOnClickListener(NoopItemClickListener)
            }

            override fun onCreateChildViewHolder(childViewGroup: ViewGroup, viewType: Int): AbsGroupFragment.GroupChildViewHolder {
                val view = childViewGroup.context.getViewByResourceId(R.layout.acty_lesson_cache_list_item_layout, childViewGroup)
                return AbsGroupFragment.GroupChildViewHolder(view)
            }
        }

        // Assigning groupAdapter alone does not attach the adapter; the list stays empty until it is set
        // on recyclerView.
        getRecyclerView().adapter = groupAdapter

        refreshBottomBar()
    }

    /**
     * Logs the lesson click with the Playback label before handing the lesson to
     * PlayUtils.openPlayer.
     */
    private fun openPlayback(db: LessonDb) {
        onUmengEvent("MyCourse_LiveAndPlayback_clickLessonItem", "Playback")
        PlayUtils.openPlayer(db)
    }

    private fun refreshBottomBar() {
    }

    /**
     * Reading course for the first time triggers the intent lookup in courseLazy; later reads
     * return the same instance.
     */
    val course: CourseDb get() = courseLazy

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
