/*
 * Runs an exam question pager on the questions held in BankSession. It keeps a once-a-second timer
 * that grows both a running exam total and a counter for the current question. Page changes move
 * that counter into each question's answer record. On single-choice pages it schedules a short,
 * delayed auto-advance check, and it submits one answer at a time to the server. It also saves
 * progress to a file chosen by source and restores it from one. The timer is stopped before
 * progress is saved, so the saved total is fixed.
 */
package com.galtabex.library.qbank.exam.viewmodel

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.qbank.analysis.viewmodel.QuestionPagerViewModel
import com.galtabex.library.qbank.answercard.vm.AnswerCardViewModel
import com.galtabex.library.qbank.bean.Done
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.exam.SaveRealQuestionProgressBean
import com.galtabex.library.qbank.network.BankSuperRetrofit
import com.galtabex.library.qbank.source.ui.QuestionSourceActivity
import com.galtabex.library.qbank.guide.BankRxUtils

class ExamPagerViewModel : QuestionPagerViewModel() {

    /**
     * Page whose time is currently held in durationLiveData; it can be at or past the list size
     * after a move beyond the last question.
     */
    private var currentPagerIndex = 0

    /**
     * 显示总共已经使用的时长
     */
    val totalDurationTimeLiveData by lazy { SingleLiveEvent<Long>() }

    /**
     * 每一题使用时间
     */
    val durationLiveData by lazy { SingleLiveEvent<Long>() }

    /**
     * 从文件中读取到的 pre index
     */
    val recoveryPreIndexLiveData by lazy { SingleLiveEvent<Int>() }

    /**
     * 单选题选择后自动 跳转
     */
    val autoSwitchPosition = SingleLiveEvent<Int>()

    val commitQuestionLiveEvent = MutableLiveData<Boolean>()

    private var durationRunnableStart = false

    /**
     * The runnable reposts itself before updating, so it ticks every second until removed. A null
     * total becomes 0 on the first tick rather than 1000, while 3000 becomes 4000.
     */
    private val durationRunnable = object : Runnable {
        override fun run() {
            handler.postDelayed(this, DateUtils.SECOND_IN_MILLIS)
            totalDurationTimeLiveData.value = totalDurationTimeLiveData.value?.plus(DateUtils.SECOND_IN_MILLIS) ?: 0
            durationLiveData.value = (durationLiveData.value ?: 0) + DateUtils.SECOND_IN_MILLIS
        }
    }

    /**
     * Empty placeholder so removeCallbacks has something to remove before the first single-choice
     * page is seen.
     */
    private var autoSwitchRunnable: Runnable = Runnable { }

    val totalDurationTime: Long
        get() = totalDurationTimeLiveData.value ?: 0

    fun refreshAnswerCard(viewModel: AnswerCardViewModel) {
        viewModel.showPage()
    }

    /**
     * After 200 ms the auto-advance check emits this position if the question has an answer, or -1
     * if not. Any earlier pending check is removed first, so only the latest single-choice page
     * reports.
     */
    fun onPageSelected(position: Int) {
        if (position < questionLists.size) {
            questionLists[position].addUserAnswerGridCost(durationLiveData.value ?: 0)

            if (questionLists[position].checkQuestionTypeForSingle()) {
                //为单选题
                handler.removeCallbacks(autoSwitchRunnable)
                autoSwitchRunnable = Runnable {
                    autoSwitchPosition.value =
                            if (questionLists[position].answerGrid.answer.size > 0) {
                                position
                            } else {
                                -1
                            }
                }
                handler.postDelayed(autoSwitchRunnable, 200)
            }
        }
    }

    /**
     * Saves the counter into the page being left, then loads the new page's preCost into it. For
     * example, leaving page 2 at 5000 ms for page 3 with preCost 2000 stores 5000 on page 2, and
     * the counter reads 2000. An out-of-range position writes to the last question and leaves the
     * counter as it is.
     */
    fun updateCurrentPosition(position: Int) {
        if (position < questionLists.size) {
            if (currentPagerIndex < questionLists.size) {
                questionLists[currentPagerIndex].setGridCost(durationLiveData.value ?: 0)
            }
            currentPagerIndex = position
            durationLiveData.value = questionLists[currentPagerIndex].preCost
        } else {
            if (questionLists.size > 0) {
                questionLists[questionLists.size - 1].setGridCost(durationLiveData.value ?: 0)
            }
            currentPagerIndex = position
        }
    }

    /**
     * 开启计时
     */
    fun startUpDurationRunnable() {
        // The flag stops a second post, which would make the timer tick twice a second.
        if (!durationRunnableStart) {
            durationRunnableStart = true
            handler.postDelayed(durationRunnable, DateUtils.SECOND_IN_MILLIS)
        }
    }

    /**
     * Clears the flag so a later start can post the runnable again.
     */
    fun stopDurationRunnable() {
        durationRunnableStart = false
        handler.removeCallbacks(durationRunnable)
    }

