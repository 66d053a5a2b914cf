/*
 * Shows one RecyclerView list that mixes plain strings, Exe headers, CalendarTaskLesson rows and
 * SubExe practice rows, picking the view type from each item's runtime class. Each bind sets the
 * row's title, background and state icon from its status, then attaches click handlers. Those
 * handlers open a lesson player, a link, the practice screen, the result screen or a redo dialog,
 * and most of them send a tracking event first. The hosting TaskExamListActivity is found lazily
 * from the RecyclerView's context, and its intent supplies the course and lesson ids that
 * navigation passes on.
 */
package com.zenletia.galtabex.lesson.afterClass.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.common.launchUriAction
import com.zenletia.galtabex.R
import com.zenletia.galtabex.calendar.netstate.PlayUtils
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.lesson.afterClass.model.CalendarTaskLesson
import com.zenletia.galtabex.lesson.afterClass.model.Exe
import com.zenletia.galtabex.lesson.afterClass.model.ExeState
import com.zenletia.galtabex.lesson.afterClass.model.SubExe
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeActivity
import com.zenletia.galtabex.lesson.practice.ui.AfterClassPracticeResultActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams

/**
 * Items are typed Any because one list holds strings, headers, lessons and exercises, and
 * getItemViewType tells them apart.
 */
