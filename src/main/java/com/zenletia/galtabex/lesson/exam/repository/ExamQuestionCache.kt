/*
 * Keeps the exam's question groups in one app-wide cache and answers every count, lookup and
 * filter over them. setQuestions loads the groups and release empties them. The count methods all
 * run through countQuestions with a different filter. getQuestions returns either the stored
 * groups or a filtered wrong-only set, and numbers the questions before returning them.
 * updateLiveData lets observers learn that the data changed.
 */
package com.zenletia.galtabex.lesson.exam.repository

import androidx.lifecycle.MutableLiveData
import com.zenletia.common.deepCopy
import com.zenletia.galtabex.lesson.exam.bean.ExamQuestionGroup
import com.zenletia.galtabex.lesson.exam.bean.Question

/**
 * 考试页试题数据缓存，过滤都在此处处理
 */
object ExamQuestionCache {
    private val questionGroups = ArrayList<ExamQuestionGroup>()
    /**
     * Only ever set to true by updateData, so it works as a change signal rather than a state.
     */
    val updateLiveData = MutableLiveData<Boolean>()


    private object UnansweredQuestionFilter {
        // A null answer and an empty answer both count as unanswered, so countAnswered() +
        // countUndo() always equals countTotal().
        fun isUnanswered(question: Question) =
            question.userAnswer.isNullOrEmpty()
    }

    private object AnsweredQuestionFilter {
        fun isAnswered(question: Question) = (question.userAnswer ?: "").isNotEmpty()
    }

    private object AllQuestionFilter {
        fun acceptAll(question: Question) = true
    }

    private object WrongQuestionFilter {
        /**
         * Exact complement of RightQuestionFilter, so countRight() + countWrong() equals
         * countTotal().
         */
        fun isWrong(question: Question) = !question.isRight
    }

    private object RightQuestionFilter {
        fun isRightQuestion(question: Question): Boolean {
            return question.isRight
        }
    }

    fun setQuestions(list: List<ExamQuestionGroup>?) {
        // A null or empty list is ignored and the previous groups stay cached; only release
        // empties the cache.
        if (list.isNullOrEmpty()) {
            return
        }
        if (questionGroups.isNotEmpty()) {
            questionGroups.clear()
        }
        questionGroups.addAll(list)
    }

    fun countAnswered(): Int {
        return countQuestions(AnsweredQuestionFilter::isAnswered)
    }

    fun countRight(): Int {
        return countQuestions(RightQuestionFilter::isRightQuestion)
    }

    fun countTotal(): Int {
        return countQuestions(AllQuestionFilter::acceptAll)
    }

    fun countUndo(): Int {
        return countQuestions(UnansweredQuestionFilter::isUnanswered)
    }

    fun countWrong(): Int {
        return countQuestions(WrongQuestionFilter::isWrong)
    }

    /**
     * 判断是否所有题目都已填写答案
     */
    fun isAllQuestionAnswered(): Boolean {
        // Uses the same leaf rule as countQuestions: a question with sub-questions is judged only
        // by its sub-questions. The returns inside the inline forEach lambdas exit the whole
        // function on the first unanswered leaf.
        for (questionGroup in questionGroups) {
            questionGroup.questions?.forEach {
                if (it.subQuestion.isNullOrEmpty()) {
                    if (it.userAnswer.isNullOrEmpty()) {
                        return false
                    }
                } else {
                    it.subQuestion?.forEach { question ->
                        if (question.userAnswer.isNullOrEmpty()) {
                            return false
                        }
                    }
                }

            }
        }
        return true
    }

    fun release() {
        questionGroups.clear()
    }


    fun updateData() {
        // This uses LiveData.setValue, so it must be called on the main thread.
        updateLiveData.value = true
    }

