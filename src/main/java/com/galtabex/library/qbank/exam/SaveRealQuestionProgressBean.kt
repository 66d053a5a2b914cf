package com.galtabex.library.qbank.exam

import com.galtabex.library.qbank.bean.AnswerGrid

/** The saved progress in a past paper: the answers so far, the time spent, the question to resume at. */
data class SaveRealQuestionProgressBean(val answers: ArrayList<AnswerGrid>, val cost: Long, val position: Int)
