/*
 * Base for question-analysis pager screens: every page is an AnalyzeQuestionFragment, and the
 * activity adds favoriting and analytics on top of the parent pager. addOrDeleteCollectQuestion
 * starts a favorite change and opens a loading dialog. The add path calls the view model directly,
 * while removal first goes through a confirmation dialog. closeSelfDialog later refreshes the
 * collect icon from the view model, shows a result toast and closes that loading dialog. All
 * tracker calls pass through the nullable BankConstants.action with the one fixed pageInfo.
 * onStart and onStop send the same page-view event with identical parameters, so the two calls can
 * be paired.
 */
package com.galtabex.library.qbank.analyze.base

import android.widget.TextView

import androidx.fragment.app.Fragment

import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.showSuccess
import com.galtabex.library.base.kc.ui.AbsViewPagerActivity
import com.galtabex.library.qbank.BankConfirmDialog
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.analyze.ui.AnalyzeQuestionFragment
import com.galtabex.library.qbank.analysis.viewmodel.AnalyzeViewModel
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.getExamName
import com.galtabex.library.qbank.constant.getSubjectName
import com.galtabex.library.qbank.guide.addMobClickAgent
import com.galtabex.library.qbank.guide.isNetEnable
import com.galtabex.library.qbank.utils.tracker.buildParams
import com.galtabex.library.qbank.utils.tracker.QBankAppEvent
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo

abstract class AbsAnalyzeQuestionActivity<V : AnalyzeViewModel> : AbsQuestionViewPagerActivity<V>(), PageInfoProvider {

    override fun createQuestionFragment(): Fragment = AnalyzeQuestionFragment()

    /**
     * Built on first use; the confirm callback can refer to collectDialog itself because the lazy
     * value exists by the time the button is pressed. On confirm it dismisses, shows the delete
     * loading text and removes the current question.
     */
    private val collectDialog: BankConfirmDialog by lazy {
        BankConfirmDialog(this, {
            collectDialog.dismiss()
            showKCLoadingDialog(R.string.bank_delete_collect_tip)
            viewModel.deleteCollectQuestion(viewModel.currentQuestion)
        })
    }

    /**
     * Returns with no feedback when offline. A collected question needs confirmation before
     * removal, while an uncollected one is logged and added at once.
     */
    protected fun addOrDeleteCollectQuestion() {
        if (!isNetEnable()) {
            return
        }
        if (viewModel.isCollected()) {
            collectDialog.setDialogConfig("确认取消收藏？", "确定", "取消")
            collectDialog.show()
        } else {
            addMobClickAgent("click_collect")
            showKCLoadingDialog(R.string.bank_add_collect_tip)
            viewModel.addCollectQuestion(viewModel.currentQuestion)
        }
    }

    abstract fun getCollectQuestionTv(): TextView

    protected fun updateCollectView() {
        // The view's selected state mirrors the collected flag of whatever question the view model
        // treats as current.
        getCollectQuestionTv().isSelected = viewModel.isCollected()
    }

    fun trackCorrectClick() {
        // Sends only the exam name as the title parameter.
        BankConstants.action?.tracker(
            pageInfo, event = QBankAppEvent.correctClick,
            extraParams = buildParams(title = getExamName())
        )
    }

    /**
     * Refreshes the icon before the toast so both reflect the same view model state, and closes
     * the loading dialog last.
     */
    override fun closeSelfDialog() {
        super.closeSelfDialog()
        updateCollectView()
        // Every state other than collected and new shows the cancel message.
        if (viewModel.isCollected() && viewModel.isNewCollect()) {
            showSuccess("收藏成功")
        } else {
            showSuccess("取消收藏成功")
        }
        dismissLoadingDialog()
    }

    /**
     * Single page identity shared by every tracker call here; pageInfo() returns this same
     * instance.
     */
    val pageInfo = PageInfo("analysisPage", "解析页")

    override fun pageInfo(): PageInfo? = pageInfo

    fun trackApplyExplainClick(status: String) {
        // Parameters are the subject name, the current question id, the exam name and the caller's
        // status string, passed unchanged.
        BankConstants.action?.tracker(
            pageInfo, event = QBankAppEvent.applyExplainClick,
            extraParams = buildParams(getSubjectName(),
                viewModel.getQuestionId(),
                title = getExamName(),
                status = status
            )
        )
    }

    fun trackKnowledgePoint4Click(name: String) {
        BankConstants.action?.tracker(
            pageInfo, event = QBankAppEvent.knowledgePoint4Click,
            extraParams = buildParams(title = name)
        )
    }

    override fun moveEvent(type: Int) {
        super.moveEvent(type)
        // Any other type besides the two scroll targets sends no tracking event.
        if (type == AbsViewPagerActivity.forwardScrollTarget) {
            //左滑
            BankConstants.action?.tracker(pageInfo(), QBankAppEvent.leftSlide)
        } else if (type == AbsViewPagerActivity.backwardScrollTarget) {
            //右滑
            BankConstants.action?.tracker(pageInfo(), QBankAppEvent.rightSlide)
        }
    }


    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // The index is set before updateCollectView, so the icon is read after the view model has
        // switched to the newly selected page.
        viewModel.setCurrentIndex(position)
        updateCollectView()
    }

    override fun onStart() {
        super.onStart()
        BankConstants.action?.trackerOnStart(this,
            QBankAppEvent.analysisPageview,
            extraParams = buildParams(
                getSubjectName(),
                BankConstants.getAnswerMode(),
                title = getExamName())
        )
    }

    override fun onStop() {
        super.onStop()
        BankConstants.action?.trackerOnStop(this,
            QBankAppEvent.analysisPageview,
            extraParams = buildParams(
                getSubjectName(),
                BankConstants.getAnswerMode(),
                title = getExamName())
        )
    }
}
