/*
 * Shows the user's collected (bookmarked) questions as a knowledge-point tree by filling in the
 * hooks of AbsKnowledgePointActivity: view model class, empty-page text, title, page type, adapter
 * and app bar. The app bar comes from the builder in WrongQuestionKnowledgePointActivity's
 * companion. Tapping a node opens AnalyzeQuestionActivity with that node's collected questions
 * under REQUEST_CODE_1007. When that page returns RESULT_OK, the view model reloads its collected
 * questions and the adapter refilters, falling back to the empty page.
 */
package com.galtabex.library.qbank.point.ui

import com.galtabex.library.qbank.guide.isNetEnable
import com.galtabex.library.qbank.guide.addMobClickAgent
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.qbank.analyze.ui.AnalyzeQuestionActivity
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.point.adapter.KnowledgeTreeAdapter
import com.galtabex.library.qbank.point.adapter.CollectTreeAdapter
import com.galtabex.library.qbank.point.vm.CollectQuestionViewModel
import java.io.Serializable

class CollectKnowledgePointActivity :
    AbsKnowledgePointActivity<CollectQuestionViewModel>() {

    override fun createAppBarWrapper(): BarViewInterface? {
        // Shares the wrong-question bar layout, with only the title differing.
        return WrongQuestionKnowledgePointActivity.createAppBarWrapper(getTitleStr())
    }

    override fun createEmptyMsgs(): ArrayList<String> {
        // The base class shows this one-line list when the favourites tree has nothing to display.
        val emptyMsgs = arrayListOf<String>()
        emptyMsgs.add("收藏夹中空空如也~")
        return emptyMsgs
    }

    override fun getViewModelClazz(): Class<CollectQuestionViewModel> {
        WrongQuestionKnowledgePointActivity.createAppBarWrapper(getTitleStr())
        return CollectQuestionViewModel::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the page started with REQUEST_CODE_1007 reloads the tree; any
        // other result leaves it unchanged.
        if (requestCode == BankConstants.RequestCode.REQUEST_CODE_1007 && resultCode == Activity.RESULT_OK) {
            viewModel.fillCollectQuestions()
            // Runs after the refill so the filter works on the reloaded data; the listener lets
            // the adapter switch to the empty page.
            knowledgePointAdapter.filterAndNotify(View.OnClickListener { showEmptyPage() })
        }
    }

    override fun onResume() {
        super.onResume()
        this.addMobClickAgent("page_bookmarks")
    }

    @SuppressLint("RestrictedApi")
    override fun createAdapter(): KnowledgeTreeAdapter {
        // The adapter is bound to bank_recyclerview; its click lambda ignores the position and
        // third argument.
        val recyclerview =
            findViewById<RecyclerView>(com.galtabex.library.qbank.R.id.bank_recyclerview)
        return CollectTreeAdapter(
            recyclerview
        ) { node, _, _ ->
            if (!isFinishing && this.isNetEnable()) {
                node.getWrongQuestionsFromSet()
                startActivityForResult(
                    Intent(this, AnalyzeQuestionActivity::class.java).apply {
                        putExtras(Bundle().apply {
                            putString("from", BankConstants.pageFrom)
                            putString("examName", node.knowledgeName)
                            putString("title", getTitleStr())
                            putBoolean(
                                "enable",
                                true
                            )
                            // Throws ClassCastException if the node's collected-question
                            // collection is not Serializable.
                            putSerializable(
                                "extra",
                                node.getCollectQuestionsFromSet() as Serializable
                            )
                        })
                    }, BankConstants.RequestCode.REQUEST_CODE_1007, Bundle()
                )
                // Tracks the click only after the analysis page has been launched.
                trackerKnowledgePointClick(node)
            }
        }
    }

    /**
     * The title and the page type are the same string.
     */
    override fun getTitleStr(): String? =
        "我的收藏"

    override fun getPageType() =
        "我的收藏"
}
