package com.zenletia.galtabex.lesson.exam.repository

import androidx.lifecycle.LiveData
import com.galtabex.classroom.common.release
import com.galtabex.classroom.common.reset
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.ToastManager
import com.zenletia.common.removeLastP
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.lesson.exam.bean.Answer
import com.zenletia.galtabex.lesson.exam.bean.BatchQuestionSaveRequest
import com.zenletia.galtabex.lesson.exam.bean.ExamApplyResponseBean
import com.zenletia.galtabex.lesson.exam.bean.ExamBeginResponse
import com.zenletia.galtabex.lesson.exam.bean.ExamInfo
import com.zenletia.galtabex.lesson.exam.bean.ExamQuestionGroup
import com.zenletia.galtabex.lesson.exam.bean.ExamResultResponse
import com.zenletia.galtabex.lesson.exam.bean.Question
import com.zenletia.galtabex.lesson.exam.bean.QuestionSaveRequest
import com.zenletia.galtabex.lesson.purchased.bean.ExamApplyBean
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import io.reactivex.Observable

/**
 * Wraps the teach-request endpoints for exams. Most methods create a fresh event per call and post
 * the callback result into it, so each caller observes only its own request; applyExam instead
 * posts to the shared applyLiveData.
 */
class ExamRepository {
    /**
     * Shared by every applyExam call and exposed through getApplyLiveData; only a successful apply
     * posts here, and a failed one shows a toast instead.
     */
    private val applyLiveData: SingleLiveEvent<ExamApplyResponseBean> = SingleLiveEvent<ExamApplyResponseBean>()

