/*
 * Wraps the teaching request API for after-class practice: each fetch method sends one request
 * through BaseRequestHelper and hands back a LiveData that its callback fills later, with failures
 * turned into null, DataWrap.error() or a false flag. Question lists pass through modifyData
 * before they are published, so parents, sub-questions, numbering and totals are already linked
 * when observers see them. Answers go through upload, which uploads local files, lets
 * UserAnswerJoiner rewrite userAnswer from the results, and then calls commitAnswer. The commit
 * methods and getPracticeNextPractice publish into shared fields rather than fresh objects, so
 * observers of those fields see the result of every call made on this instance.
 */
package com.zenletia.galtabex.lesson.practice.repository

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.galtabex.classroom.common.release
import com.galtabex.classroom.common.reset
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.ToastManager
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.OssUploader
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.lesson.practice.model.AskEnableEntity
import com.zenletia.galtabex.lesson.practice.model.AskUrlEntity
import com.zenletia.galtabex.lesson.practice.model.PracticeAnswer
import com.zenletia.galtabex.lesson.practice.model.PracticeAnswerCommitBean
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion
import com.zenletia.galtabex.lesson.practice.model.PracticeResultRateBean
import com.zenletia.galtabex.lesson.practice.model.PracticeWordQuestionList
import com.zenletia.galtabex.lesson.practice.model.SpacialWordStatistics
import com.zenletia.galtabex.util.RxUtils
import io.reactivex.functions.Function
import io.reactivex.Observable
import java.io.File
import java.util.Arrays

/**
 * 练习的数据请求
 */
class AfterClassPracticeRepository {

    /**
     * Shared by all getPracticeNextPractice calls: each call returns this same instance, so a
     * later response overwrites an earlier one, and null stands for a failed request.
     */
    val questionsLiveData = MutableLiveData<PracticeResultRateBean>()

    /**
     * Holds the question type (or 10001 for word answers) and whether the commit counts as
     * successful; commitAnswer, commitSpacialWordAnswer and the error path of upload all write
     * here.
     */
    val answerLiveData = SingleLiveEvent<Pair<Int, Boolean>>()

    companion object {
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_DONE = 2
    }

