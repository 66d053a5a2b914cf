package com.galtabex.library.qbank.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A question in the favourites or the wrong-question book: its id, the user's answers and time. */
data class SimpleQuestion(
        @SerializedName("questionId") val questionId: String,
        @SerializedName("utime") val utime: Long,
        @SerializedName("answers") val answers: ArrayList<Int>,
        @SerializedName("cost") val cost: Long
) : Serializable

/** Favourites per knowledge id. */
data class CollectQuestionBean(@SerializedName("list") val list: HashMap<String, ArrayList<SimpleQuestion>>, var stime: Long)

/** Wrong questions per knowledge id. */
data class ErrorQuestionBean(@SerializedName("errorQuestion") val errorQuestion: HashMap<String, ArrayList<SimpleQuestion>>)

data class AnswerResultBean(val done: HashMap<String, Int>?, val errorQuestion: HashMap<String, ArrayList<SimpleQuestion>>?)

data class ExamPoint(@SerializedName("id") val id: Int, @SerializedName("knowledgeName") val knowledgeName: String) : Serializable
