/*
 * Shows one day's after-class tasks for a course as a list, plus a check-in button that sits under
 * the list. The list comes from a LiveData supplied by a subclass. The button's text and
 * background come from the view model's single-day summary, and its visibility is set by the
 * subclass. Tapping a row first selects that lesson on the hosting PurchasedLessonActivity's view
 * model, then routes by task type to a player, exam, QR-code dialog or mini program. For the mini
 * program, a loading dialog is shown on tap and cleared when listenSystemLiveData emits. Every
 * getter here casts activity to PurchasedLessonActivity, so the fragment must be attached to that
 * activity.
 */
package com.zenletia.galtabex.lesson.afterClass.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.launchUriAction
import com.zenletia.common.showNetRequestDialog
import com.zenletia.galtabex.R
import com.zenletia.galtabex.calendar.netstate.PlayUtils
import com.zenletia.galtabex.common.EventInterceptor
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.common.text.buildSpanned
import com.zenletia.galtabex.listen.label.applyLabelStyle
import com.zenletia.galtabex.lesson.afterClass.model.CalendarTaskSingleItem
import com.zenletia.galtabex.lesson.afterClass.model.CalendarTaskType
import com.zenletia.galtabex.lesson.afterClass.model.DayTaskState
import com.zenletia.galtabex.lesson.afterClass.model.ExeState
import com.zenletia.galtabex.lesson.afterClass.model.TaskState
import com.zenletia.galtabex.lesson.afterClass.viewmodel.TaskViewModel
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeSpacialWordGuideActivity
import com.zenletia.galtabex.lesson.purchased.bean.StageTest
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedGroupLessonsFragment
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity
import com.zenletia.galtabex.lesson.purchased.ui.TaskQRCodeGuideDialog
import com.zenletia.galtabex.push.PushActionModel
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.push.model.bean.WxMiniProgram
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import kotlinx.android.synthetic.main.fragment_single_day_task_layout.*
import kotlinx.android.synthetic.main.list_item_calendar_task.view.*

abstract class SingleDayTaskFragment : AbsFragment<TaskViewModel>() {
    // Re-read from the host activity's view model on each access rather than cached, so it always
    // reflects the activity's current course.
    private val courseId: String
        get() = (activity as PurchasedLessonActivity).viewModel.courseId
    // The same TaskViewModel instance serves the observed LiveData, the retry request and the
    // mini-program request below.
    override fun createViewModel(): TaskViewModel {
        return FragmentViewModels.createFragmentActivityViewModel(this, TaskViewModel::class.java)
    }

    // Lazy because it captures the synthetic single_day_task_list view, which only exists once the
    // layout is inflated; first touched in delayInit.
    private val dayLessonAdapter by lazy {
        SimpleRecyclerViewAdapter<CalendarTaskSingleItem>(single_day_task_list, R.layout.list_item_calendar_task) { _, view, item, _ ->
            view.task_title.text = item.title
            view.task_subtitle.text = item.subTitle

            // Styling and text are both keyed on lessonType, so a new type needs a case in
            // applyLabelStyle and in the when below.
            view.task_label.applyLabelStyle(item.lessonType)

            // A lessonType outside 1–4 yields an empty string, which hides the label. Type 1 picks
            // between two texts on playStatus 5.
            view.task_label.text = when (item.lessonType) {
                2 -> "录播"
                1 -> if (item.playStatus == 5) "回放" else "直播"
                3 -> "练习"
                4 -> "测试"
                else -> ""
            }.apply {
                view.task_label.setViewVisibleOrGone(isNotEmpty())
            }

            // The row button and the arrow are mutually exclusive: showShareButton() true shows
            // the button and hides the arrow.
            view.task_button.setPracticeGotoButtonText(item.state, item.stageTest)
            view.task_button.setViewVisibleOrGone(showShareButton())
            view.recommend_arrow.setViewVisibleOrGone(!showShareButton())
            // The lesson is selected on the activity before dispatch, so it happens even for a
            // null type, where nothing else runs.
            view.item.setFilterClickListener {
                (activity as PurchasedLessonActivity).viewModel.selectLesson(item.lessonId)
                item.type?.run {
                    when (this) {
                        CalendarTaskType.CLASS -> clickClass(item)
                        CalendarTaskType.CLASS_TEST -> clickClassTest(item)
                        CalendarTaskType.SPECIFIC_TEST -> clickSpecificTest(item)
                        CalendarTaskType.MINI_PROGRAM -> clickMiniProgram(item)
                        CalendarTaskType.SERVICE_CODE -> onClickServiceCode(item)
                        // TRAINING passes no tracker action, so unlike CLASS_TEST it opens the
                        // exam list without logging an event.
                        CalendarTaskType.TRAINING -> onClickTest(item.practiceName ?: "课后训练", item, null)
                        CalendarTaskType.STAGE_TEST -> clickStageTest(item.lessonId, item.stageTest, item.lesson?.needPersonTrainer)
                    }
                }
            }
        }
    }

