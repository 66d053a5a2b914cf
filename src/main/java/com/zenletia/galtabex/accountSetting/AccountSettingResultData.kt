/*
 * Gson response holding a nullable success flag; only true counts as success.
 */
package com.zenletia.galtabex.accountSetting

import com.google.gson.annotations.SerializedName

data class AccountSettingResultData(
    @SerializedName("success")
    val success: Boolean?
)
