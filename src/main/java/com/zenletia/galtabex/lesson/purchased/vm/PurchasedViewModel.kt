/*
 * Holds the course id and title read from the launching intent, and drives two requests from
 * trigger LiveData. Setting lessonInfoTrigger loads the course's lesson info, and setting
 * selectedLessonId reloads one lesson of that course. Comment changes and the empty-tab flag are
 * plain LiveData that the tabs set and observe. onCreate has to run before loadLessonInfo or
 * selectLesson, because both read courseId.
 */
package com.zenletia.galtabex.lesson.purchased.vm

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.common.network.base.transformRequest
import com.zenletia.galtabex.lesson.purchased.bean.LessonInfoEntity
import com.zenletia.galtabex.lesson.purchased.bean.PurchasedEntity
import com.zenletia.galtabex.lesson.purchased.repository.PurchasedRepository

/**
 * The purchased-lesson page's state shared by its tabs: the course, its detail (title, task tab,
 * display type), lessons that changed (selected, commented) and whether the live tab is empty.
 */
class PurchasedViewModel : BaseViewModel() {
    private val repository = PurchasedRepository()

    /**
     * This changes only in onCreate. It is "" when the intent has no "course_id", and the requests
     * then run with that empty id.
     */
    var courseId: String = ""
        private set
    var title: String = ""

    private val lessonInfoTrigger = MutableLiveData<String>()
    val lessonInfoLiveData: LiveData<LessonInfoEntity> =
        transformRequest(lessonInfoTrigger) { repository.getLessonInfoByCourseId(it) }

    private val selectedLessonId = MutableLiveData<String>()
    /**
     * switchMap swaps in a new getLessonDetail source for each new lesson id, so results for an
     * earlier selection stop arriving. courseId is read at the moment the id arrives.
     */
    val lessonUpdateLiveData: LiveData<PurchasedEntity> =
        Transformations.switchMap(selectedLessonId) { repository.getLessonDetail(courseId, it) }

    private val commentLiveData = MutableLiveData<Map<String, String>>()
    private val showEmptyLiveData = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent) {
        super.onCreate(savedInstanceState, intent)
        courseId = intent.getStringExtra("course_id") ?: ""
        title = intent.getStringExtra("title") ?: ""
    }

    fun loadLessonInfo() {
        // setValue emits even when the id is unchanged, so calling this again reloads the info. It
        // must be called on the main thread.
        lessonInfoTrigger.value = courseId
    }

    /**
     * Reloads one lesson and hands it to the tabs.
     */
    fun selectLesson(lessonId: String?) {
        // Null or empty ids are ignored, so lessonUpdateLiveData keeps showing the last selected
        // lesson.
        if (!lessonId.isNullOrEmpty()) selectedLessonId.value = lessonId
    }

    /**
     * A lesson's comment count and whether the user has commented, as CommentActivity reports them.
     */
    fun onCommentChanged(lessonId: String?, commentCount: Int, submitted: Boolean) {
        // Every value is sent as a string. For example, lesson "42" with 3 comments, submitted,
        // gives {"lesson_id":"42","comment_count":"3","comment_submitted":"true"}. A null lesson
        // id is sent as "".
        commentLiveData.value = mapOf(
            "lesson_id" to (lessonId ?: ""),
            "comment_count" to commentCount.toString(),
            "comment_submitted" to submitted.toString()
        )
    }

    fun currentCourseId(): String = courseId

    /**
     * This is null until a lesson info result has been delivered.
     */
    fun lessonInfo(): LessonInfoEntity? = lessonInfoLiveData.value

    fun lessonInfoLiveData(): LiveData<LessonInfoEntity> = lessonInfoLiveData

    fun getLessonInfo(): LiveData<LessonInfoEntity> = lessonInfoLiveData

    fun entityLiveData(): LiveData<PurchasedEntity> = lessonUpdateLiveData

    fun lessonLiveData(): LiveData<PurchasedEntity> = lessonUpdateLiveData

    fun commentLiveData(): LiveData<Map<String, String>> = commentLiveData

    /**
     * It is exposed as MutableLiveData so a tab can set the empty flag directly.
     */
    fun showEmptyLiveData(): MutableLiveData<Boolean> = showEmptyLiveData
}
