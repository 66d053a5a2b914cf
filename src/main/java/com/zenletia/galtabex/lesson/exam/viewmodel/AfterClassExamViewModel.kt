/*
 * Drives an after-class exam screen through LiveData. Each public method builds a parameter map,
 * or takes a question, and posts it to a private trigger. A switchMap then turns that trigger into
 * a repository call whose result LiveData the view observes. Answers whose save failed sit in
 * ExamCommitFailManager.failQuestions and are resent as a batch after each single save, and again
 * before the exam is finished. Answered and remaining counts come from ExamQuestionCache.
 */
package com.zenletia.galtabex.lesson.exam.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.classroom.common.release
import com.galtabex.classroom.common.reset
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.exam.bean.ExamBeginResponse
import com.zenletia.galtabex.lesson.exam.bean.Question
import com.zenletia.galtabex.lesson.exam.repository.ExamRepository
import com.zenletia.galtabex.lesson.exam.repository.ExamCommitFailManager
import com.zenletia.galtabex.lesson.exam.repository.ExamQuestionCache
import com.zenletia.galtabex.lesson.purchased.bean.StageTest

/**
 * 课后考试：获取题目、开始考试、保存答案（含分批重提失败的答案）、计时和交卷
 */
class AfterClassExamViewModel : BaseViewModel() {

    private val repository = ExamRepository()


    /**
     * Read lazily from the launching intent and stays null when the extra is missing or is not a
     * StageTest; then stageTestId is passed as null to the save calls and left out of the finish
     * map.
     */
    val stageTest by lazy {
        return@lazy intent?.getSerializableExtra("stage_test") as? StageTest
    }

    // 课程id
    val courseId by lazy {
        return@lazy intent?.getStringExtra("course_id")
    }

    // lesson id
    val lessonId by lazy {
        intent?.getStringExtra("lesson_id")
    }

    // 考试id
    val examId by lazy {
        intent?.getStringExtra("exam_id")
    }

    // 科目id
    val subjectId by lazy {
        intent?.getStringExtra("subject_id")
    }

    val userExamNo by lazy {
        intent?.getStringExtra("user_exam_no")
    }

    val mMode by lazy {
        // Falls back to 0 when there is no intent or no extra; only a value of 1 turns on the flag
        // passed to requestExamQuestions.
        intent?.getIntExtra("mode", 0) ?: 0
    }

    /**
     * Passed as the third argument of requestExamQuestions and defaults to false when there is no
     * intent or no extra.
     */
    val mOnlyWrongQuestions by lazy {
        intent?.getBooleanExtra("only_wrong_questions", false) ?: false
    }

    //****************************************--- LiveData ---**********************************************//
    private val questionGetParams = MutableLiveData<MutableMap<String, String>>()

    /**
     * Combines the query map posted by requestQuestions with pageLiveData and loads questions
     * through requestExamQuestions, so a new map or a new page both lead to a new request.
     */
    val questionGetLiveData: LiveData<List<Any>> =
        transformMultipleParamAndSplitLiveData(questionGetParams, pageLiveData, {
            repository.requestExamQuestions(it, mMode == 1, mOnlyWrongQuestions)
        })

    private val questionStartParams = MutableLiveData<Map<String, String>>()
    val startExamLiveData: LiveData<ExamBeginResponse> = Transformations.switchMap(questionStartParams) {
        return@switchMap repository.startExam(it)
    }

    private val questionCommitParam = SingleLiveEvent<Question>()
    val questionSaveLiveData: LiveData<Question?> = Transformations.switchMap(questionCommitParam) {
        return@switchMap repository.saveQuestionAnswer(
            courseId,
            lessonId,
            stageTest?.stageTestId,
            examId,
            subjectId,
            userExamNo,
            it
        )
    }


    //save question answer
    private val batchQuestionCommitParam = SingleLiveEvent<HashSet<Question>>()
    /**
     * Sends the whole failed set in one request, with the same course, lesson, stage test, exam,
     * subject and exam-number ids used for single saves.
     */
    val batchQuestionSaveLiveData: LiveData<ExamBeginResponse?> =
        Transformations.switchMap(batchQuestionCommitParam) {
            return@switchMap repository.batchSaveQuestionAnswer(
                courseId,
                lessonId,
                stageTest?.stageTestId,
                examId,
                subjectId,
                userExamNo,
                it
            )
        }

