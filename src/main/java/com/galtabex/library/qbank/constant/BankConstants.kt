/*
 * Keeps the question bank's shared mutable state in one singleton: the current subject type and
 * name, knowledge id, login token, answer mode and request params. The values are loaded from
 * shared preferences when the object is first touched, so CoreApplication.instance must already be
 * set by then. The mutators keep memory and storage in step: switchMode saves the mode,
 * clearSubjectData removes the subject keys, and logout also deletes cached files. The nested
 * interfaces only group constants for request and result codes, intent extra keys and
 * per-exam-type file names.
 */
package com.galtabex.library.qbank.constant

import com.galtabex.library.qbank.guide.saveSpInt
import com.galtabex.library.qbank.guide.removeSpKey
import com.galtabex.library.qbank.guide.readSpString
import com.galtabex.library.qbank.guide.readSpInt
import com.galtabex.library.base.color.FileUtils
import com.galtabex.library.qbank.subject.BankSubjectActivity

object BankConstants {
    interface RequestCode {

        companion object {
            const val REQUEST_CODE_1000 = 1000
            const val REQUEST_CODE_1001 = 1001
            const val REQUEST_CODE_1002 = 1002
            const val REQUEST_CODE_1003 = 1003
            const val REQUEST_CODE_1004 = 1004
            const val REQUEST_CODE_1005 = 1005
            private const val REQUEST_CODE_1006 = 1006
            const val REQUEST_CODE_1007 = 1007
            const val REQUEST_CODE_1008 = 1008
            const val REQUEST_CODE_1009 = 1009
        }
    }

    interface ResultCode {

        companion object {
            const val RESULT_CODE_1000 = 1000
            const val RESULT_CODE_1001 = 1001
        }
    }

    var action: BankSubjectActivity.QBankAction? = null

    /**
     * Stored as an Int in preferences but held here as a String, so a stored 3 becomes "3".
     * clearSubjectData sets it to "".
     */
    var examType: String = BankInitializer.application.readSpInt("subject_type").toString()

    var examName: String = BankInitializer.application.readSpString("subject_name")

    /**
     * Resets the in-memory subject fields and removes their preference keys. knowledgeId becomes
     * "" rather than its starting value "1".
     */
    fun clearSubjectData() {
        examName = ""
        examType = ""
        knowledgeId = ""
        BankInitializer.application.removeSpKey("subject_type")
        BankInitializer.application.removeSpKey("subject_name")
    }

    /**
     * Deletes each file in the app's files directory whose name starts with "file_". Most FileName
     * patterns match that prefix, but names built from BANK_APPLYED_QUESTION_PATTERN do not, so
     * those files are kept.
     */
    private fun clearUserData() {


        val fileList = BankInitializer.application.filesDir.listFiles()

        for (file in fileList!!) {
            if (file.name.startsWith("file_")) {
                FileUtils.deleteFile(file)
            }
        }

        clearSubjectData()
        BankInitializer.application.removeSpKey("login_phone")
    }

    var token = ""

    var pageFrom = "galtabex"

    /**
     * 从本地存储重新读取登录 token
     */
    fun getUserToken(): String {
        token = BankInitializer.application.readSpString("login_token")
        return token
    }

    /**
     * Clears the token in memory and in storage, empties the shared request params, wipes the
     * cached files and subject data, and then resets BankSession.
     */
    fun logout() {
        token = ""
        BankInitializer.application.removeSpKey("login_token")
        requestParams.clear()
        clearUserData()
        BankSession.reset()
    }

    interface FileName {

        companion object {
            const val FILE_BANK_KNOWLEDGE_PATTERN = "file_bank_knowledge_examtype_%s"
            const val FILE_BANK_WRONG_QUESTION_PATTERN = "file_bank_wrong_question_examtype_%s"
            const val FILE_BANK_QUESTION_SOURCE_PATTERN = "file_bank_question_source_examtype_%s"
            const val BANK_APPLYED_QUESTION_PATTERN = "bank_applyed_question_examtype_%s"
            const val FILE_BANK_REAL_QUESTION_PATTERN = "file_bank_real_question_examtype_%s_sourceid_%s"
            const val FILE_UNCOMMIT_QUESTION_GRIDS = "file_uncommit_question_grids"
            const val FILE_STUDY_EXAM_KNOWLEDGE_ID_PREFIX = "file_study_exam_knowledge_id_"
            const val FILE_STUDY_EXAM_KNOWLEDGE_ID_PATTERN = FILE_STUDY_EXAM_KNOWLEDGE_ID_PREFIX + "%s"

            /**
             * Fills the single %s with the current examType, so examType "3" turns
             * FILE_BANK_KNOWLEDGE_PATTERN into "file_bank_knowledge_examtype_3".
             * FILE_BANK_REAL_QUESTION_PATTERN has two placeholders and needs its own format call
             * with both values.
             */
            fun formatWithExamType(format: String): String {
                return String.format(format, BankConstants.examType)
            }
        }
    }

    private const val MODE_TEST = 1
    private const val MODE_STUDY = 2


    /**
     * Read once when the object loads, keyed by the examType of that moment, with 1 as the
     * default. Later changes to examType do not re-read it. It works because examType is declared
     * above and is already set.
     */
    var yearRange = BankInitializer.application.readSpInt(String.format("year_range_exam_type_%s", BankConstants.examType), 1)

    var knowledgeId = "1"

    /**
     * Shared across callers and emptied by logout.
     */
    val requestParams = HashMap<String, String>()

    /**
     * Restores the saved mode, or MODE_TEST when nothing is stored.
     */
    private var currentKnowledgeMode = BankInitializer.application.readSpInt("current_knowledge_mode", MODE_TEST)

    fun getAnswerMode(): String {
        // The paper-bank flag is checked first, so a paper bank reports "真题库" in either mode.
        return if (isPaperBank) "真题库" else if (isTestMode()) "刷题模式" else "学习模式"
    }

    fun switchMode() {
        // Toggles between the two modes and saves the result, so the next load restores the same
        // mode.
        currentKnowledgeMode = if (isTestMode()) MODE_STUDY else MODE_TEST
        BankInitializer.application.saveSpInt("current_knowledge_mode", currentKnowledgeMode)
    }

    fun isTestMode(): Boolean {
        return currentKnowledgeMode == MODE_TEST
    }


    interface KeyExtras {

        companion object {
            const val KEY_EXAM_NAME = "examName"
            const val KEY_EXTRA = "extra"
            const val KEY_TITLE = "title"
            const val KEY_POSITION = "position"
            const val KEY_ENABLE = "enable"
            const val KEY_QUESTION_LIST = "questionList"
            const val KEY_QUESTION_COST = "questionCost"
            const val KEY_SOURCE_IDS = "sourceIds"
            const val KEY_FROM = "from"
            const val KEY_EXAM_TYPE = "examType"
            const val KEY_STIME = "stime"
            const val KEY_SOURCE_AGE_RANGE = "sourceAgeRange"
            const val KEY_SOURCE_ID = "sourceId"
            const val KEY_COST = "cost"
            const val KEY_KNOWLEDGES = "knowledges"
            const val KEY_KNOWLEDGE_ID = "knowledgeId"
            const val KEY_ANSWERS = "answers"
            const val KEY_QUESTION_ID = "questionId"
            const val KEY_SOURCE = "source"
        }
    }

    /**
     * 标识是真题库
     */
    var isPaperBank = false

}
