/*
 * Base screen for knowledge-point lists; each subclass supplies the page type and the tree
 * adapter. delayInit attaches the lazily created adapter to the RecyclerView, then asks the view
 * model to load nodes for the current page source and exam type. When the screen's dialog closes,
 * the view model's node list is filtered in place through the adapter. The adapter is then reset,
 * refreshed row by row, or replaced by the empty page. onStart and onStop bracket page-view
 * tracking, which is skipped when BankConstants.action is null.
 */
package com.galtabex.library.qbank.point.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtabex.library.base.kc.ui.AbsActivity
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.bean.NodeData
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.getExamType
import com.galtabex.library.qbank.constant.getPageFrom
import com.galtabex.library.qbank.constant.getSubjectName
import com.galtabex.library.qbank.point.adapter.KnowledgeTreeAdapter
import com.galtabex.library.qbank.point.vm.AbsKnowledgePointViewModel
import com.galtabex.library.qbank.utils.tracker.buildParams
import com.galtabex.library.qbank.utils.tracker.QBankAppEvent
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.bank_recycleview_layout.*

/**
 * 知识点列表 activity 父类
 *
 */
abstract class AbsKnowledgePointActivity<V: AbsKnowledgePointViewModel> : AbsVipActivity<V>(), PageInfoProvider {

    /**
     * 子类改写页面类型
     */
    abstract fun getPageType(): String
    /**
     * 抽象 adapter
     */
    abstract fun createAdapter(): KnowledgeTreeAdapter

    // Every subclass reports this same fixed page info, both here and in the click tracking below.
    private val knowledgeListPageInfo = PageInfo("knowledgeListPage", "知识点列表页")

    override fun pageInfo(): PageInfo? {
        return knowledgeListPageInfo
    }

    // createAdapter runs once, on first access; in this class that first access is in delayInit.
    val knowledgePointAdapter by lazy { createAdapter() }

    override fun getContentId(): Int {
        return R.layout.bank_recycleview_layout
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        //建立RecyclerView 树形结构
        bank_recyclerview.layoutManager = LinearLayoutManager(this)
        bank_recyclerview.adapter = knowledgePointAdapter
        buildKnowledgeTree()
    }

    // The caller's listener, messages and image are all ignored. Retry shows the loading page and
    // reloads, the fixed message replaces the server text, and -1 is passed as the image resource.
    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        super.showErrorPage(object:View.OnClickListener{
            override fun onClick(v: View) {
                showLoadingPage()
                buildKnowledgeTree()
            }
        }, arrayListOf<String>().apply {
            add("知识点获取失败") // 修改异常提示语言，代替服务端提示信息
        }, -1)
    }

    open fun buildKnowledgeTree() {
        viewModel.loadNodes(getPageFrom(), getExamType())
    }

    // The shown code refreshes the list only from here, after the dialog closes, not directly
    // after loadNodes.
    override fun closeSelfDialog() {
        super.closeSelfDialog()
        // 弹窗关闭后重新整理知识点列表
        checkDatas()
    }

    private fun checkDatas() {
        showContentPage()
        // When nodes is null, only the content page is shown and the adapter is left untouched.
        viewModel.nodes?.let { nodes ->
            // 过滤适配器不展示的知识点
            nodes.iterator().apply {
                while (hasNext()) {
                    val nextNode = next()
                    if (!knowledgePointAdapter.matchesFilter(nextNode)) {
                        remove()
                    }
                }
            }
            if (nodes.size > 0) { //有树形结构节点
                // A full reset happens only when the adapter has no rows yet or a subclass forces
                // it, and every node is collapsed first. Otherwise each existing row is re-bound
                // in place.
                if (knowledgePointAdapter.getRvDatas().isEmpty() || isForceRefreshAdapter()) {
                    nodes.forEach {
                        it.isExpanded = false //初始全部收起
                    }
                    knowledgePointAdapter.resetBindingDatas(nodes)  //赋值数据
                } else {
                    // 已有数据时仅刷新各项
                    knowledgePointAdapter.getRvDatas().forEachIndexed { index, nodeData ->
                        knowledgePointAdapter.notifyItemChanged(index)
                    }
                }
            } else {
                // This also covers filtering that removes everything: three loaded nodes, all
                // rejected by matchesFilter, leave size 0 and show the empty page.
                showEmptyPage()
            }
        }
    }

    /**
     * 设置并开启事件埋点
     */
    override fun onStart() {
        super.onStart()
        // The parameters are built the same way in onStop, so the start and stop events carry
        // matching subject and page type.
        BankConstants.action?.trackerOnStart(this, QBankAppEvent.knowledgeListPageview, buildParams(this.getSubjectName(), getPageType()))
    }

    /**
     * 设置并关闭事件埋点
     */
    override fun onStop() {
        super.onStop()
        BankConstants.action?.trackerOnStop(this, QBankAppEvent.knowledgeListPageview, buildParams(this.getSubjectName(), getPageType()))
    }

    fun trackerKnowledgePointClick(data: NodeData) {
        // The node's level and its knowledgeName are added as tracking parameters.
        BankConstants.action?.tracker(pageInfo(), QBankAppEvent.knowledgePointClick, buildParams(getSubjectName(), data.getNodeLevel(), title = data.knowledgeName))
    }

    // Returning true makes checkDatas rebuild the adapter data on every pass instead of only
    // notifying existing rows.
    open fun isForceRefreshAdapter() = false
}
