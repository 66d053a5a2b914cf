/*
 * Exposes exam questions and the exam result as LiveData streams, keyed by ids read from the
 * intent. Each request method posts a map of examId, subjectId and userExamNo to its own params
 * LiveData. The public stream reacts to that map by calling ExamRepository. The ids are lazy, so
 * they are read on first use.
 */
package com.zenletia.galtabex.lesson.exam.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.lesson.exam.bean.ExamResultResponse
import com.zenletia.galtabex.lesson.exam.repository.ExamRepository
import com.zenletia.galtabex.lesson.purchased.bean.StageTest

class AfterClassExamResultViewModel : BaseViewModel() {
    private val repository = ExamRepository()

    val stageTest: StageTest? by  lazy { intent?.getSerializableExtra("stage_test") as? StageTest }

    val courseId: String? by  lazy { intent?.getStringExtra("course_id") }

    val lessonId: String? by  lazy { intent?.getStringExtra("lesson_id") }

    val examId: String? by lazy { intent?.getStringExtra("exam_id") }

    private val subjectId: String? by lazy { intent?.getStringExtra("subject_id") }

    private val userExamNo: String? by lazy { intent?.getStringExtra("user_exam_no") }

    private val questionGetParams = MutableLiveData<MutableMap<String, String>>()
    /**
     * Question loading combines the params map with pageLiveData.
     */
    val questionGetLiveData: LiveData<List<Any>> = transformMultipleParamAndSplitLiveData(questionGetParams, pageLiveData,
            { repository.requestExamQuestions(it, true, false) })


    private val resultParams = MutableLiveData<Map<String, String>>()
    /**
     * switchMap drops the previous result source each time a new params map is posted.
     */
    val resultLiveData: LiveData<ExamResultResponse> = Transformations.switchMap(resultParams) {
        repository.getResult(it)
    }

    fun requestQuestions() {
        val params = HashMap<String, String>()
        // A missing extra becomes an empty string, so the map always holds all three keys.
        params["examId"] = examId ?: ""
        params["subjectId"] = subjectId ?: ""
        params["userExamNo"] = userExamNo ?: ""
        questionGetParams.value = params
    }

    fun requestResult() {
        val params = HashMap<String, String>()
        params["examId"] = examId ?: ""
        params["subjectId"] = subjectId ?: ""
        params["userExamNo"] = userExamNo ?: ""
        // Assigning value must happen on the main thread.
        resultParams.value = params
    }

}