class TaskExamAdapter(recyclerView: RecyclerView) : SimpleRecyclerViewAdapter<Any>(recyclerView, R.layout.task_exam_list_item_layout) {

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_ITEM = 2
        const val TYPE_LESSON = 3
        const val TYPE_HEADER = 4
    }

    /**
     * The delegate defers the context cast until first use, so it does not run while the adapter
     * is built. The cast throws if the context is not a TaskExamListActivity.
     */
    private val activity: TaskExamListActivity by lazy(ActivityLazyHolder(recyclerView))

    /**
     * The value is read from the activity intent's "course_id" extra on every access and is not
     * cached.
     */
    private val courseId: String get() = activity.intent.getStringExtra("course_id")

    private val lessonId: String get() = activity.intent.getStringExtra("lesson_id")

    /**
     * Branches are tested top to bottom and the first class that matches wins. Anything that is
     * not a SubExe, CalendarTaskLesson or Exe, such as a String title, becomes TYPE_TITLE.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is SubExe -> TYPE_ITEM
        is CalendarTaskLesson -> TYPE_LESSON
        is Exe -> TYPE_HEADER
        else -> TYPE_TITLE
    }

    /**
     * The dispatch calls getItemViewType again, so each cast below matches the class that chose
     * the type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // A title row's root view is used directly as its TextView.
            TYPE_TITLE -> (holder.itemView as TextView).text = getItem(position) as String
            TYPE_LESSON -> bindLesson(holder.itemView, getItem(position) as CalendarTaskLesson, position)
            TYPE_HEADER -> bindTitle(holder.itemView, getItem(position) as Exe)
            else -> bindTaskItem(holder.itemView, getItem(position) as SubExe, position)
        }
    }

    /**
     * TYPE_LESSON and TYPE_ITEM both fall to the else branch and share the item layout, so lesson
     * rows and practice rows are told apart only by how they are bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                TYPE_TITLE -> CacheViewHolder(recyclerView.context.getViewByResourceId(R.layout.task_exam_list_title_layout, recyclerView))
                TYPE_HEADER -> CacheViewHolder(recyclerView.context.getViewByResourceId(R.layout.task_exam_list_header_layout, recyclerView))
                else -> CacheViewHolder(recyclerView.context.getViewByResourceId(R.layout.task_exam_list_item_layout, recyclerView))
            }

    /**
     * Opens for a finished exercise that has no result page. The right button reopens practice in
     * redo mode, the left button reopens it without redo, and cancel only records an event.
     */
    private fun showRedoDialog(exe: SubExe) {
        CalendarUndoDialog.Builder(activity)
                .setIcon(R.drawable.after_class_redo_img)
                .setTitle("你已经完成过该练习")
                .setRightButtonText("")
                .setLeftButtonText("")
                .setCancelVisiable {
                    EventTracker.trackEvent(activity.pageInfo(), AppEvent.doneCancelClick, TrackParams.buildParams(
                            courseId = activity.trackCourseId(),
                            lessonId = activity.trackLessonId(),
                            elementId = exe.id.toString(),
                            tagsString = exe.tags
                    ))
                }
                .setRightListener {
                    // Both branches relaunch in redo mode. The only difference is that the
                    // one-more-click event is skipped when showDesc is 1.
                    if (exe.showDesc != 1) {
                        EventTracker.trackEvent(activity.pageInfo(), AppEvent.doneOneMoreClick, TrackParams.buildParams(
                                courseId = activity.trackCourseId(),
                                lessonId = activity.trackLessonId(),
                                elementId = exe.id.toString(),
                                tagsString = exe.tags
                        ))
                        launchQuestionActivity(exe, true)
                    } else {
                        launchQuestionActivity(exe, true)
                    }
                }
                .setLeftListener {
                    // This button is tracked as a look-answer click and opens practice with redo
                    // set to false.
                    EventTracker.trackEvent(activity.pageInfo(), AppEvent.doneLookAnswerClick, TrackParams.buildParams(
                            courseId = activity.trackCourseId(),
                            lessonId = activity.trackLessonId(),
                            elementId = exe.id.toString(),
                            tagsString = exe.tags
                    ))
                    launchQuestionActivity(exe, false)
                }
                .create()
                .show()
    }

    private fun bindTitle(view: View, exe: Exe) {
        // Everything below runs only when the font loads. If getFont yields null, a recycled
        // header keeps the text, visibility and listeners from its last bind.
        ResourcesCompat.getFont(recyclerView.context, R.font.after_class_num_font)?.let {
            view.findViewById<TextView>(R.id.rate_my).setSpannableText(RateTextFormatter(it, this, view, exe))
            // The record link shows only when showRecord is 1. A tap does nothing when recordUrl
            // is null.
            view.findViewById<TextView>(R.id.answer_record).setViewVisibleOrGone(exe.showRecord == 1)
            view.findViewById<TextView>(R.id.answer_record).setFilterClickListener {
                exe.recordUrl?.let { it.launchUriAction(activity) }
            }
            // Tapping the rate title shows correctRateDesc in a dialog, and does nothing when that
            // text is null.
            view.findViewById<TextView>(R.id.rate_title).setFilterClickListener {
                exe.correctRateDesc?.let {
                    CalendarUndoDialog.Builder(activity)
                            .setTitle(it)
                            .setRightButtonText("")
                            .create()
                            .show()
                }
            }
        }
    }

    /**
     * Lesson status maps to the row's look. DOING and UNDO get the undo background with no icon.
     * DISABLE and LOCKED get the same background with a lock icon. DONE gets the done background
     * and done icon.
     */
    private fun bindLesson(view: View, lesson: CalendarTaskLesson, position: Int) {
        view.findViewById<TextView>(R.id.title).text = lesson.lessonName
        when {
            lesson.status == ExeState.DOING.value || lesson.status == ExeState.UNDO.value -> {
                view.findViewById<View>(R.id.bg_img).setBackgroundResource(R.drawable.after_class_exam_list_item_undo_bg)
                view.findViewById<TextView>(R.id.state).text = ""
                view.findViewById<TextView>(R.id.state).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            lesson.status == ExeState.DISABLE.value || lesson.status == ExeState.LOCKED.value -> {
                view.findViewById<View>(R.id.bg_img).setBackgroundResource(R.drawable.after_class_exam_list_item_undo_bg)
                view.findViewById<TextView>(R.id.state).text = ""
                view.findViewById<TextView>(R.id.state).setCompoundDrawablesWithIntrinsicBounds(R.drawable.after_class_exam_list_lock_icon, 0, 0, 0)
            }
            lesson.status == ExeState.DONE.value -> {
                view.findViewById<View>(R.id.bg_img).setBackgroundResource(R.drawable.after_class_exam_list_item_done_bg)
                view.findViewById<TextView>(R.id.state).text = ""
                view.findViewById<TextView>(R.id.state).setCompoundDrawablesWithIntrinsicBounds(R.drawable.after_class_exam_list_done_icon, 0, 0, 0)
            }
            else -> {
                view.findViewById<TextView>(R.id.state).text = ""
                view.findViewById<TextView>(R.id.state).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        // The whole row is clickable. A tap is routed through launchLesson, including for a locked
        // lesson.
        view.setFilterClickListener { launchLesson(lesson) }
    }

    private fun launchLesson(lesson: CalendarTaskLesson) {
        // Both events are sent before the locked check, so a click on a locked lesson is still
        // tracked.
        EventTracker.trackEvent(activity.pageInfo(), AppEvent.electivesClick, TrackParams.buildParams(
                courseId = activity.trackCourseId(),
                lessonId = activity.trackLessonId(),
                tagsString = if (lesson.status == ExeState.LOCKED.value) "" else ""
        ))
        EventTracker.trackEvent(activity.pageInfo(), AppEvent.missionLessonClick, TrackParams.buildParams(
                courseId = courseId,
                lessonId = lesson.lessonId,
                elementType = lesson.classifyString,
                tagsString = PlayUtils.getLessonContent(lesson)
        ))
        // A locked lesson only shows an explanation dialog. Every other status opens the player.
        if (lesson.status == ExeState.LOCKED.value) {
            recyclerView.context.let {
                CalendarUndoDialog.Builder(it)
                        .setIcon(R.drawable.img_playback_noclass)
                        .setTitle("训练还没完成")
                        .setSubTitle("完成练习后才能解锁听课")
                        .setRightButtonText("")
                        .create()
                        .show()
            }
        } else {
            // The activity is the lifecycle owner, so LiveData stops delivering to the observer
            // once the activity is destroyed. The observer drops whatever the player reports.
            PlayUtils.openPlayer(lesson).observe(recyclerView.context as TaskExamListActivity, NoOpObserver.instance)
        }
    }

    /**
     * Exercise status maps to the row's look. DISABLE and UNDO get the undo background. DONE gets
     * the done background and done icon. DOING gets the doing background. Any other status leaves
     * bg_img unchanged on a recycled row.
     */
    private fun bindTaskItem(view: View, exe: SubExe, position: Int) {
        view.findViewById<TextView>(R.id.title).text = exe.name
        when {
            exe.status == ExeState.DISABLE.value || exe.status == ExeState.UNDO.value -> {
                view.findViewById<View>(R.id.bg_img).setBackgroundResource(R.drawable.after_class_exam_list_item_undo_bg)
                view.findViewById<TextView>(R.id.state).text = ""
                view.findViewById<TextView>(R.id.state).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            exe.status == ExeState.DONE.value -> {
                view.findViewById<View>(R.id.bg_img).setBackgroundResource(R.drawable.after_class_exam_list_item_done_bg)
                view.findViewById<TextView>(R.id.state).text = ""
                view.findViewById<TextView>(R.id.state).setCompoundDrawablesWithIntrinsicBounds(R.drawable.after_class_exam_list_done_icon, 0, 0, 0)
            }
            exe.status == ExeState.DOING.value -> {
                view.findViewById<View>(R.id.bg_img).setBackgroundResource(R.drawable.after_class_exam_list_item_doing_bg)
                view.findViewById<TextView>(R.id.state).text = ""
                view.findViewById<TextView>(R.id.state).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            else -> {
                view.findViewById<TextView>(R.id.state).text = ""
                view.findViewById<TextView>(R.id.state).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        // Clicks are routed by source. Source 1 opens url when it is set. Source 0 opens fresh
        // practice unless the status is DONE. For example, source 0, status DONE and showResult 1
        // opens the result screen, while showResult 0 opens the redo dialog. Any other source does
        // nothing.
        view.setFilterClickListener {
            when (exe.source) {
                1 -> exe.url?.let { it.launchUriAction(activity) }
                0 -> {
                    // A null status counts as not done here, so the fresh practice screen opens.
                    if (exe.status == null || exe.status != ExeState.DONE.value) {
                        launchQuestionActivity(exe, false)
                    } else {
                        if (exe.showResult == 1) {
                            launchResultActivity(exe)
                        } else {
                            showRedoDialog(exe)
                        }
                    }
                }
            }
        }
    }

    /**
     * The lesson and course ids come from the activity intent, not from the exercise. The class
     * type is taken from the activity.
     */
    private fun launchQuestionActivity(exe: SubExe, redo: Boolean) = AfterClassPracticeActivity.startPractice(activity, exe, "", lessonId, courseId, null, redo, activity.classType())

    /**
     * Only the course id is tracked before the result screen opens with the course id, lesson id
     * and exercise.
     */
    private fun launchResultActivity(exe: SubExe) {
        EventTracker.trackEvent(activity.pageInfo(), AppEvent.errorWordNoteClick, TrackParams.buildParams(courseId = courseId))
        AfterClassPracticeResultActivity.start(activity, courseId, lessonId, exe)
    }
}