    fun getPracticeAskUrl(params: Map<String, String>): SingleLiveEvent<AskUrlEntity> {
        // release() here is paired with reset() in AskUrlCallback, which runs on both success and
        // failure of this request.
        release()
        val askUrl = SingleLiveEvent<AskUrlEntity>()
        // AskUrlCallback only shows a toast on failure and never sets askUrl, so observers receive
        // a value only on success.
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().getAskUrl(params), AskUrlCallback(askUrl))
        return askUrl
    }

    fun getPracticeNextPractice(params: Map<String, String>): MutableLiveData<PracticeResultRateBean> {
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().getPracticeResult(params),
                object : ResultCallback<PracticeResultRateBean?> {
                    override fun onSuccess(t: PracticeResultRateBean?) {
                        // A null body is passed through as is, so observers cannot tell it apart
                        // from a failure.
                        questionsLiveData.setValue(t)
                    }

                    override fun onFail(code: Int, message: String?) {
                        questionsLiveData.setValue(null)
                    }
                }
        )
        return questionsLiveData
    }


    /**
     * Uses the same endpoint as getPracticeNextPractice but returns a fresh LiveData per call and
     * wraps the outcome in DataWrap.
     */
    fun getPracticeResultRate(params: Map<String, String>): MutableLiveData<DataWrap<PracticeResultRateBean>> {
        val resultRateData = MutableLiveData<DataWrap<PracticeResultRateBean>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().getPracticeResult(params), ResultRateCallback(resultRateData))
        return resultRateData
    }

    /**
     * Three outcomes: error for a failed request or null body, empty for an empty list, success
     * for a non-empty list that modifyData has already numbered.
     */
    fun getQuestions(params: Map<String, String>): MutableLiveData<DataWrap<ArrayList<PracticeQuestion>>> {
        val questions = MutableLiveData<DataWrap<ArrayList<PracticeQuestion>>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().getPracticeList(params),
                object : ResultCallback<ArrayList<PracticeQuestion>?> {

                    override fun onFail(code: Int, message: String?) {
                        questions.setValue(DataWrap.error())
                    }

                    override fun onSuccess(t: ArrayList<PracticeQuestion>?) {
                        t?.let {
                            // The empty check must come first because modifyData calls last(),
                            // which throws on an empty list.
                            if (it.isEmpty()) {
                                questions.setValue(DataWrap.empty())
                            } else {
                                modifyData(it)
                                questions.setValue(DataWrap.success(it))
                            }
                        } ?: questions.setValue(DataWrap.error())
                    }
                })
        return questions
    }

    /**
     * Same request as getQuestions, but a failure, a null body and an empty list all become null
     * here.
     */
    fun getResultQuestions(params: Map<String, String>): MutableLiveData<ArrayList<PracticeQuestion>> {
        val questions = MutableLiveData<ArrayList<PracticeQuestion>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().getPracticeList(params),
                object : ResultCallback<ArrayList<PracticeQuestion>?> {

                    override fun onFail(code: Int, message: String?) {
                        questions.setValue(null)
                    }

                    override fun onSuccess(t: ArrayList<PracticeQuestion>?) {
                        t?.let {
                            if (it.isEmpty()) {
                                questions.setValue(null)
                            } else {
                                modifyData(it)
                                questions.setValue(it)
                            }
                        } ?: questions.setValue(null)
                    }
                })
        return questions
    }

    fun getWordStatistics(params: Map<String, String>): MutableLiveData<DataWrap<SpacialWordStatistics>> {
        val statistics = MutableLiveData<DataWrap<SpacialWordStatistics>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().getWordPracticeStatistics(params), WordStatisticsCallback(statistics))
        return statistics
    }

    /**
     * The word-practice response wraps the list together with applyTime, which modifyData copies
     * onto every question and sub-question.
     */
    fun getWordsQuestions(params: Map<String, String>): MutableLiveData<DataWrap<ArrayList<PracticeQuestion>>> {
        val items = MutableLiveData<DataWrap<ArrayList<PracticeQuestion>>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().getWordPracticeList(params),
                object : ResultCallback<PracticeWordQuestionList?> {
                    override fun onSuccess(t: PracticeWordQuestionList?) {
                        if (t == null) {
                            items.setValue(DataWrap.error())
                        } else {
                            if (t.questions.isEmpty()) {
                                items.setValue(DataWrap.empty())
                            } else {
                                // Passes applyTime explicitly; the other callers rely on the
                                // default and so write null into applyTime.
                                modifyData(t.questions, t.applyTime)
                                items.setValue(DataWrap.success(t.questions))
                            }
                        }

                    }

                    override fun onFail(code: Int, message: String?) {
                        items.setValue(DataWrap.error())
                    }
                })
        return items
    }

    fun getPracticeAskEnable(params: Map<String, String>): MutableLiveData<AskEnableEntity> {
        val items = MutableLiveData<AskEnableEntity>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().checkAskEnabled(params), AskEnableCallback(items))
        return items
    }

    /**
     * 给题目和子题设置父题、序号、总数和作答时间，并标记最后一题
     */
    private fun modifyData(data: ArrayList<PracticeQuestion>, applyTime: String? = null) {
        // Example: three questions where the second has two sub-questions gives indexes 1, 2, 3
        // with total 3 on the top level, and indexes 1, 2 with total 2 and father set to the
        // second question on its sub-questions.
        data.forEachIndexed { index, item ->
            item.subQuestion
                    ?.takeIf {
                        it.isNotEmpty()
                    }
                    ?.let {
                        it.forEachIndexed { i, subItem ->
                            subItem.father = item
                            subItem.index = i + 1
                            subItem.applyTime = applyTime
                            // Every sibling gets the same total, the size of its parent's
                            // sub-question list.
                            subItem.total = item.subQuestion?.size ?: 0

                            // Sub-questions of a type 13 parent are flagged as additional;
                            // sub-questions under other types keep whatever isAdditional they
                            // already had.
                            if (item.questionType == 13) {
                                subItem.isAdditional = true
                            }
                        }
                    }
            // applyTime is assigned even when it is null, so the getQuestions paths overwrite any
            // value the response carried.
            item.applyTime = applyTime
            item.index = index + 1
            item.total = data.size
        }
        // Only the last question gets practiceDone = 1; the others keep their parsed value.
        data.last().practiceDone = 1
    }

    /**
     * Emits 1 when the practice counts as finished and 0 otherwise.
     */
    fun finishAllQuestions(params: Map<String, String>): SingleLiveEvent<Int> {
        val ret = SingleLiveEvent<Int>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().submitPracticeDone(params),
                object : ResultCallback<Map<String, String>> {
                    override fun onSuccess(t: Map<String, String>?) {
                        // A success with a null body still yields 0.
                        ret.setValue(if (t != null) 1 else 0)
                    }

                    override fun onFail(code: Int, message: String?) {
                        // A failure reporting code 0 is treated as finished, e.g. code 0 gives 1
                        // and code -1 gives 0.
                        ret.setValue(if (code == 0) 1 else 0)
                    }

                })
        return ret
    }

    fun commitAnswer(params: PracticeAnswerCommitBean, questionType: Int): SingleLiveEvent<Pair<Int, Boolean>> {
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().commitPracticeAnswer(params),
                object : ResultCallback<Boolean?> {
                    override fun onSuccess(t: Boolean?) {
                        // Reports true whatever Boolean the body holds, including null or false.
                        answerLiveData.setValue(Pair(questionType, true))
                    }

                    override fun onFail(code: Int, message: String?) {
                        // As in finishAllQuestions, code 0 on the failure path counts as success.
                        answerLiveData.setValue(Pair(questionType, code == 0))
                    }

                })
        return answerLiveData
    }

    fun commitSpacialWordAnswer(params: PracticeAnswerCommitBean): SingleLiveEvent<Pair<Int, Boolean>> {
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().commitWordPracticeAnswer(params),
                object : ResultCallback<Boolean> {
                    override fun onSuccess(t: Boolean?) {
                        // Uses the fixed key 10001 in place of a question type; this method has no
                        // questionType parameter.
                        answerLiveData.setValue(Pair(10001, true))
                    }

                    override fun onFail(code: Int, message: String?) {
                        answerLiveData.setValue(Pair(10001, code == 0))
                    }
                })
        return answerLiveData
    }


    @SuppressLint("CheckResult")
    fun upload(practiceId: String?, lessonId: String?, question: PracticeQuestion?) {
        val userAnswer = question?.userAnswer
        val uploaders = mutableListOf<Observable<*>>()
        //上传本地作答文件
        if (userAnswer?.contains(",") == true) {
            userAnswer.split(",")
                    .forEach {
                        val file = File(it.replace("file://", ""))
                        if (file.exists()) {
                            uploaders.add(OssUploader.uploader.uploadFile(file))
                        }
                    }
        } else {
            val file = File(userAnswer?.replace("file://", ""))
            if (file.exists()) {
                uploaders.add(OssUploader.uploader.uploadFile(file))
            }
        }

        // zip waits for every upload and hands their results, in order, to UserAnswerJoiner, which
        // rewrites userAnswer before the commit below reads it. With no uploaders zip completes
        // without emitting, so defaultIfEmpty(Unit) lets the commit still run with the original
        // userAnswer. A failed upload goes to the error handler and no commit is sent.
        Observable.zip(uploaders, UserAnswerJoiner(question))
                .defaultIfEmpty(Unit)
                .compose(RxUtils.ioMainSingleTransformer())
                .subscribe({
                    //提交答案
                    val subjectId = question?.subjectId

                    val answers = HashMap<String, PracticeAnswer>()
                    // Type 11 questions commit one entry per sub-question keyed by its questionNo;
                    // other types commit a single entry for the question itself.
                    if (question != null && question.questionType != 11) {
                        answers[question.questionNo] = PracticeAnswer(question.answer,
                                question.userAnswer, question.questionType)
                    } else {
                        question?.subQuestion?.forEach {
                            answers[it.questionNo] = PracticeAnswer(it.answer,
                                    it.userAnswer, it.questionType)
                        }
                    }
                    val answerCommit = PracticeAnswerCommitBean(practiceId, answers, lessonId, subjectId)
                    // The outcome reaches observers through answerLiveData, the same field the
                    // error branch below writes.
                    commitAnswer(answerCommit, question?.questionType ?: 0)

                }, {
                    // Any upload or commit-building error is reported as a failed answer for this
                    // question type, or type 0 when question is null.
                    answerLiveData.setValue(Pair(question?.questionType ?: 0, false))
                })
    }

    /**
     * Used as the zip combiner: it returns Unit, and its only effect is writing the upload results
     * onto question.userAnswer.
     */
    private class UserAnswerJoiner(private val question: PracticeQuestion?) : Function<Array<Any>, Unit> {
        override fun apply(it: Array<Any>) {
            joinUserAnswers(it)
        }

        private fun joinUserAnswers(answers: Array<Any>) {
            question?.let {
                // Arrays.toString renders results as "[u1, u2]"; removing spaces and brackets
                // leaves "u1,u2", the same comma form the upload step splits on. Spaces inside any
                // result are removed as well.
                it.userAnswer = Arrays.toString(answers)
                        .replace(" ", "")
                        .replace("[", "")
                        .replace("]", "")
            }
        }
    }

    /**
     * On failure observers get null and, when the server sent a message, a toast shows it.
     */
    private class AskEnableCallback(private val liveData: MutableLiveData<AskEnableEntity>) : ResultCallback<AskEnableEntity?> {
        override fun onSuccess(t: AskEnableEntity?) {
            liveData.setValue(t)
        }

        override fun onFail(code: Int, message: String?) {
            liveData.setValue(null)
            message?.let {
                ToastManager.showToast(s = it)
            }
        }
    }


    private class AskUrlCallback(private val liveData: SingleLiveEvent<AskUrlEntity>) : ResultCallback<AskUrlEntity?> {
        override fun onSuccess(t: AskUrlEntity?) {
            reset()
            liveData.setValue(t)
        }

        override fun onFail(code: Int, message: String?) {
            // For codes -800 and -801 the server's message is shown when present; every other code
            // shows the fixed network-error text.
            when (code) {
                -800, -801 -> ToastManager.showToast(s = message ?: "网络错误, 请重试")
                else -> ToastManager.showToast(s = "网络错误, 请重试")
            }
            reset()
        }
    }


    /**
     * A null body is reported as an error, the same as a failed request.
     */
    private class ResultRateCallback(private val liveData: MutableLiveData<DataWrap<PracticeResultRateBean>>) : ResultCallback<PracticeResultRateBean> {
        override fun onSuccess(t: PracticeResultRateBean?) {
            if (t != null) {
                liveData.setValue(DataWrap.success(t))
            } else {
                liveData.setValue(DataWrap.error())
            }
        }

        override fun onFail(code: Int, message: String?) {
            liveData.setValue(DataWrap.error())
        }
    }

    /**
     * Same mapping as ResultRateCallback: a non-null body becomes success, and a null body or
     * failure becomes error.
     */
    private class WordStatisticsCallback(private val liveData: MutableLiveData<DataWrap<SpacialWordStatistics>>) : ResultCallback<SpacialWordStatistics> {
        override fun onSuccess(t: SpacialWordStatistics?) {
            if (t != null) {
                liveData.setValue(DataWrap.success(t))
            } else {
                liveData.setValue(DataWrap.error())
            }
        }

        override fun onFail(code: Int, message: String?) {
            liveData.setValue(DataWrap.error())
        }
    }


}
