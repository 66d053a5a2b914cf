/*
 * Shows cached lessons grouped into foldable sticky sections; a lesson can be selected for
 * download only while it has no download status. Subclasses supply the section LiveData and the
 * loader. delayInit sets up the recycler, starts the first load and pushes each emitted list into
 * the section adapter after refreshing every lesson's enable flag. The download view model's
 * status map decides which rows are disabled, and any change to it re-marks and redraws the whole
 * list. Selection is handed to the activity's multi-chooser manager, which this fragment binds to
 * the bottom bar and feeds with the flattened lesson list.
 */
package com.zenletia.galtabex.lesson.download.cache

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galtabex.library.base.color.dp2px
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrInvisible
import com.galtabex.library.base.ui.fragment.createFragmentActivityViewModel
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.R
import com.zenletia.galtabex.calendar.netstate.PlayUtils
import com.zenletia.galtabex.common.AbsSectionGroupFragment
import com.zenletia.galtabex.common.chooser.IMultiChooser
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.lesson.download.model.IGroupBean
import com.zenletia.galtabex.lesson.download.model.LessonCacheDownload
import com.zenletia.galtabex.lesson.download.viewmodel.LessonCacheCommonViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.util.FileUtil

/**
 * Implements IMultiChooser so the activity's chooser manager can pull this fragment's lessons;
 * which lessons appear is decided by the subclass's LiveData and loadData.
 */
