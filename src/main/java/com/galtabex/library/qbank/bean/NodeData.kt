/*
 * Models one node of a knowledge-point tree that Gson builds from JSON, with its question counts
 * and an optional list of child nodes. The transient fields hold session state: the expanded flag,
 * the collected and wrong question sets, and the parent link. The caller must fill these after
 * loading. Navigation helpers look up per-knowledge question counts in BankSession, where a
 * missing entry counts as zero. getNodeLevel gives a correct answer only once the parentNodeData
 * links have been wired.
 */
package com.galtabex.library.qbank.bean

import com.google.gson.annotations.SerializedName
import com.galtabex.library.base.color.debug
import com.galtabex.library.qbank.constant.BankSession
import java.io.Serializable

/**
 * @param knowledgeId   知识点Id
 * @param knowledgeName 知识点名
 * @param frequence     知识点频度
 * @param total         知识点题目总数
 * @param done          知识点已经答题数
 * @param sub           子知识点列表, 可能为null或者其数目小于1，表示无子节点
 */
data class NodeData(
        @SerializedName("knowledgeName")
        val knowledgeName: String,
        @SerializedName("knowledgeId")
        val knowledgeId: Int,
        @SerializedName("frequence")
        val frequence: Int,
        @SerializedName("total")
        var total: Int,
        @SerializedName("done")
        var done: Int,
        @SerializedName("sub")
        val sub: ArrayList<NodeData>?
) : Serializable {
    /**
     * Transient fields are skipped by both Java serialization and Gson, so after deserialization
     * they return to their defaults.
     */
    @Transient
    var isExpanded = false//如果有子节点，是否展开
    @Transient
    var collectQuestionSet: HashSet<SimpleQuestion>? = null
    @Transient
    var errorQuestionSet: HashSet<SimpleQuestion>? = null
    /**
     * A null parent marks the top level, which getNodeLevel reads.
     */
    @Transient
    var parentNodeData: NodeData? = null //父亲结点，包含级别信息

    /**
     * Matches this id against the first three entries of each knowledge path, so every path needs
     * at least three entries or indexing throws.
     */
    fun checkItemAllowable(questionGroups: ArrayList<Question>): Boolean {
        questionGroups.forEach {
            it.knowledge.forEach { kList ->
                if (kList[0].id == knowledgeId || kList[1].id == knowledgeId || kList[2].id == knowledgeId) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * 返回当前节点以下的第一个有题的知识点的id，没有则返回自身id
     */
    fun getFirstConformKnowledgeId(): String {
        // Requires a non-null sub and checks children in list order, returning the first child
        // with a positive count.
        sub!!.forEach {
            val qNum = BankSession.getKnowledgeQuestionCounts()[it.knowledgeId.toString()] ?: 0
            if (qNum > 0) {
                return it.knowledgeId.toString()
            }
        }
        return knowledgeId.toString()
    }

    /**
     * 将收藏题目集合转化为Question列表
     */
    fun getCollectQuestionsFromSet(): ArrayList<Question> {
        return getQuestionsFromSet(collectQuestionSet)
    }

    /**
     * 将错题集合转化为Question列表
     */
    fun getWrongQuestionsFromSet(): ArrayList<Question> {
        return getQuestionsFromSet(errorQuestionSet)
    }

    /**
     * 根据已有的集合返回按更新时间、题目id排序的List
     */
    private fun getQuestionsFromSet(set: HashSet<SimpleQuestion>?): ArrayList<Question> {
        // Sorts a copy ascending by utime, then by questionId. For example, (utime 5, id 9) comes
        // before (5, 12), which comes before (7, 1). A null set gives an empty list.
        val copyQuestion = set?.toMutableList()
        val qlist = arrayListOf<Question>()
        copyQuestion?.sortWith(Comparator { o1, o2 ->
            val x = if (o1.utime < o2.utime) -1 else (if (o1.utime == o2.utime) 0 else 1)
            if (x == 0) o1.questionId.compareTo(o2.questionId) else x
        })
        copyQuestion?.forEach {
            // Each Question is rebuilt from its id plus only the saved answers and cost.
            val question = Question(it.questionId)
            question.answerGrid.answer = it.answers
            question.answerGrid.cost = it.cost
            qlist.add(question)
        }
        return qlist
    }

    /**
     * 是否为最底层节点（无子节点）
     */
    fun isLowLevelNodeData(): Boolean {
        return sub == null || sub.size == 0
    }

    /**
     * 返回指定子知识点之后第一个有题的子知识点
     */
    fun getNextNodeData(nextKnowledgeId: String): NodeData? {
        if (sub != null && sub!!.isNotEmpty()) {
            // Only children after the matching one are scanned. For example, with sub ids [3,4,5],
            // counts {4:0, 5:2} and input "3", the method returns node 5. An unknown id returns
            // null.
            sub!!.forEachIndexed { index, nodeData ->
                if (nodeData.knowledgeId == nextKnowledgeId.toInt()) {
                    "aaa".debug()
                    sub!!.indices
                            .filter { it >= index + 1 }
                            .forEach {
                                val qNum = BankSession.getKnowledgeQuestionCounts()[sub!![it].knowledgeId.toString()]
                                        ?: 0
                                if (qNum > 0) {
                                    return sub!![it]
                                }
                            }
                }
            }
        }
        return null
    }

    /**
     * 获取该节点的级别（书 章 节）
     */
    fun getNodeLevel():String{
        // Only three depths are distinguished, so any node two or more levels down reports "节".
        if (parentNodeData == null) {
            return "书"
        }else if(parentNodeData!!.parentNodeData == null){
            return "章"
        }
        return "节"
    }

    /**
     * id为自身时返回自身名称，否则返回对应子知识点的名称，找不到返回“无”
     */
    fun getSelfOrChildName(knowledgeId: String): String {
        // toInt throws NumberFormatException on non-numeric input.
        if (this.knowledgeId == knowledgeId.toInt()) {
            return knowledgeName
        } else {
            return sub?.filter { it.knowledgeId == knowledgeId.toInt() }?.firstOrNull()?.knowledgeName
                    ?: "无"
        }
    }
}
