package com.galtabex.live.model.bean

/** One answer option of an in-class question (layout_answer_item): its letter, text and whether it is picked. */
class AnswerItem(val label: String, val content: String, var selected: Boolean = false)
