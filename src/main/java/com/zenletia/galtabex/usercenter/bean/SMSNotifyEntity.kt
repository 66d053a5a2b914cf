package com.zenletia.galtabex.usercenter.bean

import com.google.gson.annotations.SerializedName

/**
 * 开课短信提醒的开关（1 开）
 */
data class SMSNotifyEntity(
        @SerializedName("smsNotify") val smsNotify: Int
)
