/*
 * Loads a practice's result questions and prepares them for display and redo. A call to
 * requestQuestions sets questionGetParams, which makes questionGetLiveData fetch from the
 * repository, renumber and clean up the questions, shuffle the options of question types 13 and
 * 10001, and publish the list through newQuestionAnswers. The public counting and list helpers
 * read that list's answers, expanding type 11 into its sub questions and type 13 into its sub
 * questions when answered wrong. getRedoQuestions, getAnalysisQuestions and
 * clearAllQuestionAnswers change the question objects in place without posting a new value.
 */
package com.zenletia.galtabex.lesson.practice.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.lesson.afterClass.model.ExeState
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion
import com.zenletia.galtabex.lesson.practice.repository.AfterClassPracticeRepository
import java.util.Collections
import java.util.regex.Pattern

/**
 * 随身练结果ViewModel 处理答题结果数据及重做练习数据
 */
class AfterClassPracticeResultViewModel : BaseViewModel() {
    private val repository = AfterClassPracticeRepository()
    private var mState = 0    //重做练习的状态
    private var mRedo = false    //是否重做练习的状态
    private val questionGetParams = MutableLiveData<Map<String, String>>() //题目
    private val wordsQuestionGetParams = MutableLiveData<Map<String, String>>() //练习生词题目
    /**
     * Each new params map starts a fresh repository fetch through switchMap. The map step sets
     * pageLiveData to ERROR on a null result, and otherwise prepares the list and copies it into
     * newQuestionAnswers. The block returns no list, so the prepared questions reach the UI only
     * through newQuestionAnswers, and the block only runs while questionGetLiveData is observed.
     */
    val questionGetLiveData = Transformations.map(Transformations.switchMap(questionGetParams) {
        repository.getResultQuestions(it)
    }) {
        if (null == it) {
            pageLiveData.value = PageLiveData.ERROR
        } else {
            modifyQuestions(it)
            newQuestionAnswers.value = it
        }
    }

    fun requestQuestions(
        practiceId: String?,
        practiceType: String?,
        lessonId: String?,
        courseId: String?,
        state: Int?,
        redo: Boolean,
        again: Int
    ) {
        // Null arguments are left out of the map, but again is always sent. A null state falls
        // back to ExeState.UNDO.value.
        val params = HashMap<String, String>()
        practiceId?.let {
            params["practiceId"] = it
        }
        practiceType?.let {
            params["practiceType"] = it
        }
        lessonId?.let {
            params["lessonId"] = it
        }
        courseId?.let {
            params["courseId"] = it
        }
        params["again"] = again.toString()
        this.mState = state ?: ExeState.UNDO.value
        this.mRedo = redo  //是否重做练习的状态
        questionGetParams.value = params
    }
    val newQuestionAnswers = MutableLiveData<ArrayList<PracticeQuestion>>()

    private val practiceResultRateParams = SingleLiveEvent<Map<String, String>>()
    /**
     * Each params map posted to practiceResultRateParams drives getPracticeResultRate, with
     * pageLiveData passed in alongside.
     */
    val practiceResultRateLiveData = pageLiveData.run {
        transformSingleParamAndSplitLiveData(
            practiceResultRateParams, this, {
                repository.getPracticeResultRate(it)
            })
    }

    private fun modifyQuestions(origins: ArrayList<PracticeQuestion>) {
        // Pre-increment numbers the questions from 1, so three questions get indexes 1, 2 and 3.
        var i = 0
        origins.forEach {
            it.index = ++i
            it.dismissFinishButton = true
            it.subQuestion?.forEach { subQuestion ->
                subQuestion.dismissFinishButton = true
            }
            randomWordSelectOption(it)
        }
        // Text cleanup runs after every question has been numbered and shuffled, and it also
        // covers sub questions.
        modifyText(origins)
    }