    private fun filterWrongGroups(): List<ExamQuestionGroup> {
        val result = ArrayList<ExamQuestionGroup>()
        for (rootGroup in questionGroups) {
            // Null results from deepCopy are skipped. Only the returned group is edited below,
            // never rootGroup.
            val group = deepCopy(rootGroup)
            group?.apply {
                questions = questions?.filterTo(ArrayList<Question>(), {
                    // Each question's sub-questions are cut down to the wrong ones before the keep
                    // decision is made.
                    val wrongSubQuestions = it.subQuestion?.filterTo(ArrayList<Question>(), { question ->
                        !question.isRight
                    })
                    it.subQuestion = wrongSubQuestions?.toMutableList()
                    // 有状态的题目按对错过滤，无状态的题目看是否还有错误子题
                    it.status != null && !it.isRight || it.status == null && !wrongSubQuestions.isNullOrEmpty()
                })?.toMutableList()

                // Groups left with no questions are dropped from the wrong-only view.
                if (questions?.isNotEmpty() == true) {
                    result.add(this)
                }
            }
        }
        return result
    }

    fun getQuestions(isWrong: Boolean): List<ExamQuestionGroup> {
        // When isWrong is false, the cached list itself is returned and then renumbered in place.
        // When isWrong is true, a new filtered list is built on every call.
        val result = if (isWrong) {
            filterWrongGroups()
        } else {
            questionGroups
        }
        initQuestionBaseData(result)
        return result
    }


    /**
     * Numbering restarts at 1 in each group and counts leaves only. Example: for [A, B(b1, b2),
     * C], A=1, b1=2, b2=3, C=4, and B gets no number of its own. Each sub-question also gets B as
     * its father.
     */
    private fun initQuestionBaseData(list: List<ExamQuestionGroup>) {
        for (it in list) {
            var indexInSection = 1
            it.questions?.forEach { q ->
                q.section = it
                if (q.subQuestion.isNullOrEmpty()) {
                    q.indexInSection = indexInSection
                    indexInSection++
                } else {
                    q.subQuestion?.forEach { question ->
                        question.section = it
                        question.father = q
                        question.indexInSection = indexInSection
                        indexInSection++
                    }
                }
            }
        }
    }

    fun findGroupBySectionId(sectionId: String?): ExamQuestionGroup? {
        // Searches the unfiltered groups and returns the first one with an equal sectionId; null
        // matches null.
        for (group in questionGroups) {
            if (group.sectionId == sectionId) {
                return group
            }
        }
        return null
    }

    fun findQuestionByQuestionNo(questionNo: String, isWrong: Boolean): Question? {
        // Goes through getQuestions, so each lookup also renumbers the list. With isWrong true,
        // the search runs over the freshly filtered wrong-only groups.
        for (group in getQuestions(isWrong)) {
            for (it in group.questions ?: emptyList()) {
                if (it.questionNo == questionNo) {
                    return it
                }
                for (subQuestion in it.subQuestion ?: emptyList()) {
                    if (subQuestion.questionNo == questionNo) {
                        return subQuestion
                    }
                }
            }
        }
        return null
    }

    /**
     * 复制各题组的题目列表，并把partId相同的题组合并
     */
    fun getAnswerSheetQuestions(): MutableList<ExamQuestionGroup> {
        val result = ArrayList<ExamQuestionGroup>()
        for (item in questionGroups) {
            val questions = item.questions
            // The copy gets its own mutable question list, so merging into it leaves the cached
            // group's list untouched.
            val cache = item.copy(questions = questions?.toMutableList())
            val group = result.findGroupByPartId(cache)
            // Example: groups with partIds [p1, p2, p1] give two entries, p1 first, with the third
            // group's questions appended to the first group's copy.
            if (group != null) {
                val subQuestions = cache.questions
                if (subQuestions != null) {
                    group.questions?.addAll(subQuestions)
                }
            } else {
                result.add(cache)
            }
        }
        return result
    }

    private fun List<ExamQuestionGroup>.findGroupByPartId(group: ExamQuestionGroup?): ExamQuestionGroup? {
        // A null group matches nothing. Otherwise the first group with an equal partId wins, and a
        // null partId matches another null.
        if (group != null) {
            for (item in this) {
                if (item.partId == group.partId) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * 统计满足[questionFilter]的题目数，有子题的题目统计其子题
     */
    private fun countQuestions(questionFilter: (Question) -> Boolean): Int {
        var count = 0
        for (it in questionGroups) {
            it.questions?.forEach { q ->
                if (q.subQuestion.isNullOrEmpty()) {
                    if (questionFilter(q)) {
                        count++
                    }
                } else {
                    q.subQuestion?.forEach { question ->
                        if (questionFilter(question)) {
                            count++
                        }
                    }
                }
            }
        }
        return count
    }

}
