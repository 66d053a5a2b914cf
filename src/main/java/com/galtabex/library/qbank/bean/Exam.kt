package com.galtabex.library.qbank.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One exam type (subject) offered by api/knowledge/examList. */
data class Exam(
        @SerializedName("examName") val examName: String,
        @SerializedName("examPic") val examPic: String = "",
        @SerializedName("examType") val examType: Int,
        @SerializedName("type") val type: Int = 0
) : Serializable
