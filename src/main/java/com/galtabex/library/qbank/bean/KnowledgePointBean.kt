/*
 * Holds a knowledge-point tree of NodeData and fills in per-node counters and error-question sets.
 * buildData walks the tree depth first, collapsing each node, taking done counts and leaf
 * error-question ids from an AnswerResultBean, and then merging each node's children's sets into
 * it. mergeDone and mergeTotal walk the same tree and overwrite done and total from maps keyed by
 * the knowledge id as a string. Each public method returns this, so calls can be chained.
 */
package com.galtabex.library.qbank.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KnowledgePointBean(
        @SerializedName("list")
        val list: ArrayList<NodeData>,
        @SerializedName("stime")
        var stime: Long) : Serializable {

    /**
     * 构建数据
     */
    fun buildData(bean: AnswerResultBean? = null): KnowledgePointBean {
        buildSubData(list, bean)
        return this
    }

    /**
     * Children are built before their parent reads their sets, so a parent ends up with the union
     * over all leaves below it; e.g. leaves holding {a,b} and {b,c} give the parent {a,b,c}.
     */
    private fun buildSubData(list: ArrayList<NodeData>, bean: AnswerResultBean?) {
        list.forEach {
            if (it.errorQuestionSet == null) {
                it.errorQuestionSet = HashSet()
            }
            it.isExpanded = false
            val knowledgeId = it.knowledgeId.toString()
            // A null bean or a missing id leaves done at 0.
            it.done = bean?.done?.get(knowledgeId) ?: 0
            if (it.sub != null) {
                buildSubData(it.sub!!, bean)

                it.sub!!.forEach { sub ->
                    if (sub.errorQuestionSet != null) {
                        sub.parentNodeData = it
                        sub.errorQuestionSet!!.forEach { errorQuestion ->
                            it.errorQuestionSet?.add(errorQuestion)
                        }
                    }
                }
            } else {
                val errorQuestionIdList = if (bean?.errorQuestion?.keys?.contains(knowledgeId) == true) {
                    bean.errorQuestion?.get(knowledgeId)
                } else {
                    //没有当前知识点的错题列表
                    null
                }
                errorQuestionIdList?.let { ids -> it.errorQuestionSet?.addAll(ids) }
            }
        }
    }

    /**
     * 合并已完成数量
     */
    fun mergeDone(map: HashMap<String, Int>): KnowledgePointBean {
        mergeDone(list, map)
        return this
    }

    /**
     * 递归合并已完成数量
     */
    private fun mergeDone(list: ArrayList<NodeData>, map: HashMap<String, Int>) {
        list.forEach {
            // This overwrites rather than adds, and an id missing from the map resets the count to
            // 0.
            it.done = map[it.knowledgeId.toString()] ?: 0
            if (it.sub != null) {
                mergeDone(it.sub!!, map)
            }
        }
    }

    /**
     * 合并题量数据
     */
    fun mergeTotal(map: HashMap<String, Int>): KnowledgePointBean {
        mergeTotal(list, map)
        return this
    }

    /**
     * 递归合并题量数据
     */
    private fun mergeTotal(list: ArrayList<NodeData>, map: HashMap<String, Int>) {
        list.forEach {
            it.total = map[it.knowledgeId.toString()] ?: 0
            if (it.sub != null) {
                mergeTotal(it.sub!!, map)
            }
        }
    }
}
