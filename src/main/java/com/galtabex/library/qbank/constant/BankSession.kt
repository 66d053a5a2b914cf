package com.galtabex.library.qbank.constant

import android.graphics.Path
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.color.FileUtils
import com.galtabex.library.qbank.bean.AnswerGrid
import com.galtabex.library.qbank.bean.BankList
import com.galtabex.library.qbank.bean.CollectQuestionBean
import com.galtabex.library.qbank.bean.Done
import com.galtabex.library.qbank.bean.ErrorQuestionBean
import com.galtabex.library.qbank.bean.KnowledgePointBean
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.bean.QuestionSourceBean
import com.galtabex.library.qbank.bean.SimpleQuestion
import com.galtabex.library.qbank.guide.BankRxUtils
import com.galtabex.library.qbank.guide.isNetEnable
import com.galtabex.library.qbank.guide.readSpString
import com.galtabex.library.qbank.guide.saveSpString
import com.galtabex.library.qbank.network.ApiResponse
import com.galtabex.library.qbank.network.BankSuperRetrofit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

/**
 * The question bank's data in memory for the chosen exam: the knowledge tree, done and total counts,
 * favourites, the questions being practised and the answers not yet sent.
 */
object BankSession {

    private val gson = Gson()
    private var knowledgePointBean: KnowledgePointBean? = null
    private var collectQuestionBean: CollectQuestionBean? = null
    private val done = HashMap<String, Int>()
    private val total = HashMap<String, Int>()
    private var uncommittedGrids: ArrayList<AnswerGrid>? = null

    fun gson(): Gson = gson

    /** The questions being practised now. */
    fun questions(): ArrayList<Question> = QuestionSourceStore.currentQuestions()

    fun answers(): ArrayList<AnswerGrid> = ArrayList(questions().map { it.answerGrid })

    fun knowledgePointBean(): KnowledgePointBean? = knowledgePointBean

    fun updateKnowledgePointBean(bean: KnowledgePointBean?) {
        knowledgePointBean = bean
    }

    /** Keeps the tree in the exam's cache file, read back when the server has nothing newer. */
    fun saveKnowledgePointBean(bean: KnowledgePointBean) {
        BankRxUtils.saveBeanToFile(bean, BankConstants.FileName.formatWithExamType(BankConstants.FileName.FILE_BANK_KNOWLEDGE_PATTERN))
    }

    fun done(): HashMap<String, Int> = done

    fun total(): HashMap<String, Int> = total

    fun getKnowledgeQuestionCounts(): HashMap<String, Int> = total

    fun saveDone(data: Done) {
        done.putAll(data.done)
        knowledgePointBean?.mergeDone(done)
    }

    fun collectQuestion(): CollectQuestionBean? = collectQuestionBean

    fun saveCollectQuestion(bean: CollectQuestionBean) {
        collectQuestionBean = bean
    }

    /** Without a network the tree and counts come only from what was stored before. */
    fun isLocalMode(): Boolean = !BankInitializer.application.isNetEnable(false)

    /** Answers whose commit failed; they are sent again when the knowledge tree opens. */
    fun getAnswerGrids(): ArrayList<AnswerGrid> {
        uncommittedGrids?.let { return it }
        val json = FileUtils.readFile(BankInitializer.application, BankConstants.FileName.FILE_UNCOMMIT_QUESTION_GRIDS)
        val grids: ArrayList<AnswerGrid>? = if (json.isNullOrEmpty()) null
        else gson.fromJson(json, object : TypeToken<ArrayList<AnswerGrid>>() {}.type)
        return (grids ?: ArrayList()).also { uncommittedGrids = it }
    }

    fun saveAnswerGrid(grid: AnswerGrid) {
        getAnswerGrids().add(grid)
        BankRxUtils.saveBeanToFile(getAnswerGrids(), BankConstants.FileName.FILE_UNCOMMIT_QUESTION_GRIDS)
    }

    fun clearAnswerGrids() {
        getAnswerGrids().clear()
        BankRxUtils.saveBeanToFile(getAnswerGrids(), BankConstants.FileName.FILE_UNCOMMIT_QUESTION_GRIDS)
    }

