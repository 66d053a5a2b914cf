/*
 * Reply body of the favourite add and cancel calls, with an optional message.
 */
package com.galtabex.library.qbank.bean

import com.google.gson.annotations.SerializedName

data class BankMessage(@SerializedName("message") val message: String?)
