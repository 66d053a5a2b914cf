/*
 * Shows the analysis pages for questions in the user's wrong-question book and lets them remove
 * the current question or toggle its collect state from a custom title bar. Tapping the delete
 * text opens a confirmation dialog when the network is available, and confirming queues a runnable
 * on the view model's handler. That runnable asks the view model to remove the current question
 * and observes the returned index. On success it drops the matching fragment and question entry,
 * renumbers the remaining pages and reports the removed IDs as the activity result. Destroying the
 * activity dismisses the dialog and cancels any queued removal.
 */
package com.galtabex.library.qbank.analyze.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.limit.BarViewInitializer
import com.galtabex.library.base.kc.showError
import com.galtabex.library.qbank.BankConfirmDialog
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.analysis.viewmodel.RemoveErrorQuestionViewModel
import com.galtabex.library.qbank.analyze.base.AbsAnalyzeQuestionActivity
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.guide.isNetEnable
import com.galtabex.library.qbank.utils.tracker.QBankAppEvent
import com.galtabex.library.qbank.utils.tracker.buildParams
import kotlinx.android.synthetic.main.bank_wrong_book_title_bar_layout.view.*

/**
 * 错题本题目解析界面
 *
 */
class WrongBookQuestionAnalyzeActivity : AbsAnalyzeQuestionActivity<RemoveErrorQuestionViewModel>() {
    // Holds the ID of each question removed during this visit; the whole list is sent back in the
    // result after each successful removal.
    private val deleteWrongQuestionIdList = ArrayList<String>()
    // Confirming dismisses the dialog, shows the loading indicator and posts the removal runnable,
    // so the request starts only after the user agrees.
    val collectDialog: BankConfirmDialog by lazy {
        BankConfirmDialog(this, {
            collectDialog.dismiss()
            showKCLoadingDialog(R.string.bank_delete_wrong_question_tip)
            viewModel.handler.post(deleteWrongQuestionRunnable)
        })
    }

    private val deleteWrongQuestionRunnable by lazy {
        object:Runnable{
            override fun run() {
                if (!isFinishing && viewModel.hasCurrentQuestion()) {
                    // The ID is recorded before the request finishes; the failure branch removes
                    // this last entry again.
                    deleteWrongQuestionIdList.add(viewModel.currentQuestion.questionId)
                    viewModel.removeErrorQuestion(viewModel.currentPosition).observe(this@WrongBookQuestionAnalyzeActivity, Observer {
                        if (this@WrongBookQuestionAnalyzeActivity.isFinishing) {
                            return@Observer
                        }
                        this@WrongBookQuestionAnalyzeActivity.dismissLoadingDialog()

                        // A non-null, non-negative value is taken as the index of the removed
                        // question. Fragments and questionLists are both cut at that index so they
                        // stay aligned.
                        if (it != null && it >= 0) {
                            //删除题目
                            fragments.removeAt(it)
                            viewModel.questionLists.removeAt(it)
                            // The result is rewritten on every successful removal, so the caller
                            // always gets the full list so far.
                            setResult(Activity.RESULT_OK,Intent().also { intent ->
                                intent.putExtras(Bundle().also { bundle ->
                                    bundle.putSerializable("questionList",deleteWrongQuestionIdList)
                                })
                            })

                            //删除完题目，所有题目刷新
                            if (fragments.size == 0) {
                                // Removing the only remaining question closes the screen instead
                                // of showing an empty pager.
                                finish()
                                return@Observer
                            }
                            var newCurrentPos = 0
                            // Fragments after the removed one have their stored "position"
                            // argument shifted down by one. For example, removing index 2 of five
                            // pages turns positions 3 and 4 into 2 and 3.
                            fragments.forEach { item ->
                                if ((item.arguments?.getInt("position",0) ?: 0) >= it) {
                                    item.arguments?.putInt("position",(item.arguments?.getInt("position",0) ?: 0) - 1)
                                }
                            }
                            viewPagerAdapter.notifyDataSetChanged()
                            totalCountTextView.text = "/" + fragments.size
                            //如果删除的是最后一个，重置current为it
                            newCurrentPos = when (it) {
                                fragments.size - 1 -> it
                                0 -> 0
                                else -> it
                            }
                            viewPager.setCurrentItem(newCurrentPos, true)
                            updateCollectView()
                        } else {
                            // Rolls back the ID added before the request, then shows an error.
                            if (deleteWrongQuestionIdList.size > 0) {
                                deleteWrongQuestionIdList.removeAt(deleteWrongQuestionIdList.size - 1)
                            }
                            this@WrongBookQuestionAnalyzeActivity.showError("")
                        }
                    })
                }
            }
        }
    }

    override fun createTitleBarWrapper(): BarViewInitializer =
            object : BarViewInitializer {
                override fun getBarLayoutId(): Int = R.layout.bank_wrong_book_title_bar_layout

                override fun initBarView(view: View) {
                    view.wrong_book_bar_back_btn.setFilterClickListener {
                        finish()
                    }
                    view.wrong_book_bar_text.text = ""
                    view.wrong_book_bar_text.setViewVisibleOrGone()
                    view.wrong_book_bar_text.setFilterClickListener {
                        // The dialog opens only when the network is available. The delete click is
                        // tracked either way, using the current question ID.
                        if(this@WrongBookQuestionAnalyzeActivity.isNetEnable()) {
                            collectDialog.setDialogConfig("确认删除本题？", "", "")
                            collectDialog.show()
                        }
                        BankConstants.action?.tracker(pageInfo, QBankAppEvent.deleteWrongClick, buildParams(content = viewModel.getQuestionId()))
                    }
                    view.wrong_book_bar_title.text = getTitleStr()
                    view.wrong_book_bar_tv2.setFilterClickListener {
                        addOrDeleteCollectQuestion()
                    }
                }
            }

    override fun getViewModelClazz(): Class<RemoveErrorQuestionViewModel> = RemoveErrorQuestionViewModel::class.java

    // Falls back to an empty title when the intent has no "title" extra.
    override fun getTitleStr(): String = intent.getStringExtra("title") ?: ""

    override fun getCollectQuestionTv(): TextView =
            titleBarView.findViewById(R.id.wrong_book_bar_tv2)

    override fun showContentPage() {
        super.showContentPage()
        // Refreshes the collect toggle once content is visible, so it matches the current
        // question.
        updateCollectView()
    }

    override fun onDestroy() {
        super.onDestroy()
        collectDialog.dismiss()
        // Removes a removal runnable that was posted but has not run yet, so no request starts
        // after the activity is gone.
        viewModel.handler.removeCallbacks(deleteWrongQuestionRunnable)
    }
}