    // The adapter is attached before the observers are registered, so the first emission already
    // has somewhere to bind.
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        single_day_task_list.adapter = dayLessonAdapter
        task_card_title.text = getCardTitle()
        getDataSourceLiveData().observe(this, Observer {
            // 由子类决定是否显示打卡按钮
            btn_share.setViewVisibleOrGone(isShowTaskButton(it))
            dayLessonAdapter.resetBindingDatas(it)
        })
        // The summary also carries the date and punch count that the button's click handler reads
        // later.
        viewModel.getSingleDayOriginalLiveData().observe(this, Observer {
            // 这里回传回来的空的情况下，按照未完成状态进行展示
            if (it != null && it.status == DayTaskState.PUNCHED.value) {
                btn_share.run {
                    // The button stays enabled even when punched, so tapping it can still open the
                    // share screen; only the background changes.
                    isEnabled = true
                    setBackgroundResource(R.drawable.after_class_practice_big_button_disable_bg)
                }
                btn_share.text = "已完成今天的全部任务"
            } else {
                btn_share.run {
                    isEnabled = true
                    setBackgroundResource(R.drawable.after_class_practice_big_button_bg)
                }
                // For example, punchNum 3 shows the count in the text, while 0 or a null summary
                // shows the bare label.
                if ((it?.punchNum ?: 0) > 0) {
                    btn_share.text = "打卡 (${it?.punchNum ?: 0}人已打卡)"
                } else {
                    btn_share.text = "打卡"
                }
            }

        })
        // Emits the result of getMiniProgramSystem started in clickMiniProgram; the loading dialog
        // shown there is dismissed here whether or not a result arrived.
        viewModel.listenSystemLiveData.observe(this, Observer {
            activity?.dismissLoadingDialog()
            it?.run {
                // The mini-program data is serialized to a JSON object, wrapped as a push action
                // and serialized again, so it goes through the same PushDispatcher path as a
                // received push.
                val wxMiniProgram = WxMiniProgram(miniProgramName, jumpUrl, 0)
                val pushJson = JsonParser().parse(Gson().toJson(wxMiniProgram)).asJsonObject
                val pushActionModel = PushActionModel("wxMiniProgram", "response", pushJson)
                PushDispatcher.pushFromJson(Gson().toJson(pushActionModel), PushDelegate(fragment = this@SingleDayTaskFragment))
            }
        })

