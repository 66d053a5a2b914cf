/*
 * Drives an after-class practice screen: requestQuestions stores the ids and page state, and
 * setting questionGetParams makes questionGetLiveData load questions, either from the intent list
 * when practiceType is "1" or from the repository. The loaded list is handed to modifyQuestions,
 * which numbers it, shuffles options and picks the starting question. nextQuestion, lastQuestion
 * and modifyQuestions keep currentQuestionIndex and currentQuestion in step, indexing into
 * questionGetLiveData.value. commitAnswer, upload and finishAllQuestion read their ids back from
 * questionGetParams, so requestQuestions has to run first. The other requests share one pattern: a
 * method sets a params SingleLiveEvent and a switchMap asks the repository.
 */
package com.zenletia.galtabex.lesson.practice.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.common.removeLastP
import com.zenletia.galtabex.lesson.afterClass.model.ExeState
import com.zenletia.galtabex.lesson.practice.model.AskEnableEntity
import com.zenletia.galtabex.lesson.practice.model.AskUrlEntity
import com.zenletia.galtabex.lesson.practice.model.PracticeAnswer
import com.zenletia.galtabex.lesson.practice.model.PracticeAnswerCommitBean
import com.zenletia.galtabex.lesson.practice.model.PracticeOption
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion
import com.zenletia.galtabex.lesson.practice.model.PracticeResultRateBean
import com.zenletia.galtabex.lesson.practice.repository.AfterClassPracticePlayerManager
import com.zenletia.galtabex.lesson.practice.repository.AfterClassPracticeRepository
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class AfterClassPracticeViewModel : BaseViewModel() {

    /**
     * Position of currentQuestion inside questionGetLiveData.value; whenever it changes,
     * currentQuestion is reassigned from the same list so the two stay paired.
     */
    private var currentQuestionIndex = 0

    /**
     * Set in requestQuestions, defaulting to ExeState.UNDO.value; modifyQuestions compares it with
     * ExeState.DONE.value to choose how answers are shown.
     */
    private var mState = 0 // 课后练习完成的状态

    /**
     * Only has an effect together with the DONE state, where it makes modifyQuestions drop
     * follow-up questions and wipe all answers.
     */
    private var mRedo = false

    private val repository = AfterClassPracticeRepository()

    /**
     * Besides starting the load, this map is the store that upload, commitAnswer and
     * finishAllQuestion read practiceId, lessonId, courseId and practiceType from.
     */
    private val questionGetParams = MutableLiveData<MutableMap<String, String>>()
    private val wordsQuestionGetParams = MutableLiveData<Map<String, String>>()
    val currentQuestion = MutableLiveData<PracticeQuestion>()

    /**
     * Non-null only when the intent carries a "data" list; that list is later edited in place, so
     * follow-up questions removed from it stay removed.
     */
    private val mIntentData: ArrayList<PracticeQuestion>? by lazy {
        intent?.getSerializableExtra("data") as? ArrayList<PracticeQuestion>
    }

    /**
     * With practiceType "1" and an intent list, the local list is used; a "1" without intent data
     * falls through to repository.getQuestions, and any other or missing practiceType loads word
     * questions.
     */
    val questionGetLiveData = transformMultipleParamAndSplitLiveData(
        paramsLiveData = questionGetParams,
        pageLiveData = pageLiveData,
        repositoryRealization = { params ->
            if (params["practiceType"] == "1") {
                mIntentData?.let { list ->
                    // 取本地题
                    val iterator = list.iterator()
                    // Removal goes through the iterator because removing from the list inside a
                    // for-each loop would throw ConcurrentModificationException.
                    while (iterator.hasNext()) {
                        val practiceQuestion = iterator.next()
                        if (practiceQuestion.isAdditional) {
                            iterator.remove()
                        }
                    }
                    // Wraps the local list in a MutableLiveData already holding DataWrap.success,
                    // so it looks like a finished request; the labelled return leaves the lambda
                    // without calling the repository.
                    return@transformMultipleParamAndSplitLiveData MutableLiveData<DataWrap<ArrayList<PracticeQuestion>>>().also { it.value = DataWrap.success(list) }
                }
                // 取请求数据
                repository.getQuestions(params)
            } else {
                repository.getWordsQuestions(params)
            }
        },
        callBack = { list ->
            modifyQuestions(list)
        }
    )

    /**
     * Set by getPracticeResultRate; each new value makes practiceResultRateLiveData issue a new
     * repository call.
     */
    private val practiceResultRateParams = SingleLiveEvent<Map<String, String>>()

    private val practiceAskEnableParams = SingleLiveEvent<Map<String, String>>()
    /**
     * switchMap drops the previous repository LiveData on every new params value, so only the
     * latest ask-enable response reaches observers.
     */
    val canOpenAskLiveData: LiveData<AskEnableEntity> = Transformations.switchMap(practiceAskEnableParams) { params ->
        repository.getPracticeAskEnable(params)
    }

    private val askUrlParams = SingleLiveEvent<Map<String, String>>()
    val askUrlClickLiveData: LiveData<AskUrlEntity> = Transformations.switchMap(askUrlParams) { params ->
        repository.getPracticeAskUrl(params)
    }

    val practiceResultRateLiveData: LiveData<PracticeResultRateBean> =
        Transformations.switchMap(practiceResultRateParams) { params ->
            repository.getPracticeNextPractice(params)
        }

    /**
     * Hands out the repository's own answerLiveData, so every caller observes the same commit
     * results as commitAnswer.
     */
    fun getCommitLiveData(): SingleLiveEvent<Pair<Int, Boolean>>? {
        return repository.answerLiveData
    }

    override fun onDestroy() {
        // Clears every pending callback and message on the base handler before the base teardown
        // runs.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * For each wrongly answered type-13 question, appends its subQuestions to the end of the list
     * and then numbers the questions flagged isAdditional from 1. Example: 3 questions where the
     * second is type 13 with 2 subQuestions answered wrongly gives 5 entries, and if both added
     * ones are flagged they get index 1 and 2 with total 2.
     */
    private fun modifyAdditionalQuestions(questionsValue: ArrayList<PracticeQuestion>) {
        // Size is captured first, so subQuestions appended during the loop are not examined again.
        val size = questionsValue.size
        for (i in 0 until size) {
            val question = questionsValue[i]
            // The first recorded answer decides correctness, with the current answer used only
            // when no first answer exists.
            var useranswer = question.firstUserAnswer
            if (useranswer == null) {
                useranswer = question.userAnswer
            }
            if (question.questionType == 13 && question.userAnswer != null && useranswer != question.answer) {
                question.subQuestion?.let { subQuestionList ->
                    questionsValue.addAll(subQuestionList)
                }
            }
        }

        var additionalCount = 0
        run additionalCount@{
            val iterator = questionsValue.iterator()
            while (iterator.hasNext()) {
                val practiceQuestion = iterator.next()
                if (practiceQuestion.isAdditional) {
                    additionalCount++
                }
            }

        }
        // Numbering of follow-up questions is separate from the main sequence and starts at 1.
        var additionalStartIndex = 1
        questionsValue.forEach {
            if (it.isAdditional) {
                it.total = additionalCount
                it.index = additionalStartIndex
                additionalStartIndex++
            }
        }
    }

    /**
     * Parent questions and type-11 subQuestions share one running number. Example: [A, B of type
     * 11 with 3 subs, C] gives A=1, B=2, subs 2,3,4, subCount 3 then 2 after the parent
     * correction, C=5, and every total is 3+2=5.
     */
    private fun modifyQuestions(questionsValue: ArrayList<PracticeQuestion>) {
        var questionIndex = 0
        var subCount = 0
        questionsValue.forEach {
            it.index = subCount + questionIndex + 1
            if (it.questionType == 11) {
                it.subQuestion?.forEach { question ->
                    question.index = subCount + questionIndex + 1
                    subCount += 1
                }
                // The parent's own number is reused by its first subQuestion, so one is taken back
                // from subCount.
                subCount -= 1
            }
            // Only types 13 and 10001 are actually reshuffled.
            randomWordSelectOption(it)
            questionIndex += 1
        }
        questionsValue.forEach {
            it.total = questionsValue.size + subCount
        }

        modifyText(questionsValue)

        // Redo of a finished practice: follow-up questions are removed, answers and spend times
        // cleared, and the first question is shown, so at least one question must remain.
        if (mState == ExeState.DONE.value && mRedo) {
            // 删除追加的追问题
            val iterator = questionsValue.iterator()
            while (iterator.hasNext()) {
                val practiceQuestion = iterator.next()
                if (practiceQuestion.isAdditional) {
                    iterator.remove()
                }
            }

            clearAllQuestionAnswers(questionsValue)

            currentQuestion.value = questionsValue[0]
            currentQuestionIndex = 0
            return
        }

        // 已经完成的
        if (mState == ExeState.DONE.value) {
            modifyAdditionalQuestions(questionsValue)
            questionsValue.forEach {
                it.isShowFirstUserAnswer = true
                // For intent lists the first answers are kept as passed in; for server lists the
                // current answer becomes the first answer.
                if (mIntentData == null) {
                    it.firstUserAnswer = it.userAnswer
                }
                it.isShowAnalysis = true
                it.dismissFinishButton = true
            }
            // A missing or negative "index" extra starts at 0; the value is used as given
            // otherwise, so it must be within the list.
            val show = intent?.getIntExtra("index", -1) ?: -1
            val showIndex = if (show >= 0) show else 0
            currentQuestion.value = questionsValue[showIndex]
            currentQuestionIndex = showIndex
            return
        } else {
            // 没做完的
            modifyAdditionalQuestions(questionsValue)
            var index = 0
            for (item in questionsValue) {
                if (item.userAnswer == null) {
                    if (item.questionType != 11) {
                        currentQuestion.value = item
                        currentQuestionIndex = index
                        return
                    } else {
                        // A type-11 parent counts as unanswered when any subQuestion has no
                        // answer; forEach is inline, so the return below leaves modifyQuestions
                        // itself.
                        item.subQuestion?.let {
                            it.forEach { sub ->
                                if (sub.userAnswer == null) {
                                    currentQuestion.value = item
                                    currentQuestionIndex = index
                                    return
                                }
                                // Runs for each answered subQuestion before reaching an unanswered
                                // one and marks the parent's analysis as visible.
                                item.isShowAnalysis = true
                            }
                        }
                    }
                } else {
                    item.isShowFirstUserAnswer = true
                    item.firstUserAnswer = item.userAnswer
                }
                // Every question passed before the starting one shows its analysis.
                item.isShowAnalysis = true
                index += 1
            }
            // 均已作答，从最后一题开始看
            currentQuestion.value = questionsValue[questionsValue.size - 1]
            currentQuestionIndex = questionsValue.size - 1
        }
    }

    /**
     * Passes every title and analysis text, of parents and of their subQuestions, through
     * removeLastP; null texts stay null.
     */
    private fun modifyText(questionsValue: ArrayList<PracticeQuestion>) {
        questionsValue.forEach { question ->
            question.title.txt = question.title.txt?.removeLastP()
            question.analysis?.txt = question.analysis?.txt?.removeLastP()

            question.subQuestion?.apply {
                if (this.isEmpty()) {
                    return@apply
                } else {
                    this.forEach { floatQuestion ->
                        floatQuestion.title.txt = floatQuestion.title.txt?.removeLastP()
                        floatQuestion.analysis?.txt = floatQuestion.analysis?.txt?.removeLastP()
                    }
                }
            }
        }
    }

    fun upload() {
        // Both ids are null when requestQuestions has not run or did not receive them.
        val practiceId = questionGetParams.value?.get("practiceId")
        val lessonId = questionGetParams.value?.get("lessonId")
        repository.upload(practiceId, lessonId, currentQuestion.value)
    }

    /**
     * 跳转到下一题
     */
    fun nextQuestion(): SingleLiveEvent<Int>? {
        // Stays null for ordinary navigation; only finishing or the type-10001 end case hands back
        // an event.
        var result: SingleLiveEvent<Int>? = null
        val questionType = currentQuestion.value?.questionType
        // 题型13和10001做错时，打乱选项后重新作答当前题
        if (questionType == 13 || questionType == 10001) {
            // A type-13 or 10001 answer that differs from the key, including no answer, makes the
            // same question repeat unless its first answer is already shown. Example: key "B",
            // answer "C" stores "C" as firstUserAnswer, clears userAnswer and hides analysis.
            if (currentQuestion.value?.answer != currentQuestion.value?.userAnswer && currentQuestion.value?.isShowFirstUserAnswer != true) {
                randomWordSelectOption(currentQuestion.value)
                currentQuestion.value?.commitSuccess = false
                // Only the first wrong answer is recorded; later retries leave it untouched.
                if (currentQuestion.value?.firstUserAnswer == null || currentQuestion.value?.firstUserAnswer?.isEmpty() == true) {
                    currentQuestion.value?.firstUserAnswer = currentQuestion.value?.userAnswer
                }
                currentQuestion.value?.userAnswer = null
                currentQuestion.value?.isShowAnalysis = false
                // Re-posting the same question lets observers redraw it with the reshuffled
                // options.
                retry()
                return null
            }
        }

        // Before the list has loaded the size counts as 0, so the else branch is taken.
        if (currentQuestionIndex + 1 < (questionGetLiveData.value?.size ?: 0)) { // 非最后一题
            currentQuestion.value?.isShowFirstUserAnswer = true
            // The audio player is released before the question changes.
            AfterClassPracticePlayerManager.release()
            currentQuestionIndex += 1
            val nextQuestion = questionGetLiveData.value?.get(currentQuestionIndex)
            nextQuestion?.commitSuccess = false
            currentQuestion.value = nextQuestion
        } else {
            if (currentQuestion.value?.questionType == 10001) { // 题型10001直接返回结果
                // The event already holds 2 when returned, with no repository call.
                result = SingleLiveEvent<Int>().also { it.value = 2 }
            } else {
                // 最后一题
                val index = findNextQuestionIndex() // 返回数组没有做之前的index;
                // At the end, the first unanswered question is shown again with analysis hidden;
                // only when none is left does the practice get finished.
                if (index >= 0) {
                    currentQuestionIndex = index
                    val nextQuestion = questionGetLiveData.value?.get(currentQuestionIndex)
                    nextQuestion?.commitSuccess = false
                    nextQuestion?.isShowAnalysis = false
                    currentQuestion.value = nextQuestion
                } else {
                    result = finishAllQuestion()
                }
            }
        }
        return result
    }

    /**
     * 上一题
     */
    fun lastQuestion() {
        // Does nothing on the first question.
        if (currentQuestionIndex > 0) {
            // 之前没有先显示用户答案，先判断后退是不是需要显示用户答案
            if (currentQuestion.value?.isShowFirstUserAnswer == false) {
                // A question that had not yet shown its first answer will show it on return only
                // if the current answer equals the key.
                currentQuestion.value?.isShowFirstUserAnswer =
                    (currentQuestion.value?.userAnswer == currentQuestion.value?.answer)
            }

            currentQuestionIndex -= 1
            val nextQuestion = questionGetLiveData.value?.get(currentQuestionIndex)
            nextQuestion?.commitSuccess = false
            currentQuestion.value = nextQuestion
        }
    }

    /**
     * 是否是最后一题
     */
    fun isCurrentQuestionEnd(): Boolean {
        // With no list loaded the comparison is against -1, so it is false for any index of 0 or
        // more.
        return (currentQuestionIndex == (questionGetLiveData.value?.size ?: 0) - 1)
    }

    fun retry() {
        // Setting a MutableLiveData to its current value still notifies observers, which forces a
        // redraw.
        currentQuestion.value = currentQuestion.value
    }

    // 返回第一道未作答题目的下标，没有则返回-1
    private fun findNextQuestionIndex(): Int {
        var result = -1
        var questionloop = 0

        // An empty or missing list is only logged; the search below then yields -1.
        if (questionGetLiveData.value.isNullOrEmpty()) {
            TagLogger.info("AfterClassPracticeViewModel", "question list is empty ${questionGetLiveData.value}")
        }

        questionGetLiveData.value
                ?.forEach {
                    // Questions with a userAnswer are skipped even when they are type-11 parents;
                    // a type-11 parent without one is chosen only if some subQuestion is
                    // unanswered.
                    if (it.userAnswer == null) { // 父题没有做过且不是父题，则非常简单获取下一题，是父题且有子题没有做过，则获取这一题
                        if (it.questionType != 11) {
                            TagLogger.info("AfterClassPracticeViewModel", "all question userAnswer are not null ${questionGetLiveData.value?.size}")
                            result = questionloop
                            // forEach is inline, so this return leaves findNextQuestionIndex
                            // directly.
                            return result
                        } else {
                            it.subQuestion?.forEach { sub ->
                                if (sub.userAnswer == null) { // 子有空题
                                    result = questionloop
                                    return result
                                }
                            }
                        }
                    }
                    questionloop += 1
                }
        return result
    }

    fun refresh() {
        // Re-setting the same params makes the params LiveData emit again so the questions are
        // requested anew.
        questionGetParams.value = questionGetParams.value
        wordsQuestionGetParams.value = wordsQuestionGetParams.value
    }

    // Questions handed over in the intent come from the result page (wrong or remarked ones).
    fun isFromWrongOrRemarkQuestion() = mIntentData != null

    /**
     * Builds a map of questionNo to PracticeAnswer: one entry for a normal question, one per
     * subQuestion for type 11, and none when there is no current question.
     */
    fun commitAnswer(): SingleLiveEvent<Pair<Int, Boolean>>? {
        val question = currentQuestion.value
        val practiceId = questionGetParams.value?.get("practiceId")
        val lessonId = questionGetParams.value?.get("lessonId")
        val courseId = questionGetParams.value?.get("courseId")
        val subjectId = question?.subjectId

        val params = HashMap<String, PracticeAnswer>()
        val spendTime = System.currentTimeMillis() - (question?.beginTime ?: 0L)
        if (question != null && question.questionType == 10001) {
            var word = ""
            var meaning = ""
            // Matching uses option.code, not the randomCode given by shuffling: the option whose
            // code equals the user's answer supplies word, and the one equal to the key supplies
            // meaning.
            for (option in question.options) {
                if (option.code == question.userAnswer) {
                    word = option.content ?: ""
                }
                if (option.code == question.answer) {
                    meaning = option.content ?: ""
                }
            }
            val answer = PracticeAnswer(meaning, word, question.questionType, question.circle)
            params[question.questionNo] = answer
        } else if (question != null && question.questionType != 11) {
            val answer = PracticeAnswer(question.answer, question.userAnswer ?: "", question.questionType)
            params[question.questionNo] = answer
        } else if (question != null) {
            question.subQuestion?.forEach {
                val answer = PracticeAnswer(it.answer, it.userAnswer, it.questionType)
                params[it.questionNo] = answer
            }
        }

        // The stored spend time is kept from the first commit; later commits leave it as is.
        if (question?.spendTime == 0L) {
            // 只有为0才需要设置
            question?.spendTime = spendTime
        }
        // The time sent is this commit's elapsed time, raised to 0 when negative. Example:
        // beginTime 1500 ms ago sends 1500.
        val fixSpendTime = if (spendTime <= 0) 0L else spendTime
        val answerCommitBean =
            PracticeAnswerCommitBean(
                practiceId,
                params,
                lessonId,
                subjectId,
                question?.applyTime,
                question?.practiceDone ?: 0,
                courseId, fixSpendTime
            )

        // Type 10001 goes to the special word endpoint; every other type, or 0 without a question,
        // to commitAnswer.
        return if (question != null && question.questionType == 10001) {
            repository.commitSpacialWordAnswer(answerCommitBean)
        } else {
            repository.commitAnswer(answerCommitBean, question?.questionType ?: 0)
        }
    }

    fun requestQuestions(
        // 课后做题一inent界面传进来的参数
        practiceId: String?,
        practiceType: String?,
        questionNo: String?,
        lessonId: String?,
        courseId: String?,
    // 页面的状态
        state: Int?,
        redo: Boolean,
        again: Int
    ) {
        // Only non-null arguments are put into the map; "again" is always sent.
        val params = HashMap<String, String>()
        practiceId?.let {
            params["practiceId"] = practiceId
        }
        practiceType?.let {

            params["practiceType"] = practiceType
        }
        lessonId?.let {
            params["lessonId"] = lessonId
        }
        courseId?.let {
            params["courseId"] = courseId
        }
        questionNo?.let {
            params["questionNo"] = questionNo
        }

        params["again"] = again.toString()

        // State and redo flag are stored before the params are set, so modifyQuestions sees them
        // when the loaded list arrives.
        mState = state ?: ExeState.UNDO.value
        mRedo = redo

        questionGetParams.value = params
    }

    fun addAdditionalQuestion() {
        currentQuestion.value?.let {
            // Only a type-13 question answered differently from its key adds follow-up questions.
            if (it.questionType == 13 && (it.answer != it.userAnswer)) {
                it.subQuestion?.forEach { additionalQuestion ->
                    if (!additionalQuestion.isAlreadyAddAddition) {
                        // The loaded list is changed in place, with no new value posted to
                        // questionGetLiveData.
                        questionGetLiveData.value?.add(additionalQuestion)
                        additionalQuestion.isAlreadyAddAddition = true
                    }
                }
                // 按照顺序重新编号
                questionGetLiveData.value?.let {
                    // Same renumbering as modifyAdditionalQuestions: flagged questions get 1..n in
                    // list order, each with total n.
                    var size = 0
                    it.forEach { practiceQuestion ->
                        if (practiceQuestion.isAdditional) {
                            size++
                        }
                    }
                    var index = 1
                    it.forEach { practiceQuestion ->
                        if (practiceQuestion.isAdditional) {
                            practiceQuestion.index = index
                            practiceQuestion.total = size
                            index++
                        }
                    }
                }
            } else {
                return
            }
        } ?: return
    }

    fun finishAllQuestion(): SingleLiveEvent<Int> {
        val params = HashMap<String, String>()
        // Missing ids are sent as empty strings.
        params["practiceId"] = questionGetParams.value?.get("practiceId") ?: ""
        params["lessonId"] = questionGetParams.value?.get("lessonId") ?: ""
        params["practiceType"] = questionGetParams.value?.get("practiceType") ?: ""
        return repository.finishAllQuestions(params)
    }

    /**
     * Shuffles the options of type 13 and 10001 but hands the old labels back by position.
     * Example: codes a,b,c shuffled to C,A,B gives C→a, A→b, B→c, so labels stay in order while
     * contents move.
     */
    private fun randomWordSelectOption(question: PracticeQuestion?) {
        if (question == null) {
            return
        }
        if (question.questionType != 13 && question.questionType != 10001) {
            // 只处理题型13和10001
            return
        }

        val newRandomList = ArrayList<String>()
        for (option: PracticeOption in question.options) {
            // An option's existing randomCode is reused; otherwise its code is used, so every
            // option needs one of the two for the list lengths to match.
            val result = if (option.randomCode.isNullOrEmpty()) option.code else option.randomCode
            result?.let { newRandomList.add(it) }
        }
        question.options.shuffle()
        for (index: Int in 0 until question.options.size) {
            val option = question.options[index]
            option.randomCode = newRandomList[index]
        }
    }

    /**
     * Resets answers, first answers and spend time on every question and subQuestion; used when a
     * finished practice is redone.
     */
    private fun clearAllQuestionAnswers(questions: ArrayList<PracticeQuestion>) {
        questions.forEach { question ->
            question.userAnswer = null
            question.firstUserAnswer = null
            question.spendTime = 0
            question.subQuestion?.forEach({ subQuestion ->
                subQuestion.userAnswer = null
                subQuestion.firstUserAnswer = null
                subQuestion.spendTime = 0
            })
        }
    }

    // 经 throttleLast 节流后执行 notify
    fun doOnce(notify: () -> Unit) {
        // The single item waits for the first 50 ms throttleLast window, and take(1) ends the
        // stream, so notify runs once, on RxJava's computation scheduler rather than the caller's
        // thread.
        Observable.create<Any> { emit -> emit.onNext(notify) }
            .throttleLast(50, TimeUnit.MILLISECONDS)
            .take(1)
            .subscribe { notify() }
    }

    fun getPracticeResultRate(lessonId: String, practiceId: String, correctNum: String) {
        val params = HashMap<String, String>()
        params["lessonId"] = lessonId
        params["practiceId"] = practiceId
        params["correctNum"] = correctNum
        // Setting the event triggers practiceResultRateLiveData.
        practiceResultRateParams.value = params
    }

    fun requestAskEnable(courseId: String?) {
        val params = HashMap<String, String>()
        // A null courseId is sent as an empty string.
        params["courseId"] = courseId ?: ""
        practiceAskEnableParams.value = params
    }

    fun requestAskUrl(courseId: String, lessonId: String, practiceId: String?, questionNo: String?) {
        // No request is made without both practiceId and questionNo, so askUrlClickLiveData then
        // stays unchanged.
        if (practiceId.isNullOrEmpty() || questionNo.isNullOrEmpty()) {
            return
        }
        val params = HashMap<String, String>()
        params["courseId"] = courseId
        params["lessonId"] = lessonId
        params["practiceId"] = practiceId
        params["questionNo"] = questionNo
        params["sourceType"] = "2"
        askUrlParams.value = params
    }

}