    private fun modifyText(origins: ArrayList<PracticeQuestion>) {
        //调整题干和解析的段尾有多出来的p标签的问题
        origins.forEach {
            it.title.txt = removeLastP(it.title.txt)
            it.analysis?.txt = removeLastP(it.analysis?.txt)
            it.subQuestion?.let { sub ->
                if (sub.isNotEmpty()) {
                    sub.forEach { real ->
                        real.title.txt = removeLastP(real.title.txt)
                        real.analysis?.txt = removeLastP(real.analysis?.txt)
                    }
                }
            }
        }
    }

    /**
     * 题型13和10001的选项随机乱序，乱序后按原来的顺序重新分配选项编码
     */

    private fun randomWordSelectOption(question: PracticeQuestion?) {
        if (null == question) {
            return
        }
        if (question.questionType != 13
            && question.questionType != 10001
        ) {
            return
        }
        // The codes are collected in the current order before shuffling, so the labels stay in
        // order while the options move. For example, options coded A, B and C shuffled to C, A, B
        // get randomCode A, B and C. An existing randomCode is preferred, so a second pass keeps
        // the label sequence instead of reading the shuffled codes.
        val originCodes = arrayListOf<String>()
        question.options.forEach {
            val originCode = if (it.randomCode.isNullOrEmpty()) it.code else it.randomCode
            originCode?.let { it1 -> originCodes.add(it1) }
        }
        Collections.shuffle(question.options)
        for (i in 0 until question.options.size) {
            val option = question.options[i]
            option.randomCode = originCodes[i]
        }
    }

    private fun modifyAdditionalQuestions(questions: ArrayList<PracticeQuestion>) {
        var total = 0
        // The index range is fixed before the loop, so the sub questions appended to the same list
        // are not scanned again.
        var index = 1
        (0 until questions.size).forEach { i ->
            val origin = questions[i]
            if (origin.questionType == 13 && origin.userAnswer != null &&
                origin.userAnswer != origin.answer
            ) {
                val real = origin.subQuestion
                real?.let {
                    questions.addAll(it)
                    total += real.size
                }
            }
        }
        // Every additional item in the grown list is numbered in list order, but total counts only
        // the sub questions appended in this call.
        for (origin in questions) {
            if (origin.isAdditional) {
                origin.total = total
                origin.index = index++
            }
        }
    }

    /**
     * 获取真实的总数
     */
    fun getTotalCount(list: ArrayList<PracticeQuestion>?): Int {
        // A type 11 question counts one per sub question, and none if its sub questions are null.
        // Every other type counts one. For example, a type 11 question with 3 sub questions plus
        // one other question gives 4.
        var total = 0
        list?.forEach { ori ->
            if (ori.questionType == 11) {
                val fills = ori.subQuestion
                fills?.forEach { _ ->
                    total++
                }
            } else {
                total++
            }
        }

        return total
    }

    /**
     * 做正确的数目
     */
    fun getRightCount(list: ArrayList<PracticeQuestion>?): Int {
        // A question counts as right when its first answer matches, with userAnswer used only when
        // firstUserAnswer is null. Because of this, clearing userAnswer for a redo does not change
        // this count.
        var right = 0
        list?.forEach { item ->
            val firstAnswer = if (null == item.firstUserAnswer) item.userAnswer else item.firstUserAnswer
            if (item.questionType == 11) {
                val subs = item.subQuestion
                subs?.forEach { sub ->
                    val answer = if (null == sub.firstUserAnswer) sub.userAnswer else sub.firstUserAnswer
                    if (answer == sub.answer) {
                        right++
                    }
                }
            } else {
                if (firstAnswer == item.answer) {
                    right++
                }
            }

        }

        return right
    }

    fun getPracticeResultRate(lessonId: String, practiceId: String, correctNum: String) {
        val params = HashMap<String, String>().apply {
            put("lessonId", lessonId)
            put("practiceId", practiceId)
            put("correctNum", correctNum)
        }
        practiceResultRateParams.value = params
    }

    /**
     * 清空所有题目的作答 set userAnswer = null
     */
    fun clearAllQuestionAnswers(questions: ArrayList<PracticeQuestion>) {
        // Only userAnswer is cleared. firstUserAnswer is kept for the counting methods.
        questions.forEach { parent ->
            parent.userAnswer = null
            parent.subQuestion?.forEach { sub ->
                sub.userAnswer = null
            }
        }
    }