    /** Adds the wrongly answered questions to the local wrong-question book with the server time. */
    fun addWrongBook(questions: ArrayList<Question>, serverTime: Long) {
        val book = QuestionSourceStore.errorQuestionBean ?: return
        questions.filter { it.answerGrid.checkQuestionAnswerFinished() && !it.answerGrid.checkAnswerGridAgree() }.forEach { q ->
            q.answerGrid.knowledge.forEach { id ->
                val list = book.errorQuestion.getOrPut(id.toString()) { ArrayList() }
                list.removeAll { it.questionId == q.questionId }
                list.add(SimpleQuestion(q.questionId, serverTime, q.answerGrid.answer, q.answerGrid.cost))
            }
        }
    }

    fun applyServerTime(questions: ArrayList<Question>, serverTime: Long) = addWrongBook(questions, serverTime)

    /** Loads the questions of a knowledge point and makes them the ones practised. */
    fun loadQuestions(knowledgeId: String, observable: Observable<ApiResponse<BankList<Question>>>,
                      success: () -> Unit, failure: (Int, String?) -> Unit) {
        QuestionSourceStore.requestWithCallbacks(knowledgeId, observable, { success() }, failure)
    }

    /** Forgets the tree, counts and questions of the exam (the exam may have changed). */
    fun clearAllDataStructure() {
        knowledgePointBean = null
        collectQuestionBean = null
        done.clear()
        total.clear()
        QuestionSourceStore.clearQuestions()
        QuestionSourceStore.clear()
        QuestionSourceStore.errorQuestionBean = null
    }

    /** Forgets everything, as at logout. */
    fun reset() {
        clearAllDataStructure()
        uncommittedGrids = null
        QuestionSourceStore.sourceBean = null
        QuestionSourceStore.errorQuestionBean = null
    }

    object QuestionSourceStore {
        var sourceBean: QuestionSourceBean? = null
        var errorQuestionBean: ErrorQuestionBean? = null
        private var errorState = 0
        private val allQuestions = ArrayList<Question>()
        private val currentQuestions = ArrayList<Question>()
        private val knowledgeQuestions = HashMap<String, ArrayList<Question>>()
        private val draftPaths = HashMap<Int, ArrayList<Path>>()
        private var appliedIds: HashSet<String>? = null
        private var askedKnowledgeId = ""

        fun getGson(): Gson = gson

        fun allQuestions(): ArrayList<Question> = allQuestions

        fun currentQuestions(): ArrayList<Question> = currentQuestions

        fun getQuestions(): ArrayList<Question> = currentQuestions

        fun getKnowledgeQuestions(knowledgeId: String): ArrayList<Question> =
                knowledgeQuestions[knowledgeId].also { askedKnowledgeId = knowledgeId } ?: ArrayList()

        fun questionCounts(): HashMap<String, Int> = total

        fun currentAnswerGrids(): ArrayList<AnswerGrid> = ArrayList(currentQuestions.map { it.answerGrid })

        /**
         * The grids of the point last asked for; one not stored has just been built into the current questions, which
         * then go back to the practised point's (BankConstants.knowledgeId): the card only shows the point asked for.
         */
        fun buildAnswerGrids(): ArrayList<AnswerGrid> =
                ArrayList(knowledgeQuestions.getOrPut(askedKnowledgeId) { ArrayList(currentQuestions) }.map { it.answerGrid })
                        .also { selectKnowledgeId(BankConstants.knowledgeId) }

        fun getAnswerGrids(): ArrayList<AnswerGrid> = currentAnswerGrids()

        fun getKnowledgePointBean(): KnowledgePointBean? = knowledgePointBean

        /**
         * Makes the stored questions of a knowledge point the current ones (kept when it has none); gives whether the
         * pick moved to another point, which then becomes BankConstants.knowledgeId.
         */
        fun selectKnowledgeId(knowledgeId: String): LiveData<Boolean> {
            val moved = knowledgeId != BankConstants.knowledgeId && knowledgeQuestions.containsKey(knowledgeId)
            knowledgeQuestions[knowledgeId]?.let {
                currentQuestions.clear()
                currentQuestions.addAll(it)
            }
            if (moved) BankConstants.knowledgeId = knowledgeId
            return MutableLiveData(moved)
        }