abstract class LessonCacheListFragment
    : AbsSectionGroupFragment<LessonCacheViewModel, IGroupBean<LessonCacheDownload>, LessonCacheDownload>(),
    IMultiChooser<LessonCacheDownload> {

    // Created lazily on first access; its getStatus and mStatusMap decide whether a lesson counts
    // as downloading or downloaded and is therefore not selectable.
    val downloadViewModel by lazy {
        createFragmentActivityViewModel(LessonCacheCommonViewModel::class.java)
    }

    // Null when the host is any other activity, and then bottom bar binding, selection updates and
    // header counts are all skipped through the safe calls.
    protected val lessonActivity: LessonCacheActivity? by lazy {
        this.activity as? LessonCacheActivity
    }

    // Each section's header carries its lessons in childList, and the code reads lessons from
    // there when flattening the list or marking enable flags.
    abstract fun getDownloadListLiveData(): LiveData<ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>>

    abstract fun loadData()

    // The incoming listener is ignored, so retry always calls loadData; the error background is
    // tinted the same gray as the loading view.
    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int): View {
        val errorView = super.createErrorView(View.OnClickListener { loadData() }, errorMsgs, errorImgRes)
        val errorBgView = errorView.findViewById<View>(R.id.bank_error_view)
        errorBgView.setBackgroundColor(getColorCompat(requireActivity(), R.color.gray_f8))
        return errorView
    }

    override fun createLoadingView(): View {
        val loading = super.createLoadingView()
        val loadingBgView = loading.findViewById<View>(R.id.bank_loading_view)
        loadingBgView.setBackgroundColor(getColorCompat(requireActivity(), R.color.gray_f8))

        return loading
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Adds 20dp side margins to the list container; the cast yields null when the params are
        // not margin params.
        val params = (recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)
        params?.setMargins(requireContext().dp2px(20F), 0, requireContext().dp2px(20F), 0)
        recyclerView.layoutParams = params

        // The adapter is created only while the LiveData holds no list yet.
        val downloadList = getDownloadListLiveData().value
        if (downloadList.isNullOrEmpty()) {
            setupRecyclerView()
        }

        val viewModel = this.viewModel

        val list = getDownloadListLiveData().value
        // With a null or empty list the load is started and the observer registered; each emitted
        // list first has its enable flags refreshed so the adapter binds current state.
        if (list.isNullOrEmpty()) {
            loadData()
            getDownloadListLiveData().observe(this, Observer {
                if (it != null) {
                    updateEnableState(it)
                    groupAdapter.setData(it, false)
                    // Posted so the bottom bar is rebound after the current message finishes, once
                    // the adapter already holds the new data.
                    MainHandler.post {
                        resetBottomData()
                    }
                }
            })
        }

        // A lesson that starts or finishes downloading flips between selectable and disabled, so
        // every lesson is re-marked and every row redrawn; nothing happens until the adapter
        // exists.
        downloadViewModel.mStatusMap.observe(this, Observer {
            if (isGroupAdapterInit) {
                updateEnableState(getDownloadListLiveData().value)
                groupAdapter.notifyDataSetChanged()
            }
        })
    }

    // Binds this fragment and the activity's bottom bar to the chooser manager; a page not visible
    // to the user binds only when force is true, so a hidden page does not take the bar over.
    override fun resetBottomData(force: Boolean) {
        if (isGroupAdapterInit) {
            // 如果当前并没有看课表课程页面，那么不处理
            if (userVisibleHint || force) {
                lessonActivity?.getMultiChooserManager()?.bind(this, lessonActivity?.getBottomBar())
            }
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
        showEmptyPage(
            arrayListOf(
                this.resources.getString(
                    R.string
                        .frag_lesson_cache_empty_message_up
                )
            ),
            R.drawable.img_offlinedownload_nocourse
        )
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return groupAdapter
    }

    override fun createViewModel(): LessonCacheViewModel {
        return createFragmentViewModel(LessonCacheViewModel::class.java)
    }

    // Enable flags are refreshed first so the manager sees which lessons are selectable now, then
    // every section's childList is flattened in order; sections of 2 and 3 lessons give a
    // 5-element list, and a null LiveData value gives an empty one.
    override fun getMultiChooseDataList(): MutableList<LessonCacheDownload>? {
        updateEnableState(getDownloadListLiveData().value)
        val list = arrayListOf<LessonCacheDownload>()
        getDownloadListLiveData().value?.forEach { next ->
            next.header.childList?.forEach {
                list.add(it)
            }
        }
        return list
    }

    override fun changeItemChanged() {
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        // Turning off change animations stops rows from cross-fading each time a status change
        // triggers a rebind.
        groupAdapter = LessonCacheSectionAdapter()

        this.recyclerView.recyclerView.adapter = groupAdapter
        (recyclerView.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    // A lesson is enabled exactly when getStatus returns null for its lessonId; a null array or
    // null childList leaves the flags unchanged.
    private fun updateEnableState(array: ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>?) {
        array?.forEach {
            it.header.childList?.forEach {
                it.enable = downloadViewModel.getStatus(it.lessonId) == null
            }
        }
    }

    // Inner so rows can reach the fragment's download view model, lessonActivity and resources;
    // each section is a header followed by foldable lesson rows.
    inner class LessonCacheSectionAdapter : QMUIStickySectionAdapter<IGroupBean<LessonCacheDownload>,
            LessonCacheDownload, QMUIStickySectionAdapter.ViewHolder>() {
        /**
         * Custom and loading view types get a bare empty View.
         */
        override fun onCreateCustomItemViewHolder(parent: ViewGroup, viewType: Int): QMUIStickySectionAdapter.ViewHolder {
            return AbsSectionGroupFragment.QuiGroupParentViewHolder(
                View(parent.context))
        }

        override fun onCreateSectionItemViewHolder(
            parent: ViewGroup
        ): QMUIStickySectionAdapter.ViewHolder {
            return AbsSectionGroupFragment.QuiGroupParentViewHolder(
                parent.context.getViewByResourceId(R.layout.acty_lesson_cache_list_item_layout, parent))
        }

        override fun onCreateSectionLoadingViewHolder(
            parent: ViewGroup
        ): QMUIStickySectionAdapter.ViewHolder {
            return AbsSectionGroupFragment.QuiGroupParentViewHolder(
                View(parent.context))
        }

        override fun onCreateSectionHeaderViewHolder(
            parent: ViewGroup
        ): QMUIStickySectionAdapter.ViewHolder {
            return AbsSectionGroupFragment.QuiGroupParentViewHolder(
                parent.context.getViewByResourceId(R.layout.frag_offline_download_list_item_header, parent))
        }


        /**
         * Every view property is set in both branches because holders are recycled between enabled
         * and disabled lessons; a property set in only one branch would carry the previous row's
         * color, visibility or click behavior over.
         */
        override fun onBindSectionItem(holder: QMUIStickySectionAdapter.ViewHolder?,
                                       position: Int, group: QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>?,
                                       index: Int) {
            super.onBindSectionItem(holder, position, group, index)
            holder?.itemView?.run {
                group?.getItemAt(index)?.let { data ->
                    this.findViewById<TextView>(R.id.lesson_cache_item_title_txt).kcText(data.title, true)
                    this.findViewById<TextView>(R.id.lesson_cache_item_index_txt).kcText(data.index.toString(), true)
                    // A null size is shown as zero megabytes.
                    this.findViewById<TextView>(R.id.lesson_cache_size_txt).kcText(
                        FileUtil.formatMegabytes(
                            data.androidSize ?: 0L
                        )
                    )
                    this.findViewById<TextView>(R.id.lesson_cache_item_name_txt).kcText(data.teacherName)
                    // lessonType 1 and 2 get their labels; any other value clears the label.
                    val label = when (data.lessonType) {
                        1 -> "回放"
                        2 -> "录播"
                        else -> ""
                    }
                    this.findViewById<TextView>(R.id.lesson_cache_item_label).text = label
                    // 如果正在下载或已下载，则禁用
                    if (downloadViewModel.getStatus(data.lessonId) != null) {
                        // Replaces any listener set while this view showed a selectable lesson, so
                        // taps on a disabled row do nothing.
                        this.findViewById<ConstraintLayout>(R.id.cl_item).setOnClickListener {

                        }
                        this.findViewById<CheckBox>(R.id.lesson_item_checkbox).visibility = View.INVISIBLE
                        this.findViewById<TextView>(R.id.lesson_cache_item_index_txt).setTextColor(
                            this@LessonCacheListFragment.resources.getColor(
                                R.color.light_gray_a8a8a8
                            )
                        )
                        val unableFontColor =
                            getColorCompat(requireContext(), R.color.frag_lesson_cache_item_unable_font)

                        this.findViewById<TextView>(R.id.lesson_cache_item_title_txt).setTextColor(unableFontColor)
                        this.findViewById<TextView>(R.id.lesson_cache_size_txt).setTextColor(unableFontColor)
                        this.findViewById<TextView>(R.id.lesson_cache_item_name_txt).setTextColor(unableFontColor)
                        this.findViewById<TextView>(R.id.lesson_cache_item_status_txt).setTextColor(unableFontColor)

                        // Status 1 is shown as downloaded; any other non-null status is shown as
                        // downloading.
                        val status = downloadViewModel.mStatusMap.value?.get(data.lessonId)
                        val statusName = if (status == 1) "已下载" else "正在下载"
                        this.findViewById<TextView>(R.id.lesson_cache_item_label).alpha = 0.4F
                        this.findViewById<TextView>(R.id.lesson_cache_item_status_txt).kcText(statusName)
                        findViewById<TextView>(R.id.lesson_cache_item_status_txt).setViewVisible()
                        this.findViewById<TextView>(R.id.lesson_cache_item_label)
                            .setTextColor(this@LessonCacheListFragment.resources.getColor(R.color.light_gray_a8a8a8))
                        // Level 0 here and 2 in the selectable branch pick different states of the
                        // label's background drawable.
                        this.findViewById<TextView>(R.id.lesson_cache_item_label).background.level = 0

                    } else {
                        this.findViewById<ConstraintLayout>(R.id.cl_item).setOnClickListener {
                            // Only the model flag is flipped here and the manager is told the
                            // selection changed; the row checkbox shows isChecked on its next
                            // bind.
                            data.isChecked = data.isChecked.not()
                            lessonActivity?.getMultiChooserManager()?.changeItemChanged()
                            EventTracker.trackEvent(
                                (this@LessonCacheListFragment.activity as LessonCacheActivity).pageInfo(),
                                AppEvent.lessonClick,
                                TrackParams.buildParams(
                                    courseId = data.courseId,
                                    lessonId = data.lessonId,
                                    lessonContent = PlayUtils.getLessonContent(
                                        data.toLesson()
                                    )
                                )
                            )
                        }
                        this.findViewById<TextView>(R.id.lesson_cache_item_index_txt)
                            .setTextColor(this@LessonCacheListFragment.resources.getColor(R.color.light_gray_a8a8a8))
                        this.findViewById<TextView>(R.id.lesson_cache_item_index_txt).isEnabled = true

                        this.findViewById<TextView>(R.id.lesson_cache_item_title_txt)
                            .setTextColor(this@LessonCacheListFragment.resources.getColor(R.color.frag_lesson_cache_item_title_font))
                        this.findViewById<TextView>(R.id.lesson_cache_size_txt)
                            .setTextColor(this@LessonCacheListFragment.resources.getColor(R.color.frag_lesson_cache_item_size_font))
                        this.findViewById<TextView>(R.id.lesson_cache_item_name_txt)
                            .setTextColor(this@LessonCacheListFragment.resources.getColor(R.color.frag_lesson_cache_item_name_font))
                        findViewById<TextView>(R.id.lesson_cache_item_status_txt).setViewGone()
                        this.findViewById<CheckBox>(R.id.lesson_item_checkbox).visibility = View.VISIBLE
                        this.findViewById<CheckBox>(R.id.lesson_item_checkbox).isChecked = data.isChecked
                        this.findViewById<TextView>(R.id.lesson_cache_item_label).alpha = 1F
                        this.findViewById<TextView>(R.id.lesson_cache_item_label)
                            .setTextColor(this@LessonCacheListFragment.resources.getColor(R.color.orange1))
                        this.findViewById<TextView>(R.id.lesson_cache_item_label).background.level = 2
                    }

                    // 如果是最后一个位置
                    if (index + 1 == group.itemCount) {
                        // The last row of a section gets 10dp bottom padding and a bottom-rounded
                        // background, closing the card that an open header starts with its
                        // top-rounded background; other rows are plain white without padding.
                        this.findViewById<FrameLayout>(R.id.item_container)
                            .setPadding(0, 0, 0, requireContext().dp2px(10f))
                        this.findViewById<ConstraintLayout>(R.id.cl_item).setBackgroundResource(R.drawable
                            .rectangle_5dp_white_bottom_half)
                    } else {
                        this.findViewById<FrameLayout>(R.id.item_container)
                            .setPadding(0, 0, 0, 0)
                        this.findViewById<ConstraintLayout>(R.id.cl_item)
                            .setBackgroundColor(getColorCompat(requireActivity(), R.color.white))
                    }
                }
            }
        }

        override fun onBindSectionHeader(holder: QMUIStickySectionAdapter.ViewHolder?, position: Int,
                                         group: QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>?) {
            // A null section returns before the superclass bind.
            group ?: return
            super.onBindSectionHeader(holder, position, group)

            holder?.itemView?.run {
                val checkbox = this.findViewById<CheckBox>(R.id.cb_group)

                // enable ends true when at least one child has no download status, and the same
                // pass rewrites each child's enable flag.
                var enable = false
                group.header?.childList?.forEach {
                    it.enable = downloadViewModel.getStatus(it.lessonId) == null
                    if (it.enable) {
                        enable = true
                    }
                }

                checkbox.isEnabled = enable

                val checkedSize = lessonActivity?.getMultiChooserManager()?.countSelected(group.header?.childList) ?: 0
                val enableSize = lessonActivity?.getMultiChooserManager()?.countSelectable(group.header?.childList) ?: 0
                // Checked only when the selected count equals the manager's selectable count and
                // some lesson is enabled: 3 lessons with 1 downloaded and 2 selected give 2 and 2,
                // so it is checked; with all 3 downloaded enable is false, so it is unchecked, and
                // it is hidden when the selectable count is 0.
                checkbox.isChecked = (checkedSize == enableSize) && enable

                // A CheckBox toggles itself before its click listener runs, so its new state is
                // applied to every child of the section.
                checkbox.setOnClickListener {
                    lessonActivity?.getMultiChooserManager()?.setCheckedAll(group.header?.childList, checkbox.isChecked)
                }

                val isChecked = group.header?.childList?.let {
                    it.forEach {
                        it.isChecked
                    }
                    false
                } ?: false
                checkbox.setViewVisibleOrInvisible(enableSize > 0)
                this.findViewById<TextView>(R.id.tv_title).kcText(
                    group.header?.groupName.toString(),
                    fakeBold = true
                )



                //头部点击，则切换展开/收起
                this.findViewById<TextView>(R.id.tv_title).setOnClickListener {
                    // The floating sticky copy uses the position it was bound with; a normal
                    // header uses its current adapter position, which stays correct after earlier
                    // rows are added or removed.
                    val clickPosition = if (holder.isForStickyHeader) position else holder.adapterPosition
                    toggleFold(clickPosition, false)
                }

                this.findViewById<ImageView>(R.id.iv_header_expandable).setImageResource(
                    if (group.isFold) R.drawable.ic_list_close else R.drawable.ic_list_open
                )

                // A folded or empty section is drawn as a fully rounded card with its bottom
                // divider; an open one uses the top-rounded background and the shadow, and its
                // last row supplies the rounded bottom.
                if (group.isFold || group.header.childList.isNullOrEmpty()) {
                    this.findViewById<ImageView>(R.id.shadow).setViewGone()
                    this.findViewById<ConstraintLayout>(R.id.header_layout).setBackgroundResource(R.drawable.rectangle_5dp_white)
                    this.findViewById<View>(R.id.diver_bottom).setViewVisible()
                } else {
                    this.findViewById<ImageView>(R.id.shadow).setViewVisible()
                    this.findViewById<ConstraintLayout>(R.id.header_layout).setBackgroundResource(R.drawable.rectangle_5dp_white_top_half)
                    this.findViewById<View>(R.id.diver_bottom).setViewGone()
                }
            }
        }

    }
}
