/*
 * Fills the shared lesson row and wires its tap. bindLessonItem and bindItem both set the texts
 * through bindRow; they differ in the time pattern and in what a tap does. In the live and
 * all-lessons lists, an exercise row (lessonType 3) asks the view model for its exercise. Every
 * other tap goes to openLesson, which picks the target by lessonType.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.calendar.netstate.PlayUtils
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.lesson.evaluate.CommentActivity
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity
import com.zenletia.galtabex.lesson.purchased.vm.PurchasedLessonViewModel

/**
 * Binds a lesson row (frag_live_lesson_item) of the purchased-lesson lists and opens what a tap on
 * it leads to: the player for a lesson, the exercise, the stage test or the homework review.
 */
class PurchasedListAdapter {

    /**
     * A row of the live or all-lessons list; [isLive] shows the start time instead of the date.
     */
    fun bindLessonItem(fragment: Fragment, viewModel: PurchasedLessonViewModel, view: View, data: PurchasedEntity, isLive: Boolean) {
        // Live rows drop the year (MM月dd日 HH:mm), while all-lessons rows keep it.
        bindRow(fragment, view, data, if (isLive) "MM月dd日 HH:mm" else "yyyy.MM.dd HH:mm")
        view.setFilterClickListener {
            when (data.lessonType) {
                // The exercise is fetched first, and the result arrives through the view model's
                // exeLiveData rather than opening here.
                3 -> viewModel.requestExercise(data)
                else -> openLesson(fragment, data)
            }
        }
    }

    /**
     * A row of a lesson group.
     */
    fun bindItem(fragment: Fragment, viewModel: PurchasedLessonViewModel, view: View, data: PurchasedEntity) {
        bindRow(fragment, view, data, "MM月dd日 HH:mm")
        view.setFilterClickListener { openLesson(fragment, data) }
    }

    private fun bindRow(fragment: Fragment, view: View, data: PurchasedEntity, timePattern: String) {
        view.findViewById<TextView>(R.id.lesson_title_tv).text = data.title
        view.findViewById<TextView>(R.id.lesson_teacher_tv).apply {
            text = data.teacherName
            setViewVisibleOrGone(!data.teacherName.isNullOrEmpty())
        }
        // A row with no playTime gets an empty time.
        view.findViewById<TextView>(R.id.lesson_time_tv).text =
            data.playTime?.let { TimeFormatter.formatTime(it, timePattern) } ?: ""
        view.findViewById<TextView>(R.id.lesson_status_tv).apply {
            text = PlayUtils.getLessonStateStrByStatus(data.playStatus)
            // Rows that are live now (playStatus 4) are orange, and every other status is gray.
            setTextColor(fragment.requireContext().getColorCompat(if (data.playStatus == 4) R.color.orange1 else R.color.gray_6d))
        }
        // Shown only for learnedStatus 1; null or any other value hides it.
        view.findViewById<View>(R.id.lesson_learned_tv).setViewVisibleOrGone(data.learnedStatus == 1)
    }

    private fun openLesson(fragment: Fragment, data: PurchasedEntity) {
        // A missing course id is passed on as an empty string.
        val courseId = data.courseId ?: ""
        // A lessonType other than 0, 1, 3, 4 or 5, or a null one, opens nothing.
        when (data.lessonType) {
            0, 1 -> PlayUtils.openPlayer(data.toLesson())
            3 -> PurchasedGroupLessonsFragment.gotoAfterClass(courseId, exe = data.exercise)
            4 -> PurchasedGroupLessonsFragment.gotoExam(courseId, data.lessonId, data.stageTest, "lessonList", true)
            // Started for a result with the request code the activity's onActivityResult checks,
            // so the activity can update the comment count.
            5 -> CommentActivity.start(fragment.requireActivity(), courseId, data.lessonId ?: "",
                PurchasedGroupLessonsFragment.REQUESTCODE_REFRESH_COMMENT_COUNT)
        }
    }
}
