/*
 * Shows a user's purchased lessons as sections with sticky headers that fold and unfold, and keeps
 * that list in step with several live data streams. delayInit registers observers for the group
 * list, comment updates, single-lesson updates, lesson status, mini-program jumps and downloads,
 * then calls loadData. The group adapter is only created on the first usable group-list emission,
 * so the other observers check isGroupAdapterInit before touching it. Fold state survives
 * refreshes because the adapter copies isFold from old to new sections before each diff. A live
 * board is shown and hidden on timers posted to viewModel.handler, and the companion routes
 * after-class practice and stage tests to a dialog, page or URL by status.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.zenletia.common.gone
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.common.visible
import com.galtabex.library.base.ui.fragment.createFragmentActivityViewModel
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter
import com.zenletia.common.launchUriAction
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.AbsSectionGroupFragment
import com.zenletia.galtabex.common.text.buildSpanned
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.afterClass.model.Exe
import com.zenletia.galtabex.lesson.afterClass.model.ExeState
import com.zenletia.galtabex.lesson.afterClass.ui.CalendarUndoDialog
import com.zenletia.galtabex.lesson.afterClass.ui.TaskExamListActivity
import com.zenletia.galtabex.lesson.db.IDownloadLesson
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.lesson.exam.AfterClassExamActivity
import com.zenletia.galtabex.lesson.exam.AfterClassExamBeginActivity
import com.zenletia.galtabex.lesson.exam.AfterClassExamResultActivity
import com.zenletia.galtabex.lesson.purchased.bean.PlayBackEntity
import com.zenletia.galtabex.lesson.purchased.bean.PlayBackGroup
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity
import com.zenletia.galtabex.lesson.purchased.bean.StageTest
import com.zenletia.galtabex.lesson.purchased.playback.PlayBackGroupFinder
import com.zenletia.galtabex.lesson.purchased.vm.PurchasedLessonViewModel
import com.zenletia.galtabex.lesson.purchased.vm.PurchasedViewModel
import com.zenletia.galtabex.push.PushActionModel
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.push.model.bean.WxMiniProgram
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import java.util.ArrayList
import java.util.HashSet

/**
 * 已购课程分组列表页基类
 */
