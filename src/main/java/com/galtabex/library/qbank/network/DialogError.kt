/*
 * Gson-mapped dialog content that the server returns in ApiResponse.dialog: a message plus a label
 * and an integer action code for each of the two buttons.
 */
package com.galtabex.library.qbank.network

import com.google.gson.annotations.SerializedName

data class DialogError(
    /**
     * 对话框左侧按钮点击行为
     */
    @SerializedName("leftBtnAction")
    val leftBtnAction: Int,

    /**
     * 左侧按钮文案
     */
    @SerializedName("leftBtnName")
    val leftBtnName: String,

    /**
     * 提示信息
     */
    @SerializedName("message")
    val message: String,

    /**
     * 对话框右侧按钮点击行为
     */
    @SerializedName("rightBtnAction")
    val rightBtnAction: Int,

    /**
     * 右侧按钮文案
     */
    @SerializedName("rightBtnName")
    val rightBtnName: String
)
