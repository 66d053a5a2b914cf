/*
 * Shows the wrong-question book as a knowledge-point tree on top of AbsKnowledgePointActivity, and
 * its companion also builds the app bar for the favourites page. Tapping a node stores its
 * position and opens WrongBookQuestionAnalyzeActivity with that node's wrong questions under
 * REQUEST_CODE_1003. On an OK return, the question IDs listed in "questionList" are removed from
 * the view model, QuestionSourceStore is notified, and the adapter is rebuilt from viewModel.nodes
 * if it has become empty. The adapter is then refiltered. An empty result reaches showEmptyPage
 * through the view model's handler.
 */
package com.galtabex.library.qbank.point.ui

import com.galtabex.library.qbank.guide.isNetEnable
import com.galtabex.library.qbank.guide.addMobClickAgent
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.analyze.ui.WrongBookQuestionAnalyzeActivity
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession.QuestionSourceStore
import com.galtabex.library.qbank.point.adapter.KnowledgeTreeAdapter
import com.galtabex.library.qbank.point.adapter.ErrorTreeAdapter
import com.galtabex.library.qbank.point.vm.WrongBookKnowledgePointViewModel
import java.io.Serializable

class WrongQuestionKnowledgePointActivity :
    AbsKnowledgePointActivity<WrongBookKnowledgePointViewModel>() {

    /**
     * Position of the last tapped node. At -1 the removal check passes for any item count. After a
     * tap at position 3, an item count of 3 skips removal, while 4 lets it run.
     */
    private var preClickPosition = -1

    companion object {
        /**
         * The returned bar captures title. Binding sets that text and hides the tip text and the
         * switch-exam image, so neither page offers exam switching.
         */
        fun createAppBarWrapper(title: String?): BarViewInterface {
            return object : BarViewInterface {
                override fun getBarLayoutId(): Int {
                    return R.layout.bank_subject_app_bar_layout
                }

                override fun initBarView(view: View) {
                    view.findViewById<TextView>(R.id.bank_bar_title_tv).text = title
                    view.findViewById<TextView>(R.id.bank_bar_tip_tv).setViewVisibleOrGone(false)
                    view.findViewById<ImageView>(R.id.bank_bar_switch_exam_img)
                        .setViewVisibleOrGone(false)
                }
            }
        }
    }

    override fun createAppBarWrapper(): BarViewInterface? {
        return createAppBarWrapper(getTitleStr())
    }

    override fun createEmptyMsgs(): ArrayList<String> {
        val emptyMsgs = arrayListOf<String>()
        // The empty-page text comes from a string resource, unlike the literal used on the
        // favourites page.
        emptyMsgs.add(resources.getString(R.string.bank_error_book_uptext))
        return emptyMsgs
    }

    override fun getViewModelClazz(): Class<WrongBookKnowledgePointViewModel> {
        return WrongBookKnowledgePointViewModel::class.java
    }

    override fun getTitleStr(): String? {
        return "错题本"
    }

    override fun getPageType() =
        "错题本"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the analysis page started with REQUEST_CODE_1003 changes the
        // tree.
        if (requestCode == BankConstants.RequestCode.REQUEST_CODE_1003 && resultCode == Activity.RESULT_OK) {
            // This holds the IDs, as strings, of questions deleted on the analysis page; it is
            // null when no Intent comes back.
            val rsultData: Serializable? =
                data?.getSerializableExtra("questionList")
            val itemCount = knowledgePointAdapter.itemCount
            // The removal runs only while the adapter still has more items than the stored tap
            // position.
            if (itemCount > preClickPosition) {
                viewModel.removeDeleteErrorQuestionList(rsultData as ArrayList<String>)
                // This runs after the removal so that observers of the question source see the
                // reduced set.
                QuestionSourceStore.notifyQuestionsChanged()
            }
            // When no bound data is left, the adapter is rebound to the view model's nodes before
            // filtering.
            if (knowledgePointAdapter.isDataEmpty()) {
                knowledgePointAdapter.resetBindingDatas(viewModel.nodes)
            }
            knowledgePointAdapter.filterAndNotify(emptyClickListener)
        }
    }

    /**
     * Queues showEmptyPage on the view model's handler instead of running it inside the adapter's
     * callback.
     */
    private val emptyClickListener = View.OnClickListener {
        viewModel.handler.post { showEmptyPage() }
    }

    override fun onResume() {
        super.onResume()
        //统计错题本
        this.addMobClickAgent("page_wrong_note")
    }

    @SuppressLint("RestrictedApi")
    override fun createAdapter(): KnowledgeTreeAdapter {
        val recyclerview =
            findViewById<RecyclerView>(com.galtabex.library.qbank.R.id.bank_recyclerview)
        // Unlike the favourites adapter, this click lambda uses the position.
        return ErrorTreeAdapter(
            recyclerview
        ) { node, pos, _ ->
            if (!isFinishing && this.isNetEnable()) {
                node.getWrongQuestionsFromSet()
                // Stored before launching so the result handler can compare it with the adapter's
                // item count.
                preClickPosition = pos;
                startActivityForResult(
                    Intent(this, WrongBookQuestionAnalyzeActivity::class.java).apply {
                        putExtras(Bundle().apply {
                            putString("from", BankConstants.pageFrom)
                            putString("examName", node.knowledgeName)
                            // The analysis page gets the fixed title "错题" and, unlike the
                            // favourites page, no "enable" flag.
                            putString("title", "错题")
                            putSerializable(
                                "extra",
                                node.getWrongQuestionsFromSet() as Serializable
                            )

                        })
                    }, BankConstants.RequestCode.REQUEST_CODE_1003, Bundle()
                )
                // Tracks the click only after the analysis page has been launched.
                trackerKnowledgePointClick(node)

            }
        }
    }
}