        /** Loads questions under a key (a knowledge or source id) and makes them the current ones. */
        fun requestWithCallbacks(key: String, observable: Observable<ApiResponse<BankList<Question>>>,
                                 success: (Long) -> Unit, failure: (Int, String?) -> Unit) {
            BankSuperRetrofit.subscribe(observable, object : BankSuperRetrofit.Callback<BankList<Question>> {
                override fun onFail(code: Int, msg: String?) = failure(code, msg)

                override fun onSuccess(data: BankList<Question>, stime: Long) {
                    knowledgeQuestions[key] = ArrayList(data)
                    allQuestions.removeAll { q -> data.any { it.questionId == q.questionId } }
                    allQuestions.addAll(data)
                    currentQuestions.clear()
                    currentQuestions.addAll(data)
                    success(stime)
                }
            })
        }

        /**
         * Loads the wrong-question book; the knowledge tree must be loaded for it to be shown. Once loaded for the
         * exam it is given from here: commits (addWrongBook) and the book's removals keep it up to date.
         */
        fun requestErrorQuestion(owner: Any, callback: BankSuperRetrofit.Callback<ErrorQuestionBean>) {
            val loaded = errorQuestionBean
            if (loaded != null && errorState == 1) {
                callback.onSuccess(loaded, 0)
                return
            }
            BankSuperRetrofit.subscribe(BankSuperRetrofit.api().getErrorQuestions(BankConstants.pageFrom, BankConstants.examType, 0),
                    object : BankSuperRetrofit.Callback<ErrorQuestionBean> {
                        override fun onFail(code: Int, msg: String?) {
                            errorState = -1
                            callback.onFail(code, msg)
                        }

                        override fun onSuccess(data: ErrorQuestionBean, stime: Long) {
                            errorQuestionBean = data
                            if (knowledgePointBean == null) {
                                errorState = -1
                                callback.onFail(-1, null)
                            } else {
                                errorState = 1
                                callback.onSuccess(data, stime)
                            }
                        }
                    })
        }

        fun isFinished(): Boolean = errorState == 1

        fun hasError(): Boolean = errorState == -1

        /** Adds the question to, or removes it from, the favourites of each of its knowledge points. */
        fun updateCollect(question: Question, add: Boolean, time: Long) {
            val bean = collectQuestionBean ?: CollectQuestionBean(HashMap(), time).also { collectQuestionBean = it }
            val ids = question.answerGrid.knowledge.map { it.toString() }.ifEmpty { bean.list.keys.toList() }
            ids.forEach { id ->
                val list = bean.list.getOrPut(id) { ArrayList() }
                list.removeAll { it.questionId == question.questionId }
                if (add) list.add(SimpleQuestion(question.questionId, time, question.answerGrid.answer, question.answerGrid.cost))
            }
        }

        fun isCollected(questionId: String): Boolean =
                collectQuestionBean?.list?.values?.any { l -> l.any { it.questionId == questionId } } == true

        private fun appliedIds(): HashSet<String> = appliedIds ?: HashSet(BankInitializer.application
                .readSpString(BankConstants.FileName.formatWithExamType(BankConstants.FileName.BANK_APPLYED_QUESTION_PATTERN))
                .split(",").filter { it.isNotEmpty() }).also { appliedIds = it }

        fun isAppliedQuestion(questionId: String): Boolean = appliedIds().contains(questionId)

        fun addAppliedQuestionId(questionId: String) {
            appliedIds().add(questionId)
        }

        fun saveAppliedQuestionIds() {
            BankInitializer.application.saveSpString(BankConstants.FileName.formatWithExamType(
                    BankConstants.FileName.BANK_APPLYED_QUESTION_PATTERN), appliedIds().joinToString(","))
        }

        fun loadPaths(position: Int): ArrayList<Path> = draftPaths[position] ?: ArrayList()

        fun savePaths(position: Int, paths: ArrayList<Path>) {
            draftPaths[position] = paths
        }

        /** The wrong-question book changed: questions cached per knowledge point are loaded again. */
        fun notifyQuestionsChanged() {
            knowledgeQuestions.clear()
        }

        /**
         * Forgets what was kept beside a paper: the draft pad's strokes and the applied ids read so far. The paper's
         * questions stay: an exam pager clears this as it opens, and its pages read them.
         */
        fun clear() {
            draftPaths.clear()
            appliedIds = null
        }

        fun clearQuestions() {
            allQuestions.clear()
            currentQuestions.clear()
            knowledgeQuestions.clear()
        }
    }
}
