/*
 * Gson model holding the list of exams under the JSON key "exams".
 */
package com.galtabex.library.qbank.bean

import com.google.gson.annotations.SerializedName

data class ExamConfigBean(@SerializedName("exams") val exams: ArrayList<Exam>)
