/*
 * Holds the questions of an analysis page and the index being shown, and calls the server for
 * favourites and full question text. loadQuestions reads the list from the intent, and
 * currentQuestion indexes it by currentPosition, so hasCurrentQuestion guards reads. A favourite
 * change updates BankSession's store only on success. On success or failure it posts CLOSE_DIALOG
 * on pageLiveData.
 */
package com.galtabex.library.qbank.analysis.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.qbank.bean.BankList
import com.galtabex.library.qbank.bean.BankMessage
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.network.BankSuperRetrofit

/**
 * The analysis pages: the questions passed under "extra", the one shown, favourites, and loading
 * a question's full text and analysis from the server.
 */
open class AnalyzeViewModel : QuestionPagerViewModel() {

    var currentPosition = 0
    val questionLiveData = MutableLiveData<Question>()
    private var newCollect = false

    /**
     * A missing intent, a missing extra or a value that is not an ArrayList gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun loadQuestions(): ArrayList<Question> =
            intent?.getSerializableExtra("extra") as? ArrayList<Question> ?: ArrayList()

    /**
     * Throws when currentPosition is past the end of the list; isCollected checks
     * hasCurrentQuestion first.
     */
    val currentQuestion: Question
        get() = questionLists[currentPosition]

    /**
     * With 5 questions, positions 0 to 4 give true and 5 gives false.
     */
    fun hasCurrentQuestion(): Boolean = currentPosition < questionLists.size

    fun setCurrentIndex(position: Int) {
        currentPosition = position
    }

    fun getQuestionId(): String = currentQuestion.questionId

    fun setQuestionAt(position: Int, question: Question) {
        // A position past the end is ignored, not appended.
        if (position < questionLists.size) questionLists[position] = question
    }

    /**
     * Gives false when there is no current question, so an empty list never reaches getQuestionId.
     */
    fun isCollected(): Boolean = hasCurrentQuestion() && BankSession.QuestionSourceStore.isCollected(getQuestionId())

    fun isNewCollect(): Boolean = newCollect

    fun addCollectQuestion(question: Question): MutableLiveData<PageLiveData> = changeCollect(question, true)

    fun deleteCollectQuestion(question: Question): MutableLiveData<PageLiveData> = changeCollect(question, false)

    /** Either way pageLiveData gets CLOSE_DIALOG; only a success changes the favourites. */
    private fun changeCollect(question: Question, add: Boolean): MutableLiveData<PageLiveData> {
        // The request names the question along with the exam type and page source from
        // BankConstants.
        val params = hashMapOf("questionId" to question.questionId, "examType" to BankConstants.examType,
                "from" to BankConstants.pageFrom)
        val api = BankSuperRetrofit.api()
        BankSuperRetrofit.subscribe(if (add) api.addFavorite(params) else api.cancelFavorite(params),
                object : BankSuperRetrofit.Callback<BankMessage> {
                    override fun onFail(code: Int, msg: String?) {
                        pageLiveData.postValue(PageLiveData.CLOSE_DIALOG)
                    }

                    override fun onSuccess(data: BankMessage, stime: Long) {
                        BankSession.QuestionSourceStore.updateCollect(question, add, stime)
                        // Holds the last successful change, so a favourite added and then removed
                        // leaves false.
                        newCollect = add
                        pageLiveData.postValue(PageLiveData.CLOSE_DIALOG)
                    }
                })
        // The same pageLiveData is returned for adding and for removing, and it receives
        // CLOSE_DIALOG when the request ends.
        return pageLiveData
    }

    /** Loads the full question; the user's answer and time are kept. Gives null on failure. */
    fun requestQuestion(question: Question): LiveData<Question> {
        val result = MutableLiveData<Question>()
        BankSuperRetrofit.subscribe(BankSuperRetrofit.api().getQuestion(question.questionId, BankConstants.examType,
                BankConstants.pageFrom), object : BankSuperRetrofit.Callback<BankList<Question>> {
            override fun onFail(code: Int, msg: String?) {
                result.value = null
            }

            override fun onSuccess(data: BankList<Question>, stime: Long) {
                // Only the first question of the reply is used; an empty reply gives null to both
                // LiveData values.
                val loaded = data.firstOrNull()?.also {
                    // The server copy takes the place of the question, so the user's answer and
                    // time from the passed question are copied onto it.
                    it.answerGrid.answer = question.answerGrid.answer
                    it.answerGrid.cost = question.answerGrid.cost
                }
                // Uses value rather than postValue, which LiveData allows only on the main thread.
                questionLiveData.value = loaded
                result.value = loaded
            }
        })
        return result
    }
}
