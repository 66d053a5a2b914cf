/*
 * Gson model holding a token that may be null.
 */
package com.galtabex.library.qbank.bean

import com.google.gson.annotations.SerializedName

data class User(@SerializedName("token") val token: String?)