        // The status comes from the summary's current value at click time; a null summary or an
        // unknown status does nothing except log.
        btn_share.setOnClickListener {
            val data = viewModel.getSingleDayOriginalLiveData().value
            when (data?.status) {
                DayTaskState.ENABLE.value -> {
                    CalendarUndoDialog.Builder(requireActivity())
                            .setIcon(R.drawable.img_playback_noclass)
                            .setTitle("任务还没完成")
                            .setSubTitle("所有任务都完成才能打卡噢")
                            .setRightButtonText("知道了")
                            .create()
                            .show()
                }
                // Both DONE and PUNCHED open the share screen, keyed by course_id and the
                // summary's date.
                DayTaskState.DONE.value, DayTaskState.PUNCHED.value -> {
                    val taskId = viewModel.getSingleDayOriginalLiveData().value?.date
                    val intent = Intent(activity, TaskDoneShareActivity::class.java)
                    intent.putExtra("course_id", courseId)
                    intent.putExtra("date", taskId)
                    startActivity(intent)
                }
                else -> {
                }
            }
            // Maps the status to 0/1/2 for tracking; null or unknown status counts as 0, and a
            // missing punchNum is logged as 1.
            val punchState = when (data?.status) {
                DayTaskState.ENABLE.value -> 0
                DayTaskState.DONE.value -> 1
                DayTaskState.PUNCHED.value -> 2
                else -> 0
            }
            EventTracker.trackEvent(
                (activity as PurchasedLessonActivity).pageInfo(), AppEvent.attendanceClick,
                TrackParams.buildParams(courseId = courseId, itemTypeName = punchState.toString(), itemCount = "${data?.punchNum ?: 1}")
            )

        }
    }

    // Subclasses return false to show the arrow instead of the per-row button.
    open fun showShareButton() = true
    abstract fun getCardTitle(): String
    abstract fun getDataSourceLiveData(): LiveData<ArrayList<CalendarTaskSingleItem>>
    // Receives the list just observed, which may be null.
    abstract fun isShowTaskButton(t: ArrayList<CalendarTaskSingleItem>?): Boolean

    override fun showContentPage() {
        super.showContentPage()
        single_day_task_list.setViewVisible()
    }

    // The error page is only shown while the list has no items. Its retry ignores the passed
    // listener and re-requests the day's data. Once items exist, a failure keeps the content
    // visible.
    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: java.util.ArrayList<String>, imgResourceId: Int) {
        if (dayLessonAdapter.getRvDatas().isNullOrEmpty()) {
            super.showErrorPage(View.OnClickListener {
                viewModel.requestSingleDayData(courseId)
            }, errorMsgs, imgResourceId)
        } else {
            showContentPage()
        }
    }

    // The tracking lambda only runs when onClickTest actually opens the exam list, not when it
    // shows the locked dialog.
    private fun clickClassTest(item: CalendarTaskSingleItem) {
        onClickTest(item.practiceName ?: "课后训练", item) {

            EventTracker.trackEvent(
                (activity as PurchasedLessonActivity).pageInfo(), AppEvent.missionPracticeClick,
                map = TrackParams.buildParams(courseId = courseId,
                    itemTypeName = if (item.lesson != null) "一般课后训练" else " 独立课后训练",
                    trackPosition = "任务列表")
            )
        }
    }

    // A task without a lesson does nothing. The lesson's courseId is written before the
    // interceptor check, so the check and the player both see it.
    private fun clickClass(item: CalendarTaskSingleItem) {
        item.lesson?.run {
            courseId = this@SingleDayTaskFragment.courseId
            // When the interceptor swallows the tap, neither tracking nor the player runs.
            if (EventInterceptor.shouldSkipEvent(this)) {
                return
            } else {
                EventTracker.trackEvent((activity as PurchasedLessonActivity).pageInfo(), AppEvent.missionLessonClick,
                    map = TrackParams.buildParams(
                        courseId = this@SingleDayTaskFragment.courseId, lessonId = lessonId, itemTypeName = item.classify, trackPosition = PlayUtils.getLessonContent(this)
                    ))
            }
            // A lesson that has not begun shows its start time as HH:mm from begin, instead of
            // opening the player.
            if (!PlayUtils.isLessonBeginning(this)) {
                CalendarUndoDialog.Builder(requireActivity())
                    .setIcon(R.drawable.img_offlinedownload_nocourse)
                    .setTitle("课程还没开始")
                    .setSubTitle(("课程会在${TimeFormatter.formatTime(begin, "HH:mm")}开始直播"))
                    .setRightButtonText("知道了")
                    .create()
                    .show()
                return
            }
            PlayUtils.openPlayer(this, false)
        }
    }

    // Uses a safe cast, so courseId may be null here. needPersonTrainer 1 maps to "0"; any other
    // value, including null, maps to "1".
    private fun clickStageTest(lessonId: String?, test: StageTest?, needPersonTrainer: Int?) {
        val courseId = (activity as? PurchasedLessonActivity)?.viewModel?.courseId
        PurchasedGroupLessonsFragment.gotoExam(courseId, lessonId, test, if (needPersonTrainer == 1) "0" else "1", true)
    }

    // A null or empty url falls back to the guide activity; either way the event is logged with
    // the day's total.
    private fun clickSpecificTest(item: CalendarTaskSingleItem) {
        val url = item.url
        if (url.isNullOrEmpty()) {
            val intent = Intent(activity, AfterClassPracticeSpacialWordGuideActivity::class.java)
            intent.putExtra("course_id", courseId)
            startActivity(intent)
        } else {
            url.launchUriAction(requireActivity())
        }
        EventTracker.trackEvent((activity as PurchasedLessonActivity).pageInfo(), AppEvent.missionWordClick,
            map = TrackParams.buildParams(courseId = courseId, itemCount = "${item.todayTotal}"))
    }

    // Two events fire on open: the task click and the window show.
    private fun onClickServiceCode(item: CalendarTaskSingleItem) {
        EventTracker.trackEvent(
            (activity as PurchasedLessonActivity).pageInfo(), AppEvent.missionWxserviceClick,
            TrackParams.buildParams(courseId = courseId)
        )
        EventTracker.trackEvent((activity as? PageInfoProvider)?.pageInfo(), AppEvent.wxServiceWindowShow, TrackParams.buildParams(courseId, trackPosition = "关注任务"))

        // A missing url is passed as an empty string rather than skipping the dialog.
        TaskQRCodeGuideDialog.Builder(requireActivity())
                .setQrCodeUrl(item.url ?: "")
                .setBtnListener {
                    // The save-button and cancel callbacks each log their own event with the same
                    // track position.
                    EventTracker.trackEvent((activity as? PageInfoProvider)?.pageInfo(), AppEvent.saveQrcodeClick, TrackParams.buildParams(courseId, trackPosition = "关注任务"))
                }
            .setCancelListener {
                EventTracker.trackEvent((activity as? PageInfoProvider)?.pageInfo(), AppEvent.wxservicewindowcloseClick, TrackParams.buildParams(courseId, trackPosition = "关注任务"))
            }
            .create()
            .show(childFragmentManager, TaskQRCodeGuideDialog::class.simpleName)

    }

    /**
     * 点击查看听力小程序
     */
    private fun clickMiniProgram(item: CalendarTaskSingleItem) {
        // Only ENABLE proceeds. If courseId or miniProgramId is null the tap is silently ignored,
        // with no loading dialog and no tracking.
        if (item.state == DayTaskState.ENABLE.value) {
            (activity as? PurchasedLessonActivity)?.viewModel?.courseId?.let {
                item.miniProgramId?.run {
                    // Paired with dismissLoadingDialog in the listenSystemLiveData observer.
                    activity?.showNetRequestDialog()
                    viewModel.getMiniProgramSystem(it, this)
                    EventTracker.trackEvent((activity as PurchasedLessonActivity).pageInfo(), AppEvent.missionListenClick,
                            map = TrackParams.buildParams(courseId = courseId))
                }
            }
        } else {
            // Any other state shows the locked dialog, with lockSubTitle or an empty subtitle.
            CalendarUndoDialog.Builder(requireActivity())
                .setIcon(R.drawable.img_offlinedownload_nocourse)
                .setTitle("小程序未解锁")
                .setSubTitle(item.lockSubTitle ?: "")
                .setRightButtonText("知道了")
                .create()
                .show()
        }
    }

    // Any state other than UNOPEN opens the exam list for the lesson and course. UNOPEN builds a
    // three-colour message naming failLessonName and the title.
    private fun onClickTest(title: String, item: CalendarTaskSingleItem, trackerAction: (() -> Unit)?) {
        if (item.state != TaskState.UNOPEN.value) {
            TaskExamListActivity.start(requireActivity(), "${item.lessonId}", courseId)
            trackerAction?.invoke()
        } else {
            val sourceSpanned = buildSpanned {
                appendColor(requireContext().getColorCompat(R.color.light_gray_a8a8a8), "先听完")
                appendColor(requireContext().getColorCompat(R.color.black_323232), "「${item.failLessonName}」")
                appendColor(requireContext().getColorCompat(R.color.light_gray_a8a8a8), "才可以进行${title}")
            }
            CalendarUndoDialog.Builder(requireActivity())
                .setIcon(R.drawable.img_playback_noclass)
                .setTitle("请先完成听课")
                .setSubTitle(sourceSpanned)
                .setRightButtonText("知道了")
                .create()
                .show()
        }
    }

    // The text colour is reset first because rows are recycled and two branches change it.
    // background.level selects which level of the button's background drawable is shown.
    private fun TextView.setPracticeGotoButtonText(status: Int?, stageTest: StageTest?) = run {
        setTextColor(context.getColorCompat(R.color.btn_txt_black))
        when (status) {
            ExeState.CORRECTING.value -> {
                text = "批改中"
                background.level = 0
            }
            ExeState.DISABLE.value -> {
                text = "未解锁"
                setTextColor(context.getColorCompat(R.color.gray_cc))
                background.level = 3
            }
            ExeState.DOING.value, ExeState.UNDO.value -> {
                text = "去完成"
                background.level = 0
            }
            ExeState.LOCKED.value -> {
                text = "已过期"
                setTextColor(context.getColorCompat(R.color.gray_cc))
                background.level = 3
            }
            ExeState.DONE.value -> {
                // Within DONE, a stageTestStatus of 3 or 4 switches the text and level; a null
                // stageTest falls to else.
                when (stageTest?.stageTestStatus) {
                    3, 4 -> {
                        text = "查询成绩"
                        background.level = 0
                    }
                    else -> {
                        text = "已完成"
                        background.level = 1
                    }
                }
            }
            else -> {
            }
        }
    }

    // Inflated by AbsFragment; the synthetic view references used above resolve against this
    // layout.
    override fun getContentId(): Int = R.layout.fragment_single_day_task_layout


}
