/*
 * Lists a knowledge node's sub-points as expandable answer-card rows and expands one row at a time
 * on tap. Rows come from the node passed under "extra", filtered by session question counts. A tap
 * saves the current questions, then either uses questions already held for that point or loads
 * them through the activity-shared view model, stores and saves them, and expands the row with
 * newly built answer grids. Expansion is posted to the view model's handler and redraws the whole
 * adapter.
 */
package com.galtabex.library.qbank.answerCard.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.viewmodel.StatePageViewModel
import com.galtabex.library.base.kc.ui.AbsKcFragment
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.bean.AnswerGrid
import com.galtabex.library.qbank.bean.NodeData
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.point.vm.SubjectKnowledgePointViewModel

class SubCardListFragment : AbsKcFragment<StatePageViewModel>() {

    /**
     * Scoped to the activity, so it is the same instance other fragments in that activity get.
     */
    private val pointViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(SubjectKnowledgePointViewModel::class.java)
    }

    /**
     * Tap handler: positions without node data are ignored, and the current questions are saved
     * before the session list is replaced below.
     */
    private val answerAdapter by lazy {
        SubCardAdapter(requireView().findViewById(R.id.bank_recyclerview), adapterData, { position ->
            getNodeDataByPosition(position) ?: return@SubCardAdapter
            //保存当前正在学习练习中的当前试题集合
            StudyAnswerCardFragment.saveCurrentStudyQuestions()

            if (BankSession.QuestionSourceStore.getKnowledgeQuestions(getNodeDataByPosition(position)?.knowledgeId.toString()).isNotEmpty()) {
                notifyExpandPosition(position)
            } else {
                val knowledgeId = getNodeDataByPosition(position)!!.knowledgeId.toString()
                // Null results are ignored; a non-null list is saved under its knowledge id and
                // replaces the session's current questions in place before the row expands.
                pointViewModel.buildNextKnowledgeIdQuestions(knowledgeId).observe(this@SubCardListFragment, Observer {
                    it?.let {
                        StudyAnswerCardFragment.saveStudyQuestions(it, knowledgeId)
                        BankSession.QuestionSourceStore.currentQuestions().clear()
                        BankSession.QuestionSourceStore.currentQuestions().addAll(it)
                        notifyExpandPosition(position)
                    }
                })
            }

            // Runs as soon as the branch is chosen, not when the observed load delivers.
            requireActivity().dismissLoadingDialog()
        })
    }

    /**
     * Built once on first use; sub must be non-null. Only sub-points with a positive question
     * count become rows, and one whose id equals BankConstants.knowledgeId starts expanded with
     * the current answer grids. For sub ids 3, 5, 7 with counts 2, 0, 4 and knowledgeId "7", the
     * rows are 3 (collapsed) and 7 (expanded).
     */
    private val adapterData by lazy {
        val list = ArrayList<CardItem>()
        this.nodeData.sub!!.forEach {
            val expand = BankConstants.knowledgeId.toInt() == it.knowledgeId
            val count = BankSession.QuestionSourceStore.questionCounts()[it.knowledgeId.toString()] ?: 0
            if (count > 0) {
                list.add(CardItem(it, expand, if (expand) BankSession.QuestionSourceStore.currentAnswerGrids() else ArrayList()))
            }
        }
        return@lazy list
    }

    /**
     * Read from the arguments on every access; the cast fails if "extra" is missing.
     */
    private val nodeData: NodeData
        get() = arguments?.getSerializable("extra") as NodeData

    override fun delayInit(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.bank_recyclerview).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.bank_recyclerview).adapter = answerAdapter
        requireView().findViewById<RecyclerView>(R.id.bank_recyclerview).isNestedScrollingEnabled = false
        showContentPage()
    }

    override fun getContentId(): Int {
        return R.layout.bank_recycleview_layout
    }

    override fun createViewModel(): StatePageViewModel {
        return ViewModelProviders.of(this).get(StatePageViewModel::class.java)
    }

    /**
     * position must be a valid index into adapterData.
     */
    private fun getNodeDataByPosition(position: Int): NodeData? = adapterData[position].nodeData

    private fun notifyExpandPosition(position: Int) {
        // Runs later through the view model's handler rather than inside the caller, rebuilding
        // grids from the session's questions.
        viewModel.handler.post {
            updateAnswerGrids(position = position, getList = BankSession.QuestionSourceStore.buildAnswerGrids())
        }
    }


    /**
     * Expands the row at position, filling its own list with the given grids, and collapses every
     * other row while keeping their grids.
     */
    private fun updateAnswerGrids(position: Int, getList: ArrayList<AnswerGrid>) {

        adapterData.forEachIndexed { index, item ->
            if (index == position) {
                item.isExpanded = true
                item.items.clear()
                item.items.addAll(getList)
            } else {
                item.isExpanded = false
            }
        }

        answerAdapter.notifyDataSetChanged()
    }


}