    fun bindQuestions() {
        questionLists.clear()
        questionLists.addAll(BankSession.questions())
    }

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent) {
        super.onCreate(savedInstanceState, intent)
        // Restores the total only when the LiveData is empty, so a running total kept by a
        // surviving ViewModel is not overwritten; a missing bundle gives 0.
        if (totalDurationTimeLiveData.value == null) {
            totalDurationTimeLiveData.value = savedInstanceState?.getLong("questionCost", 0) ?: 0
        }
    }

    /**
     * The question is marked committed and true is emitted before the network answers; its answer
     * grid is sent as a one-element JSON array. The same LiveData is returned on every call, and
     * an out-of-range index returns it without emitting.
     */
    fun commitSingleQuestion2Server(currentPagerIndex: Int, userAnswerTime: Long?): MutableLiveData<Boolean> {

        if (currentPagerIndex < questionLists.size) {
            val question = questionLists[currentPagerIndex]

            question.addUserAnswerGridCost(userAnswerTime ?: 0)
            question.setCommitted(true)
            commitQuestionLiveEvent.value = true

            val doneCall = BankSuperRetrofit.api().commitOnce(
                    BankConstants.pageFrom,
                    BankConstants.examType,
                    "[" + BankSession.gson().toJson(question.answerGrid) + "]"
            )

            BankSuperRetrofit.subscribe(doneCall, AnswerCommitCallback(question))
        }
        return commitQuestionLiveEvent
    }

    override fun onDestroy() {} //防止父类的销毁

    override fun onDestroyView() {
        // Cancels a pending auto-advance so it cannot emit after the view is gone.
        handler.removeCallbacks(autoSwitchRunnable)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putLong("questionCost", totalDurationTime)
        super.onSaveInstanceState(outState)
    }

    /**
     * 保存做题进度
     *
     * @param source
     * @param preIndex
     */
    fun saveProgress(source: Int, preIndex: Int) {
        // The timer stops first so the total written to the file matches the one shown.
        stopDurationRunnable()

        saveAnswerProgress(questionLists, source, totalDurationTime, preIndex)
    }

    fun loadRealQuestionProgress(privateSource: Int, fromSource: Int) {

        BankRxUtils.readBeanFromFile(QuestionSourceActivity.getSourceFileName(fromSource), SaveRealQuestionProgressBean::class.java,
            object : BankSuperRetrofit.Callback<SaveRealQuestionProgressBean> {

                override fun onFail(code: Int, message: String?) {
                    //读取错误，暂时不做任何操作
                }

                override fun onSuccess(data: SaveRealQuestionProgressBean, cursor: Long) {
                    var i = 0

                    //将数据更新到题目列表中
                    for (question in BankSession.questions()) {
                        // Answers are matched by index and then checked by questionId, so a saved
                        // entry at a different position is skipped. The source is set on every
                        // question either way.
                        if (fromSource > 0) {
                            if (i < data.answers.size && data.answers[i].questionId == question.questionId) {
                                question.answerGrid.answer.clear()
                                question.answerGrid.answer.addAll(data.answers[i].answer)
                                question.answerGrid.cost = data.answers[i].cost
                            }
                        }

                        question.answerGrid.source = privateSource
                        i++
                    }

                    // Recovery of the total time and resume page happens only for a positive
                    // fromSource.
                    if (fromSource > 0) {
                        totalDurationTimeLiveData.value = data.cost
                        recoveryPreIndexLiveData.value = data.position
                    }
                }
            })
    }

    override fun loadQuestions(): ArrayList<Question> {
        return BankSession.questions()
    }

    /**
     * On failure the answer grid is saved locally. On success the Done result is stored and the
     * server time is applied to this question using the cursor.
     */
    class AnswerCommitCallback(private val question: Question) : BankSuperRetrofit.Callback<Done> {

        override fun onFail(code: Int, message: String?) {
            BankSession.saveAnswerGrid(question.answerGrid)
        }

        override fun onSuccess(data: Done, cursor: Long) {
            //在 service存储了回调结果时间
            BankSession.saveDone(data)
            BankSession.applyServerTime(arrayListOf(question), cursor)
        }
    }

    //<editor-fold desc="静态助手类">

    companion object {

        /**
         * 保存进度，静态方法
         *
         * @param questions
         * @param source
         * @param cost
         * @param position
         */
        fun saveAnswerProgress(questions: ArrayList<Question>, source: Int, cost: Long, position: Int) {
            // Writes only for a positive source and when at least one question has a finished
            // answer.
            if (source > 0 && hasAnsweredQuestion(questions)) {
                if (questions.isNotEmpty()) {
                    // The resume page moves past the given position if that question is finished,
                    // capped at the last index. With 10 questions, a finished position 9 gives 10,
                    // then 9; an unfinished position 4 stays 4.
                    val targetIndex = position.plus(
                            if ((position < questions.size) && (questions[position].answerGrid.checkQuestionAnswerFinished())) 1
                            else 0)
                    val finalIndex = minOf(targetIndex, questions.size.minus(1))
                    BankRxUtils.saveBeanToFile(
                            SaveRealQuestionProgressBean(ArrayList(questions.map { it.answerGrid }), cost, finalIndex),
                            QuestionSourceActivity.getSourceFileName(source)
                    )
                }
            }
        }

        /**
         * 是否至少有一题已经作答完成
         */
        private fun hasAnsweredQuestion(questions: ArrayList<Question>): Boolean {
            // Returns at the first finished question, so the scan is cut short once one is found.
            for (question in questions) {
                if (question.answerGrid.checkQuestionAnswerFinished()) {
                    return true
                }
            }
            return false
        }
    }
    //</editor-fold>
}