    /**
     * Any failure posts null, and a successful call can also post null when the response body is
     * null, so observers cannot tell the two apart.
     */
    fun getResult(params: Map<String, String>): SingleLiveEvent<ExamResultResponse?> {
        val liveData = SingleLiveEvent<ExamResultResponse?>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().getExamReport(params), object : ResultCallback<ExamResultResponse?> {
            override fun onSuccess(response: ExamResultResponse?) {
                liveData.value = response
            }

            override fun onFail(errorCode: Int, msg: String?) {
                liveData.value = null
            }

        })
        return liveData
    }


    /**
     * The event is typed non-null, but onSuccess receives a nullable response and assigns it
     * unchanged, so observers must still handle null.
     */
    fun startExam(params: Map<String, String>): SingleLiveEvent<ExamBeginResponse> {
        val liveData = SingleLiveEvent<ExamBeginResponse>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().startExam(params), object : ResultCallback<ExamBeginResponse> {
            override fun onSuccess(response: ExamBeginResponse?) {
                liveData.value = response
            }

            // A failed start posts null, so observers of the returned event are notified.
            override fun onFail(errorCode: Int, msg: String?) {
                liveData.value = null
            }

        })
        return liveData
    }


    /**
     * Same shape as startExam but against the timing endpoint; both outcomes post to the event,
     * with failure posting null.
     */
    fun timingExam(params: Map<String, String>): SingleLiveEvent<ExamBeginResponse?> {
        val liveData = SingleLiveEvent<ExamBeginResponse?>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().getExamTiming(params), object : ResultCallback<ExamBeginResponse?> {
            override fun onSuccess(response: ExamBeginResponse?) {
                liveData.value = response
            }

            // As with startExam, a failure posts null to the event.
            override fun onFail(errorCode: Int, msg: String?) {
                liveData.value = null
            }

        })
        return liveData
    }


    /**
     * Returns the same instance on every call, so callers must observe this before or while
     * applyExam runs to see its result.
     */
    fun getApplyLiveData() = applyLiveData

    /**
     * Returns nothing; results arrive only through applyLiveData. The request observable is built
     * before release() runs, and reset() runs on both outcomes: after posting on success, before
     * the toast on failure.
     */
    fun applyExam(courseId: String?, examId: String?, lessonId: String?, stageTextId: String?, subjectId: String?, entrance: String?) {
        val examApplyBean = ExamApplyBean(courseId, examId, lessonId, stageTextId, subjectId, entrance)
        val observable = RequestHelper.getTeachRequest().applyExam(examApplyBean)
        release()
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<ExamApplyResponseBean> {
            override fun onSuccess(bean: ExamApplyResponseBean?) {
                applyLiveData.value = bean
                reset()
            }

            override fun onFail(errorCode: Int, msg: String?) {
                reset()
                ToastManager.showToast(R.drawable.ic_kc_toast_warn, "组卷失败")
            }

        })
    }


    /**
     * Posts one of three states: success with a non-null ExamInfo, error when the server succeeds
     * with an empty body, or fail when the request itself fails.
     */
    fun getExamInfo(examId: String?): LiveData<DataWrap<ExamInfo>> {
        val liveData = SingleLiveEvent<DataWrap<ExamInfo>>()
        val observable: Observable<BaseApi<ExamInfo>> = RequestHelper.getTeachRequest().getExamInfo(examId)
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<ExamInfo> {
            override fun onSuccess(info: ExamInfo?) {
                if (info != null) {
                    liveData.value = DataWrap.success(info)
                } else {
                    // info is always null on this branch, so the error wrapper carries no data.
                    liveData.value = DataWrap.error<ExamInfo>(info)
                }
            }

            override fun onFail(errorCode: Int, msg: String?) {
                reportFailure()
            }

            private fun reportFailure() {
                liveData.value = DataWrap.fail()
            }
        })
        return liveData
    }

    /**
     * In analysis mode the cache is tried first, filtered by isOnlyWrongQuestion; a null or empty
     * cache falls back to the server. Outside analysis the server is always asked. The server path
     * does not receive isOnlyWrongQuestion.
     */
    fun requestExamQuestions(params: Map<String, String>, isAnalysis: Boolean, isOnlyWrongQuestion: Boolean): SingleLiveEvent<DataWrap<List<Any>>> {
        val dataWrapLiveData = SingleLiveEvent<DataWrap<List<Any>>>()
        if (isAnalysis) {
            val questions = ExamQuestionCache.getQuestions(isOnlyWrongQuestion)
            if (questions.isNullOrEmpty()) {
                requestExamQuestionsFromServer(params, dataWrapLiveData, isAnalysis)
            } else {
                val modifiedQuestions = modifyGroupQuestions(questions, isAnalysis)
                dataWrapLiveData.value = DataWrap.success(modifiedQuestions)
            }
        } else {
            requestExamQuestionsFromServer(params, dataWrapLiveData, isAnalysis)
        }
        return dataWrapLiveData
    }

    /**
     * Picks the analysis endpoint or the full-question endpoint by isAnalysis; a null or empty
     * group list is reported the same way as a network failure.
     */
    private fun requestExamQuestionsFromServer(params: Map<String, String>, liveData: SingleLiveEvent<DataWrap<List<Any>>>, isAnalysis: Boolean) {
        val observable: Observable<BaseApi<ArrayList<ExamQuestionGroup>>> =
                if (isAnalysis) {
                    RequestHelper.getTeachRequest().getStageTestAnalysis(params)
                } else {
                    RequestHelper.getTeachRequest().getExamAllQuestions(params)
                }

        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<ArrayList<ExamQuestionGroup>> {
            override fun onSuccess(examQuestions: ArrayList<ExamQuestionGroup>?) {
                if (!examQuestions.isNullOrEmpty()) {
                    // The raw groups go into the cache before flattening, so a later analysis
                    // request can be served from it without a network call.
                    ExamQuestionCache.setQuestions(examQuestions)
                    val modifiedQuestions = modifyGroupQuestions(examQuestions, isAnalysis)
                    liveData.value = DataWrap.success(modifiedQuestions)
                } else {
                    reportFailure()
                }
            }

            override fun onFail(errorCode: Int, msg: String?) {
                reportFailure()
            }

            private fun reportFailure() {
                liveData.value = DataWrap.fail()
            }
        })
    }

    /**
     * Flattens groups into one mixed list of group headers and questions, and updates each
     * Question in place. Example: group one has directions text and 3 questions, group two has
     * none and 2 questions; outside analysis the result is [group1, q1, q2, q3, q4, q5] with 6
     * items, and in analysis it is the 5 questions alone.
     */
    private fun modifyGroupQuestions(list: List<ExamQuestionGroup>, isAnalysis: Boolean): ArrayList<Any> {
        val questions = ArrayList<Any>()
        list.forEach {
            // A group header is added only outside analysis and only when its directions text is
            // non-empty.
            if (!isAnalysis && !it.directions?.txt.isNullOrEmpty()) {
                questions.add(it)
            }

            if (!it.questions.isNullOrEmpty()) {
                it.questions?.forEach { question ->
                    question.title?.txt = question.title?.txt?.removeLastP()
                    question.analysis?.txt = question.analysis?.txt?.removeLastP()
                    question.isShowAnalysis = isAnalysis
                    question.subQuestion?.forEach { child ->
                        child.title?.txt = child.title?.txt?.removeLastP()
                        child.analysis?.txt = child.analysis?.txt?.removeLastP()
                        child.isShowAnalysis = isAnalysis
                    }
                }
                // The non-empty check above is what lets the non-null assertion pass here.
                questions.addAll(it.questions!!)
            }
        }
        return questions
    }

    /**
     * On failure only a toast is shown and nothing is posted, so observers receive a value only on
     * success; reset() runs on both paths.
     */
    fun finishExam(params: Map<String, String>): SingleLiveEvent<ExamBeginResponse?> {
        val liveData = SingleLiveEvent<ExamBeginResponse?>()
        val observable: Observable<BaseApi<ExamBeginResponse?>> = RequestHelper.getTeachRequest().commitExamAnswer(params)
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<ExamBeginResponse?> {
            override fun onSuccess(response: ExamBeginResponse?) {
                liveData.value = response
                reset()
            }

            override fun onFail(errorCode: Int, msg: String?) {
                ToastManager.showToast(R.drawable.ic_kc_toast_warn, "提交失败，请检查网络后重试")
                reset()
            }

        })
        return liveData
    }

    /**
     * Sends every given answer in one request; a null set sends an empty answer list. On success
     * the pending failures held by ExamCommitFailManager are cleared, while failure posts null and
     * leaves them untouched.
     */
    fun batchSaveQuestionAnswer(courseId: String?, lessonId: String?, stageTextId: String?, examId: String?,
                                subjectId: String?, userExamNo: String?, question: HashSet<Question>?): LiveData<ExamBeginResponse?> {
        // Answers follow HashSet iteration order, not question order.
        val answer: ArrayList<Answer> = ArrayList()
        if (question != null) {
            for (item in question) {
                answer.add(Answer(item.userAnswer, item.questionNo))
            }
        }
        val request = BatchQuestionSaveRequest(answer, examId, null, subjectId, null, userExamNo, courseId,
                lessonId, stageTextId, 20, null)
        val liveData = SingleLiveEvent<ExamBeginResponse?>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().batchSaveExamAnswers(request), object : ResultCallback<ExamBeginResponse?> {
            override fun onSuccess(response: ExamBeginResponse?) {
                liveData.value = response
                ExamCommitFailManager.clearFailQuestions()
            }

            override fun onFail(errorCode: Int, msg: String?) {
                liveData.value = null
            }
        })
        return liveData
    }

    /**
     * Success posts null. Failure posts the question only when its answer is still the one that
     * was sent. The declared return type is nullable, but a new event is always returned.
     */
    fun saveQuestionAnswer(courseId: String?, lessonId: String?, stageTextId: String?, examId: String?,
                           subjectId: String?, userExamNo: String?, question: Question?): SingleLiveEvent<Question?>? {
        val request = QuestionSaveRequest(null, examId, question?.questionNo, subjectId, question?.userAnswer, userExamNo, courseId,
                lessonId, stageTextId, 1, null)
        // A null question or answer becomes the empty string. In that case question?.userAnswer is
        // null and never equals "", so a failure posts nothing.
        val originAnswer = question?.userAnswer ?: ""
        // 保存时的答案副本，失败时与当前答案比对
        val answer = String(originAnswer.toByteArray())
        val liveData = SingleLiveEvent<Question?>()
        val observable = RequestHelper.getTeachRequest().saveExamAnswer(request)
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<ExamBeginResponse?> {
            override fun onSuccess(response: ExamBeginResponse?) {
                liveData.value = null
            }

            override fun onFail(errorCode: Int, msg: String?) {
                // == compares content. If "A" was sent and the user changed it to "B" before the
                // failure arrived, nothing is posted, since the newer answer is saved by its own
                // call.
                if (question?.userAnswer == answer) {
                    liveData.value = question
                }
            }
        })
        return liveData
    }

}