    //timing
    private val timingParams = SingleLiveEvent<Map<String, String>>()
    val timingLiveData: LiveData<ExamBeginResponse?> = Transformations.switchMap(timingParams) {
        return@switchMap repository.timingExam(it)
    }

    val jumpLiveData = MutableLiveData<String>()

    private val finishExamParams = SingleLiveEvent<Map<String, String>>()

    /**
     * release() runs on every finish attempt, before the failed answers are checked.
     */
    val finishExamLiveData: LiveData<ExamBeginResponse?> = Transformations.switchMap(finishExamParams) { map ->
        release()
        // With no failed saves, the exam is finished straight away using the map built in
        // finishExam().
        if (ExamCommitFailManager.failQuestions.isEmpty()) {
            return@switchMap repository.finishExam(map)
        } else {
            // 先重新提交失败的答案，成功后再交卷
            return@switchMap Transformations.switchMap(
                repository.batchSaveQuestionAnswer(
                    courseId,
                    lessonId,
                    stageTest?.stageTestId,
                    examId,
                    subjectId,
                    userExamNo,
                    ExamCommitFailManager.failQuestions
                )
            ) {
                // A non-null batch result counts as success, and only then is the exam finished
                // with the original map.
                if (it != null) {
                    return@switchMap repository.finishExam(map)
                } else {
                    // On failure, observers receive an event already holding null. The warning
                    // toast is shown and reset() is called, so the exam is not finished and the
                    // user can retry.
                    val liveData = SingleLiveEvent<ExamBeginResponse?>().apply { value = null }
                    ToastManager.showToast(
                        R.drawable.ic_kc_toast_warn,
                        "提交失败，请检查网络后重试"
                    )
                    reset()
                    return@switchMap liveData
                }
            }
        }
    }

    //****************************************--- logic method ---**********************************************//
    fun getQuestionNumStatePair(): Pair<Int, Int> {

        // The first value is the answered count and the second is the count still to do.
        return ExamQuestionCache.countAnswered() to ExamQuestionCache.countUndo()
    }

    /**
     * Missing extras become empty strings rather than being left out, so the request always
     * carries all three keys; startExam and timingExam build the same map.
     */
    fun requestQuestions() {
        val param = HashMap<String, String>().apply {
            put("examId", examId ?: "")
            put("subjectId", subjectId ?: "")
            put("userExamNo", userExamNo ?: "")
        }
        questionGetParams.value = param
    }

    /**
     * Nothing is posted when no saves have failed, so no empty batch request is made.
     */
    fun saveFailQuestions() {
        if (ExamCommitFailManager.failQuestions.isNotEmpty()) {
            batchQuestionCommitParam.value = ExamCommitFailManager.failQuestions
        }
    }

    fun startExam() {
        val param = HashMap<String, String>().apply {
            put("examId", examId ?: "")
            put("subjectId", subjectId ?: "")
            put("userExamNo", userExamNo ?: "")
        }
        questionStartParams.value = param
    }

    fun timingExam() {
        val param = HashMap<String, String>().apply {
            put("examId", examId ?: "")
            put("subjectId", subjectId ?: "")
            put("userExamNo", userExamNo ?: "")
        }
        timingParams.value = param
    }

    /**
     * Does nothing unless the exam id, subject id, user exam number and question are all present.
     * The question is removed from the failed set before the batch is resent, so the answer just
     * posted is not sent twice.
     */
    fun saveQuestionAnswer(question: Question?) {
        if (examId != null && subjectId != null && userExamNo != null && question != null) {
            questionCommitParam.value = question
            ExamCommitFailManager.removeFailQuestion(question)
            saveFailQuestions()
        }
    }

    fun finishExam() {
        val param = HashMap<String, String>().apply {
            put("courseId", courseId ?: "")
            put("lessonId", lessonId ?: "")
            // Unlike the other keys, which fall back to an empty string, stageTestId is added only
            // when a stage test with an id exists.
            stageTest?.stageTestId?.let { put("stageTestId", it) }
            put("examId", examId ?: "")
            put("subjectId", subjectId ?: "")
            put("userExamNo", userExamNo ?: "")
        }
        finishExamParams.value = param
    }


}
