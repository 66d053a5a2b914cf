/*
 * Hosts the answer card and chooses which card fragment to show. A restored activity reuses the
 * fragment already in the container. A question source id above 0, or test mode, gives
 * CardFragment. Otherwise the node data decides: StudyAnswerCardFragment when it has non-empty sub
 * nodes, AnswerCardFragment when it does not. A selection returns position, knowledge id and the
 * store's result to the caller with result code 1000. An OK result for request 1004 is passed on
 * unchanged and closes this screen. Page-view and submit tracking go through BankConstants.action
 * and are skipped when it is null.
 */
package com.galtabex.library.qbank.answerCard.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.answercard.vm.AnswerCardViewModel
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.constant.getSubjectName
import com.galtabex.library.qbank.utils.tracker.buildParams
import com.galtabex.library.qbank.utils.tracker.QBankAppEvent
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo

class AnswerCardActivity : AbsGaltaBexActivity<AnswerCardViewModel>(), PageInfoProvider {

    override fun getContentId(): Int {
        return R.layout.bank_answer_card_activity
    }

    override fun getViewModelClazz(): Class<AnswerCardViewModel> {
        return AnswerCardViewModel::class.java
    }

    override fun getTitleStr(): String? {
        return "答题卡"
    }

    /**
     * True only when sub is non-null and also non-empty. A null list falls back to an empty list,
     * which gives false.
     */
    private fun hasSubNodes(): Boolean {
        return viewModel.getNodeData().sub != null && (viewModel.getNodeData().sub ?: mutableListOf()).isNotEmpty()
    }

    override fun delayInit(savedInstanceState: Bundle?) {

        setNewTitle("答题卡")
        val tvExamName = findViewById<TextView>(R.id.answer_exam_type_name)
        tvExamName.text = viewModel.getCardName()
        //当页面被恢复时
        val fragment = when {
            // The !! throws if the activity was restored but the container holds no fragment.
            viewModel.isRecoveryActivity() -> supportFragmentManager.findFragmentById(R.id.answer_exam_content_fl)!!
            viewModel.getRealQuestionSourceId() > 0 || BankConstants.isTestMode() -> CardFragment()
            else -> {
                when {
                    hasSubNodes() -> StudyAnswerCardFragment()
                    else -> AnswerCardFragment()
                }
            }
        }
        // Runs on every path, so a recovered fragment is committed again into its own container.
        supportFragmentManager.beginTransaction()
                .replace(R.id.answer_exam_content_fl, fragment)
                .commit()
        viewModel.showPage()
    }

    /**
     * Shows a loading dialog until the knowledge-id selection emits. The result is then returned
     * to the caller and this activity finishes.
     */
    fun returnResult(position: Int, knowledgeId: Int) {
        showKCLoadingDialog(R.string.dialog_loading_message)
        BankSession.QuestionSourceStore.selectKnowledgeId(knowledgeId.toString()).observe(this, Observer { result ->
            this@AnswerCardActivity.dismissLoadingDialog()
            val intent = Intent()
            intent.putExtra("position", position)
            intent.putExtra("knowledgeId", knowledgeId)
            intent.putExtra("extra", result)
            setResult(BankConstants.ResultCode.RESULT_CODE_1000, intent)
            finish()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both checks must match; any other request or result code leaves this screen open.
        if (requestCode == BankConstants.RequestCode.REQUEST_CODE_1004 &&
                resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }

    }

    override fun onStart() {
        super.onStart()
        // The page-view start reported here is paired with the stop in onStop, using the same
        // event and the same params.
        val action = BankConstants.action
        val params = buildParams(getSubjectName(), BankConstants.getAnswerMode())
        action?.trackerOnStart(this, QBankAppEvent.answerSheetPageview, params)
    }

    override fun onStop() {
        super.onStop()
        val action = BankConstants.action
        val params = buildParams(getSubjectName(), BankConstants.getAnswerMode())
        action?.trackerOnStop(this, QBankAppEvent.answerSheetPageview, params)
    }

    override fun pageInfo(): PageInfo? {
        return answerSheetPageInfo
    }

    /**
     * Initialised during construction, so pageInfo() returns this same instance on every later
     * call.
     */
    private val answerSheetPageInfo =
            PageInfo(
                    "answerSheet",
                    "答题卡"
            )

    fun trackSubmitPaper(){
        val action = BankConstants.action
        // Besides the card name and answer mode, the params carry the finished-question count at
        // the moment of submission.
        val params = buildParams(
                viewModel.getCardName(),
                BankConstants.getAnswerMode(),
                viewModel.getQuestionFinishedCount()
        )

        action?.tracker(pageInfo(), QBankAppEvent.submitPaperClick, params)
    }
}