    override fun onDestroy() {
        // Pending callbacks on the base handler are removed before the base teardown runs.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * 把所有题目放入一个集合返回，题型11展开为它的子题目
     *
     */
    fun getAllQuestionsToOneList(list: ArrayList<PracticeQuestion>?): ArrayList<PracticeQuestion> {
        val all = arrayListOf<PracticeQuestion>()
        list?.forEach { item ->
            if (item.questionType == 11) {
                val subQuestions = item.subQuestion
                subQuestions?.let {
                    for (one in it) {
                        all.add(one)
                    }
                }

            } else {
                all.add(item)
            }
        }
        return all
    }

    /**
     * 排除附加题后，把题型13中作答错误的题目的子题目放入一个集合返回，并为其中的附加题设置序号和总数
     *
     */
    fun getAdditionalQuestions(list: ArrayList<PracticeQuestion>?): ArrayList<PracticeQuestion> {
        val redoQuestions = arrayListOf<PracticeQuestion>()
        if (null != list) {
            // Additional items are filtered out first, so sub questions that were already appended
            // are not expanded again. A type 13 question that has no answer counts as not wrong.
            val origins = list.filter {
                !it.isAdditional //过滤掉附加题
            }
            for (question in origins) {
                val answer = question.firstUserAnswer ?: question.userAnswer
                if (question.questionType == 13 && answer != null &&
                    answer != question.answer
                ) {
                    val real = question.subQuestion
                    real?.let {
                        redoQuestions.addAll(it)
                    }
                }
            }
        }
        // Here total is the size of the whole returned list, and index is the item's 1-based
        // position in that list, including any non-additional items before it.
        redoQuestions.forEachIndexed { index, practiceQuestion ->
            if (practiceQuestion.isAdditional) {
                practiceQuestion.total = redoQuestions.size
                practiceQuestion.index = index + 1
            }
        }
        return redoQuestions
    }

    /**
     * 去掉题干和解析段尾多出来的p标签
     */
    private fun removeLastP(text: String?): String? {
        if (text.isNullOrEmpty()) {
            return text
        }
        // The last matched opening tag, with any attributes, is removed, and then the last closing
        // tag is removed. For example, "<p>a</p><p>b</p>" becomes "<p>a</p>b". If no tag matches,
        // "<p>" is searched for; when it is absent, the text is returned unchanged.
        val pattern = "(<p(.*?)>)"
        val builder = StringBuilder(text)
        var lastLabel = "<p>"
        val matcher = Pattern.compile(pattern).matcher(text)
        while (matcher.find()) {
            lastLabel = matcher.group(1)
        }
        var start = builder.lastIndexOf(lastLabel)
        if (start < 0) {
            return text
        }
        builder.replace(start, start + lastLabel.length, "")
        start = builder.lastIndexOf("</p>")
        if (start >= 0) {
            builder.replace(start, start + 4, "")
        }
        return builder.toString()
    }

    fun getRedoQuestions() {
        // Only the flags change. Observers of newQuestionAnswers are not notified, and nothing
        // happens if no list has been loaded yet.
        newQuestionAnswers.value?.forEach {
            it.dismissFinishButton = false
            it.subQuestion?.forEach { souQuestion ->
                souQuestion.dismissFinishButton = false
            }
        }
    }

    fun getAnalysisQuestions() {
        newQuestionAnswers.value?.forEach {
            it.dismissFinishButton = true
            it.subQuestion?.forEach { souQuestion ->
                souQuestion.dismissFinishButton = true
            }
        }
    }

    /**
     * 重新设置请求参数，重新拉取题目
     */
    fun retry() {
        // Assigning the current value again makes LiveData dispatch it once more, so switchMap
        // asks the repository for the questions again with the same params.
        questionGetParams.value = questionGetParams.value
        wordsQuestionGetParams.value = wordsQuestionGetParams.value
    }
}
