/*
 * Holds one answer-card row: a knowledge node, whether it is expanded, and its answer grids.
 */
package com.galtabex.library.qbank.answerCard.ui

import com.galtabex.library.qbank.bean.AnswerGrid
import com.galtabex.library.qbank.bean.NodeData

class CardItem(val nodeData: NodeData,
               var isExpanded: Boolean = false,
               val items: ArrayList<AnswerGrid>)