abstract class PurchasedGroupLessonsFragment<P : PlayBackGroup<P>> :
    AbsSectionGroupFragment<PurchasedLessonViewModel, P, PurchasedEntity>() {


    /**
     * Scoped to the host activity, so it is shared by every fragment in it; it supplies the
     * comment and lesson streams and the course id used in tracking.
     */
    protected val activityViewModel by lazy {
        createFragmentActivityViewModel(PurchasedViewModel::class.java)
    }

    /**
     * Not attached to a RecyclerView here; only its bindItem is used, to fill each lesson row from
     * onBindSectionItem.
     */
    private val depositAdapter by lazy {
        PurchasedListAdapter()
    }
    /*已经展开的Group*/
    private val mExpandedParent = HashSet<Int>()
    /*控制是否已经自动跳转到第一节课，只会跳转一次*/
    var hasAutoScrollTarget = false

    /**
     * Static helpers callable without a fragment instance; each one takes the activity from
     * ActivityHolder.currentActivity() at call time.
     */
    companion object {

        /**
         * Two hours in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000.
         */
        const val PLAY_BACK_PREPARE_TIME = 2 * 60 * 60 * 1000L
        /**
         * Argument key read by isScrollToFirstLearningLesson; if the argument or key is missing,
         * auto-expand is off.
         */
        const val AUTO_EXPAND = "auto_expand"
        const val SORT_TYPE = "sort_type"
        const val REQUESTCODE_REFRESH_COMMENT_COUNT  = 0x3

        /**
         * 打开课后训练
         */
        fun gotoAfterClass(courseId: String, practiceName: String = "课后训练", exe: Exe?) {
            // Nothing happens when there is no current activity or no exercise.
            val activity = ActivityHolder.currentActivity()
            if (activity != null && exe != null) {
                // Only DISABLE, UNDO, DONE and DOING are handled; any other status value does
                // nothing.
                when (exe.status) {
                    ExeState.DISABLE.value -> {
                        // The lesson name is set in dark text between two gray runs, so it stands
                        // out inside the sentence.
                        val spanned = buildSpanned {
                            appendColor(getColorCompat(activity, R.color.light_gray_a8a8a8), "先听完")
                            appendColor(getColorCompat(activity, R.color.black_323232), "「${exe.lessonName}」")
                            appendColor(getColorCompat(activity, R.color.light_gray_a8a8a8), "才可以进行课后训练")
                        }
                        // The dialog only informs the user; no right-button listener is set, so
                        // the button just closes it.
                        CalendarUndoDialog.Builder(activity)
                            .setIcon(R.drawable.img_playback_noclass)
                            .setTitle("请先完成听课")
                            .setSubTitle(spanned)
                            .setRightButtonText("知道了")
                            .create()
                            .show()
                    }
                    // These three states all open the same task list, keyed by lesson id and
                    // course id.
                    ExeState.UNDO.value, ExeState.DONE.value, ExeState.DOING.value -> {
                        ActivityHolder.currentActivity()?.let {
                            TaskExamListActivity.start(it, exe.lessonId, courseId)
                        }
                    }
                }
            }
        }

        /**
         * 根据阶段测试状态打开对应页面
         */
        fun gotoExam(
            courseId: String?,
            lessonId: String?,
            stageTest: StageTest?,
            entrance: String?,
            isShowDisableDialog: Boolean?
        ) {
            // The call is silently skipped unless the course, the lesson and the stage test are
            // all present.
            if (courseId == null || lessonId == null || stageTest == null) {
                return
            }
            val activity = ActivityHolder.currentActivity() ?: return
            // Each status leads to one action: a dialog, an external URL, the exam start or resume
            // page, or the result page.
            when (stageTest.stageTestStatus) {
                ExeState.DISABLE.value, ExeState.LOCKED.value -> {
                    // For disabled or locked tests, the dialog and its tracking only happen when a
                    // copy text exists and the caller passed isShowDisableDialog = true. Null and
                    // false both suppress it.
                    if (stageTest.stageTestCopy == null) {
                        return
                    }
                    if (isShowDisableDialog != true) {
                        return
                    }
                    val spanned = buildSpanned {
                        appendColor(
                            getColorCompat(activity, R.color.light_gray_a8a8a8),
                            stageTest.stageTestCopy ?: ""
                        )
                    }
                    // One parameter map is shared by the show event and the button-click event;
                    // examid becomes an empty string when the test has no exam id.
                    val params = TrackParams.buildParams(courseId, lessonId)
                    params["examid"] = stageTest.examId ?: ""
                    CalendarUndoDialog.Builder(activity)
                        .setIcon(R.drawable.img_playback_noclass)
                        .setSubTitle(spanned)
                        .setRightButtonText("知道了")
                        .setRightListener {
                            // The current activity must implement PageInfoProvider; the cast
                            // throws otherwise.
                            EventTracker.trackEvent(
                                (activity as PageInfoProvider).pageInfo(),
                                AppEvent.knownBtnClick,
                                params
                            )
                        }
                        .create()
                        .show()
                    // The exposure event is sent right after the dialog is shown, with the same
                    // PageInfoProvider cast as the click handler.
                    EventTracker.trackEvent(
                        (activity as PageInfoProvider).pageInfo(),
                        AppEvent.examCardShow,
                        params
                    )
                }
                // Source 1 opens the test URL. Source 0 uses in-app pages: with no userExamNo the
                // start page opens, otherwise the exam in progress resumes. Any other source value
                // does nothing.
                ExeState.UNDO.value, ExeState.DOING.value -> {
                    when (stageTest.source) {
                        1 -> {
                            stageTest.url?.launchUriAction(activity)
                        }
                        0 -> {
                            if (stageTest.userExamNo.isNullOrEmpty()) {
                                AfterClassExamBeginActivity.start(activity, stageTest, courseId, lessonId, entrance)
                            } else {
                                AfterClassExamActivity.startExam(activity, courseId, lessonId, stageTest)
                            }
                        }
                    }
                }
                // A finished in-app test opens the result page with exam, subject and user exam
                // numbers; a source-1 test reopens its URL.
                ExeState.DONE.value -> {
                    when (stageTest.source) {
                        1 -> {
                            stageTest.url?.launchUriAction(activity)
                        }
                        0 -> {
                            ActivityHolder.currentActivity()?.let {
                                AfterClassExamResultActivity.start(
                                    it, courseId, lessonId, stageTest,
                                    stageTest.examId, stageTest.subjectId, stageTest.userExamNo
                                )
                            }
                        }
                    }
                }
                // Correcting always goes to the URL whatever the source; a null URL means no
                // action.
                ExeState.CORRECTING.value -> {
                    stageTest.url?.launchUriAction(activity)
                }
            }
        }
    }

    abstract fun isShowLearnedCount(): Boolean
    /**
     * 刷新课程列表
     */
    abstract fun loadData()

    /*使用Live Data 监听课程Group数据变化*/
    abstract fun getGroupLiveData(): LiveData<out List<QMUISection<P, PurchasedEntity>>>

    /**
     * Adds 200 dp of bottom padding to the base empty view and paints its bank_error_view light
     * gray.
     */
    override fun createEmptyView(
        emptyMsgs: ArrayList<String>,
        imgResId: Int
    ): View {
        return super.createEmptyView(emptyMsgs, imgResId).apply {
            setPadding(
                0,
                0,
                0,
                DensityUtils.dp2Pixels(activity, 200f)
            )
            val emptyView = findViewById<View>(R.id.bank_error_view)
            emptyView.setBackgroundColor(getColorCompat(requireActivity(), R.color.gray_f8))
        }

    }

    /**
     * The same padding and gray background as createEmptyView, applied to the error view.
     */
    override fun createErrorView(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        imgResId: Int
    ): View {
        return super.createErrorView(listener, errorMsgs, imgResId).apply {
            setPadding(
                0,
                0,
                0,
                DensityUtils.dp2Pixels(activity, 200f)
            )
            val emptyView = findViewById<View>(R.id.bank_error_view)
            emptyView.setBackgroundColor(getColorCompat(requireActivity(), R.color.gray_f8))
        }
    }

    /**
     * Only the background of bank_loading_view changes; the rest of the base loading view stays as
     * it is.
     */
    override fun createLoadingView(): View {
        return super.createLoadingView().apply {
            val loadingView = findViewById<View>(R.id.bank_loading_view)
            loadingView.setBackgroundColor(getColorCompat(requireActivity(), R.color.gray_f8))
        }
    }

    /**
     * The order matters: layout margins first, then all observers, then loadData, so every stream
     * already has an observer when the first results arrive.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)

        // Gives the list 20 dp left and right margins, keeping the existing layout params object
        // when it is a MarginLayoutParams.
        recyclerView.layoutParams = (recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(DensityUtils.dp2Pixels(requireContext(), 20f), 0, DensityUtils.dp2Pixels(requireContext(), 20f), 0)
        }

        //点评数据变化时，刷新对应课程的点评数和点评状态
        activityViewModel.commentLiveData().observe(this) {
            // Comment updates that arrive before the adapter exists are dropped; the later
            // group-list emission carries the current data anyway.
            if (!isGroupAdapterInit) {
                return@observe
            }
            // The payload is a map of strings. A missing comment_count becomes 0, and
            // comment_submitted maps to 1 only when it parses as "true", otherwise to 0.
            val data = getGroupLiveData().value
            if (it == null || data == null) {
               return@observe
            }

            for (i in data.indices) {
                val childList = data[i].header.childList ?: continue
                for (j in childList.indices) {
                    val purchaedEntity = childList[j]
                    if (purchaedEntity.lessonId != null && purchaedEntity.lessonId == it["lesson_id"]) {
                        purchaedEntity.commentCount = it["comment_count"]?.toInt() ?: 0
                        purchaedEntity.setIsCommented(if (it["comment_submitted"]?.toBoolean() == true) 1 else 0)
                        // Stops at the first matching lesson in this section, but the outer loop
                        // still scans the remaining sections.
                        break
                    }
                }
            }
            // Setting the same list again makes the adapter re-diff, which also runs
            // compareOldListAndNewList.
            groupAdapter.setData(data)
        }


        // Applies a single-lesson update to its row. When togglePoint is 1, that lesson also
        // becomes the group's current lesson.
        activityViewModel.lessonLiveData().observe(this) {
            if (it == null) return@observe
            // Forces togglePoint to 0, so PersonalServiceFragment always takes the plain-update
            // branch below.
            if (this is PersonalServiceFragment) {
                it.togglePoint = 0
            }
            if (!isGroupAdapterInit) {
                return@observe
            }
            // togglePoint 1 marks the current lesson. In the matched group every child is reset to
            // 0 before the update is copied in. In other sections, a child still at 1 is moved to
            // 2.
            if (it.togglePoint != null && it.togglePoint == 1) {
                var selectGroup: QMUISection<P, PurchasedEntity>? = null
                getGroupLiveData().value?.forEach { group ->
                    group.header.childList?.forEach headerSearch@{ child ->
                        if (child.lessonId == it.lessonId) {
                            selectGroup = group
                            //同组课程先全部重置
                            group.header?.childList?.forEach {
                                it.togglePoint = 0
                            }
                            child.setData(it)
                            // A labeled return from the forEach lambda acts like continue:
                            // iteration goes on with the next child rather than leaving the loops.
                            return@headerSearch
                        } else {
                            if (child.togglePoint != null && child.togglePoint == 1) {
                                child.togglePoint= 2
                            }
                        }
                    }
                }
                //更新吸顶Header的展示状态
                val itemView = recyclerView.stickySectionWrapView
                // The pinned header is a separate view, so its marker is recomputed here. Example:
                // pinned title "Unit 2", selected group "Unit 2" with one child at 1 → visible. A
                // different title, or no child at 1 → gone.
                itemView.findViewById<TextView>(R.id.item_header_last)?.let { header_last ->
                    val header_title =
                        recyclerView.stickySectionWrapView.findViewById<TextView>(R.id.playback_item_header_title)?.text
                    val isSameTitle = header_title == selectGroup?.header?.titleStr
                    val toggledNumber = selectGroup?.header?.childList?.count { child ->
                        child.togglePoint != null && child.togglePoint == 1
                    } ?: 0
                    val isShowLast = isSameTitle && toggledNumber > 0
                    header_last?.setViewVisibleOrGone(isShowLast)
                }
            } else {
                // Copies the update into every child with the same lesson id; return@forEach only
                // skips to the next child.
                getGroupLiveData().value?.forEach { group ->
                    group.header.childList?.forEach { child ->
                        if (child.lessonId == it.lessonId) {
                            child.setData(it)
                            return@forEach
                        }
                    }
                }
            }
            //更新并切换展开状态 (刷新RecycleView单课程状态)
            groupAdapter.notifyDataSetChanged()
        }

        // Later emissions only refresh data and the live board. The first emission (or one
        // arriving while the adapter is still empty) creates the adapter and sets the initial fold
        // and scroll.
        getGroupLiveData().observe(this) {
            if (it == null) {
                return@observe
            }
            if (isGroupAdapterInit && groupAdapter.itemCount > 0) {
                groupAdapter.setData(it)
                launchLiveBoard(this.activity as PurchasedLessonActivity, it)
                return@observe
            }

            // Hard cast: this fragment only works inside a PurchasedLessonActivity.
            launchLiveBoard(this.activity as PurchasedLessonActivity, it)
            initGroupAdapter()

            //是否有自动展开项
            val firstToggleExpanded =
                getFirstLearningLesson(it)
            // A found learning group is unfolded. Otherwise, when the first header is a
            // PlayBackEntity, every section gets setFold(true).
            if (firstToggleExpanded != null) {
                firstToggleExpanded.setFold(false)
            } else if (it.isNotEmpty() && it[0].header is PlayBackEntity) {
                //回放页面进入时默认全部展开
                it.forEach { section ->
                    section.setFold(true)
                }
            }
            groupAdapter.setData(it)
            // A null group yields an empty list, so the loop body, and its !!, only runs when
            // firstToggleExpanded is non-null. It scrolls to the first child with togglePoint 1.
            if (isScrollToFirstLearningLesson()) {
                for (item in firstToggleExpanded?.header?.childList
                    ?: emptyList()) {
                    if (item.togglePoint == 1) {
                        groupAdapter.scrollToSectionItem(firstToggleExpanded!!, item, true)
                        // If the activity takes over the auto-scroll (returns true),
                        // hasAutoScrollTarget stays false; otherwise it is set to true. Either way
                        // only the first match is used.
                        if ((this.activity as? PurchasedLessonActivity)?.handleAutoScroll(this) == true) {
                            return@observe
                        }
                        hasAutoScrollTarget = true
                        return@observe
                    }
                }
            }
        }

        // Status changes carry no position, so the whole list is redrawn.
        viewModel.lessonStatusLiveData().observe(this) {
            if (it == null) {
                return@observe
            }
            if (isGroupAdapterInit) {
                groupAdapter.notifyDataSetChanged()
            }
        }
        //跳转小程序
        viewModel.miniProgramLiveData().observe(this) { listenSystemEntity ->
            LoadingDialog.dismiss()
            // Builds a WxMiniProgram with type 0, wraps it in a "wxMiniProgram"/"response" action
            // model and sends it through PushDispatcher as a push JSON payload, with this fragment
            // as delegate.
            listenSystemEntity?.let {
                val wxMiniProgram = WxMiniProgram(it.miniProgramName, it.jumpUrl, 0)
                val jsonStr = Gson().toJson(wxMiniProgram)
                val model = PushActionModel(
                    "wxMiniProgram", "response",
                    JsonParser().parse(jsonStr).asJsonObject
                )
                PushDispatcher.pushFromJson(Gson().toJson(model), PushDelegate(fragment = this))
            }
        }

        // Starts the first load; download events are observed from here on.
        loadData()
        initDownloadObserver()
    }

    /**
     * Redraws on every resume so that changes made on other screens (learned, commented,
     * downloaded) appear.
     */
    override fun onResume() {
        super.onResume()
        if (isGroupAdapterInit) {
            groupAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Open for subclasses. By default it asks PlayBackGroupFinder for the toggled group only when
     * auto-expand is on, and returns null otherwise.
     */
    open fun getFirstLearningLesson(data: List<QMUISection<P, PurchasedEntity>>): QMUISection<P, PurchasedEntity>? {
        return if (isScrollToFirstLearningLesson()) PlayBackGroupFinder.findToggledGroup(data) else null
    }

    /**
     * After the base call, the page shows this fixed message and image in place of any
     * caller-supplied ones.
     */
    override fun showEmptyView() {
        super.showEmptyView()
        showEmptyPage(
            arrayListOf("别着急，课还没有讲完呢"),
            R.drawable.img_playback_noclass
        )
    }

    /**
     * The passed listener is replaced: retry shows the loading page and then reloads.
     */
    override fun showErrorPage(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        imgResId: Int
    ) {
        super

            .showErrorPage({
                               showLoadingPage()
                               loadData()
                           }, errorMsgs, imgResId)
    }


    /**
     * Activity-scoped, so sibling fragments share one PurchasedLessonViewModel and its handler.
     */
    override fun createViewModel(): PurchasedLessonViewModel {
        return createFragmentActivityViewModel(PurchasedLessonViewModel::class.java)
    }

    /**
     * 重新计算直播看板的展示
     */
    fun refreshLiveBoard() {
        // Recomputes the board from the last emitted list; a null list only clears the pending
        // timers.
        launchLiveBoard(activity as PurchasedLessonActivity, getGroupLiveData().value)
    }

    /**
     * 正在直播的课程立即展示看板，否则在最近一节待开播课程开播时展示，课程结束时隐藏
     */
    private fun launchLiveBoard(
        activity: PurchasedLessonActivity,
        list: List<QMUISection<P, PurchasedEntity>>?
    ) {
        // Any pending callback on viewModel.handler is removed first, so a recompute never leaves
        // timers from an earlier list behind.
        var minDelay = Long.MAX_VALUE
        val now = System.currentTimeMillis()
        var nextLesson: PurchasedEntity? = null
        viewModel.handler.removeCallbacksAndMessages(null)
        // Only lesson types 0 and 1 count. The first live lesson (playStatus 4) ends the whole
        // scan. Lessons with playStatus 3 compete for the earliest start.
        list?.forEach { section ->
            section.header.childList?.forEach { entity ->
                if (entity.lessonType == 0 || entity.lessonType == 1) {
                    when (entity.playStatus) {
                        4 -> {
                            // Example: finish at 10:40, now 10:00 → remain 40 min, so the board
                            // shows now and hides in 40 min. If finish has passed, the method
                            // returns without showing anything and without scanning the other
                            // lessons.
                            val remain = (entity.finish ?: 0L) - System.currentTimeMillis()
                            if (remain <= 0L) {
                                return
                            }
                            activity.showLiveBoard(entity)
                            viewModel.handler.postDelayed({ activity.hideLiveBoard() }, remain)
                            return
                        }
                        3 -> {
                            // A missing playTime gives Long.MAX_VALUE − now, which is still below
                            // the initial minDelay, so such a lesson is picked when nothing
                            // earlier exists.
                            val delay = (entity.playTime ?: Long.MAX_VALUE) - now
                            if (delay < minDelay) {
                                minDelay = delay
                                nextLesson = entity
                            }
                        }
                    }
                }
            }
        }
        // Example: now 10:00, lessons start at 10:30 and 11:00 → minDelay 30 min, the 10:30 lesson
        // is chosen, and the board shows at 10:30 and hides at its finish.
        val element = nextLesson
        if (element != null) {
            val remain = (element.finish ?: 0L) - System.currentTimeMillis()
            // A chosen lesson whose finish time has already passed, or is missing, shows nothing.
            if (remain <= 0L) {
                return
            }
            // A start time already reached (delay ≤ 0) shows the board at once; otherwise it is
            // posted after minDelay.
            if (minDelay <= 0L) {
                activity.showLiveBoard(element)
            } else {
                viewModel.handler.postDelayed({ activity.showLiveBoard(element) }, minDelay)
            }
            // The hide delay is measured from now to finish, independently of the show delay.
            viewModel.handler.postDelayed({ activity.hideLiveBoard() }, remain)
        }
    }

    /*是否自动展开并定位到正在学习的课程*/
    private fun isScrollToFirstLearningLesson()= arguments?.getBoolean(AUTO_EXPAND) ?: false

    /**
     * 课程分组列表的Adapter，Header可吸顶
     */
    private class GroupSectionAdapter<P : PlayBackGroup<P>>(private val outer: PurchasedGroupLessonsFragment<P>) :
        QMUIStickySectionAdapter<P, PurchasedEntity, QMUIStickySectionAdapter.ViewHolder>() {

        /**
         * Runs before the adapter diffs old and new lists, so the old fold state can be carried
         * over to the new sections.
         */
        override fun beforeDiffInSet(
            oldData: MutableList<QMUISection<P, PurchasedEntity>>?,
            newData: MutableList<QMUISection<P, PurchasedEntity>>?
        ) {
            outer.compareOldListAndNewList(oldData, newData)
        }

        /**
         * The header holder is flagged for sticky use, so the pinned copy of the header is bound
         * with the same layout.
         */
        override fun onCreateSectionHeaderViewHolder(parent: ViewGroup): QMUIStickySectionAdapter.ViewHolder {
            val holder: QMUIStickySectionAdapter.ViewHolder =
                AbsSectionGroupFragment.QuiGroupParentViewHolder(
                    parent.context.getViewByResourceId(
                        R.layout.frag_playback_lesson_item_header,
                        parent
                    )
                )
            holder.isForStickyHeader = true
            return holder
        }

        /**
         * Custom items have no content; an empty View is enough.
         */
        override fun onCreateCustomItemViewHolder(parent: ViewGroup, viewType: Int): QMUIStickySectionAdapter.ViewHolder {
            return AbsSectionGroupFragment.QuiGroupParentViewHolder(View(parent.context))
        }

        /**
         * Section loading rows render nothing; an empty View is used.
         */
        override fun onCreateSectionLoadingViewHolder(parent: ViewGroup): QMUIStickySectionAdapter.ViewHolder {
            return AbsSectionGroupFragment.QuiGroupParentViewHolder(
                View(parent.context)
            )
        }

        /**
         * Content is not bound here; onBindSectionItem fills the view through
         * depositAdapter.bindItem.
         */
        override fun onCreateSectionItemViewHolder(parent: ViewGroup): QMUIStickySectionAdapter.ViewHolder {
            return AbsSectionGroupFragment.QuiGroupParentViewHolder(
                parent.context.getViewByResourceId(
                    R.layout.frag_live_lesson_item,
                    parent
                )
            )
        }

        //数据绑定
        override fun onBindSectionHeader(
            holder: QMUIStickySectionAdapter.ViewHolder?,
            position: Int,
            section: QMUISection<P, PurchasedEntity>?
        ) {

            // Header binding: the click toggle, the learned/total progress, the current-lesson
            // marker and the fold-dependent background.
            if (null == section || null == holder) {
                return
            }
            val group_title_item = holder.itemView ?: return
            group_title_item.findViewById<View>(R.id.playback_item_header_item)
                .setOnClickListener {
                    // 点击相应
                    val pi = if (holder.adapterPosition == -1) position else holder.adapterPosition
                    toggleFold(pi, true)
                    // When the section is now open, the list scrolls to its first child with
                    // togglePoint 1 or 2 and tells the activity. The method returns there, so
                    // tracking is skipped in that case.
                    if (!section.isFold) {
                        for (item in section.header.childList ?: emptyList()) {
                            if ((item.togglePoint == 1 || item.togglePoint == 2)) {
                                scrollToSectionItem(section, item, true)
                                (outer.activity as? PurchasedLessonActivity)?.onLessonLocated()
                                return@setOnClickListener
                            }
                        }
                    } else if (pi == 0) {
                        // A closed first section scrolls its header back into view.
                        scrollToSectionHeader(section, true)
                    }

                    if (outer is PersonalServiceFragment) {
                        trackerPersonalServiceGroup(!section.isFold)
                    } else {
                        trackerLessonGroupClick(section)
                    }
                }
            // A child counts as learned if any one of the four checks passes. Example: a learned
            // video, a DONE type-3 exercise and an unlearned type-5 review → learned 2, real count
            // 2, label "2/2 节".
            var learnedNumber = section.header.childList?.count { purchaedEntity ->
                purchaedEntity.learnedStatus == 1 ||
                        (purchaedEntity.lessonType == 3 && purchaedEntity.exercise?.status == ExeState.DONE.value) ||
                        (purchaedEntity.lessonType == 4 && purchaedEntity.stageTest?.stageTestStatus == ExeState.DONE.value) ||
                        (purchaedEntity.serviceType == 7 && purchaedEntity.report?.status == 1)
            }
            /*除去点评作业*/
            val realCourseCount = section.header.childList?.count { purchaedEntity ->
                purchaedEntity.lessonType != 5
            }
            val title = group_title_item.findViewById<TextView>(R.id.playback_item_header_title)
            title.text = section.header.titleStr
            val progressTxt = group_title_item.findViewById<TextView>(R.id.item_header_progress_text)
            progressTxt.text = "$learnedNumber/$realCourseCount 节"
            // When childList is null both counts are null; the bar falls back to 0/0, while the
            // label text shows "null/null 节".
            group_title_item.findViewById<ProgressBar>(R.id.item_header_progress).max =
                realCourseCount ?: 0
            group_title_item.findViewById<ProgressBar>(R.id.item_header_progress).progress =
                learnedNumber ?: 0
            // The marker shows only when exactly one child has togglePoint 1.
            val last_course_number = section.header.childList?.count {
                it.togglePoint == 1
            } ?: 0
            group_title_item.findViewById<TextView>(R.id.item_header_last)
                .setViewVisibleOrGone(last_course_number == 1)
            //刷新sticky adapter中的View
            group_title_item.findViewById<ImageView>(R.id.playback_item_header_expandable)
                .setImageResource(if (!section.isFold) R.drawable.ic_list_open else R.drawable.ic_list_close)
            // Folded or empty: a fully rounded white header with its bottom divider and no shadow.
            // Open: top-half rounding and a shadow with no divider, so the header joins the item
            // rows below.
            if (section.isFold || section.header.childList.isNullOrEmpty()) {
                group_title_item.findViewById<ImageView>(R.id.shadow).gone()
                group_title_item.findViewById<View>(R.id.playback_item_header_item)
                    .setBackgroundResource(R.drawable.rectangle_5dp_white)
                group_title_item.findViewById<View>(R.id.diver_bottom)
                    .visible()
            } else {
                group_title_item.findViewById<ImageView>(R.id.shadow).visible()
                group_title_item.findViewById<View>(R.id.playback_item_header_item)
                    .setBackgroundResource(R.drawable.rectangle_5dp_white_top_half)
                group_title_item.findViewById<View>(R.id.diver_bottom)
                    .gone()
            }
        }

        override fun onBindSectionItem(
            holder: QMUIStickySectionAdapter.ViewHolder?,
            position: Int,
            section: QMUISection<P, PurchasedEntity>?,
            itemIndex: Int
        ) {
            // Positions with no item, or holders with no view, are skipped.
            section?.getItemAt(itemIndex)?.also {
                holder?.itemView?.also { itemView ->
                    outer.depositAdapter.bindItem(
                        outer,
                        outer.viewModel,
                        itemView,
                        it
                    )
                    // The last row gets 10 dp of bottom padding and bottom-half rounding to close
                    // the card. Other rows are reset to no padding and plain white, because
                    // recycled views may carry the last-row style.
                    if (itemIndex + 1 == section.itemCount) {

                        itemView.findViewById<FrameLayout>(R.id.item_container)
                            .setPadding(0, 0, 0, DensityUtils.dp2Pixels(outer.requireContext(),10f))
                        itemView.findViewById<View>(R.id.item_total_layout)
                            .setBackgroundResource(R.drawable.rectangle_5dp_white_bottom_half)

                    } else {
                        itemView.findViewById<FrameLayout>(R.id.item_container)
                            .setPadding(0, 0, 0, 0)
                        itemView.findViewById<ViewGroup>(R.id.item_total_layout)
                            .setBackgroundColor(getColorCompat(outer.requireActivity(), R.color.white))

                    }
                }
            }

        }

        /**
         * show is true when the section is open after the click; the category content is "展开" or
         * "收起" accordingly.
         */
        private fun trackerPersonalServiceGroup(show: Boolean) {
            EventTracker.trackEvent(
                (outer.activity as PurchasedLessonActivity).pageInfo(),
                AppEvent.stageNameClick,
                TrackParams.buildParams(
                    categoryType = outer.activityViewModel.currentCourseId(),
                    categoryContent = if (show) "展开" else "收起"
                )
            )
        }

        /**
         * operationType is read after the toggle: "1" when now folded, "0" when open. rank is "0"
         * for display type 0 or 1 and "1" otherwise, including null.
         */
        private fun trackerLessonGroupClick(section: QMUISection<P, PurchasedEntity>){
            val type = outer.activityViewModel.currentCourseId()
            val operationType = if (section.isFold) "1" else "0"
            val category = section.header?.titleStr ?: "默认课程"
            val subjectType =  outer.activityViewModel.lessonInfoLiveData().value?.displayType
            val rank = if (subjectType == 0) "0" else if (subjectType == 1) "0" else "1"

            // Compares exact class names, so subclasses of the two stage fragments get
            // subjectGroupClick.
            val event = if (outer.javaClass.name == StageGroupLessonsFragment::class.java.name
                || outer.javaClass.name == StageDetailLessonsFragment::class.java.name){
                AppEvent.stageGroupClick
            }else{
                AppEvent.subjectGroupClick
            }

            val params = TrackParams.buildParams(
                categoryType = type,
                category = category,
                categoryContent = operationType,
                rank = rank
            ).apply {
                // A header with no id is reported as group id "0".
                put("lessonGroupid", (section.header?.id ?: 0).toString())//分组id
            }
            EventTracker.trackEvent((outer.activity as PurchasedLessonActivity).pageInfo(),
                event, params)
        }

    }

    /**
     * 比较老数据和新网络数据展开状态，采用老数据展开状态进行展示
     */
    protected open fun compareOldListAndNewList(
        oldData: MutableList<QMUISection<P, PurchasedEntity>>?,
        newData: MutableList<QMUISection<P, PurchasedEntity>>?
    ) {
        // Sections are matched by getId(). Every new section with that id takes the old section's
        // isFold value; unmatched new sections keep their own. This runs from beforeDiffInSet, before
        // the diff is applied.
        oldData?.forEach {
            // If two old sections share an id, the later one's isFold wins, since it is applied
            // last.
            newData?.forEach innerFor@{ group ->
                if (it.header.id == group.header.id) {
                    group.setFold(it.isFold)
                    return@innerFor
                }
            }
        }
    }

    private fun initGroupAdapter() {
        // A new adapter is built on each call and bound to the list view, replacing any earlier
        // one.
        groupAdapter = GroupSectionAdapter(this)
        recyclerView.setAdapter(groupAdapter, true)
    }

    /**
     * 监听下载状态，课程下载完成后通知ViewModel
     */
    private fun initDownloadObserver() {
        // The observer is tied to this fragment's lifecycle. Only lesson downloads whose status is
        // 1 reach the view model; other items and statuses are ignored.
        DownloadFileUtils.uiNotifyLiveData.observe(this, Observer<IDownloadItem> {
            if (it is IDownloadLesson) {
                if (it.downloadStatus == 1) {
                    viewModel.onLessonDownloaded(it.lessonId)
                }
            }
        })
    }

}
