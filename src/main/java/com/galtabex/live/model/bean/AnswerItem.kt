package com.galtabex.live.model.bean

/** One option of an in-class question (layout_answer_item): the question, the option's index, whether it is picked. */
class AnswerItem(val questionId: String, val index: Int, var selected: Boolean = false)
