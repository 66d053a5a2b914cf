package com.galtabex.library.qbank.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One paper source (a past paper) of api/qs/sources. */
data class QuestionSource(@SerializedName("id") val id: Int, @SerializedName("name") val name: String) : Serializable

data class QuestionSourceBean(@SerializedName("list") val list: ArrayList<QuestionSource>, @SerializedName("stime") var stime: Long)
