/*
 * Sets the type title of the source practice pager from the serialized NodeData once the content
 * page is shown.
 */
package com.galtabex.library.qbank.exam.ui.shuati

import com.galtabex.library.qbank.bean.NodeData
import com.galtabex.library.qbank.constant.BankConstants

/**
 * 知识点刷题 viewpager activity
 */
class NodeExamPagerActivity : SourceExamPagerActivity() {
    /** 知识点数据 */
    private fun getNodeData(): NodeData = serializableExtra as NodeData

    override fun showContentPage() {
        super.showContentPage()
        // Runs after super so it overwrites the base title; the cast throws if serializableExtra
        // is not a NodeData.
        typeNameTextView.text = getNodeData().getSelfOrChildName(BankConstants.knowledgeId)
    }
}
