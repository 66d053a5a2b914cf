/*
 * Gson-mapped exit response; a dialog appears only when lessonRecordPop is 1, and the other fields
 * supply its text.
 */
package com.galtabex.classroom.exitdialog

import com.google.gson.annotations.SerializedName

data class ExitRequestBean(
        @SerializedName("lessonRecordPop") val lessonRecordPop: Int? = null, //是否需要弹框 0:不需要 1:需要
        @SerializedName("popButton") val popButton: String? = null, //按钮文案
        @SerializedName("popText") val popText: String? = null, //弹框文案描述
        @SerializedName("popTitle") val popTitle: String? = null //弹框标题
)
