/*
 * Login input: a phone number plus a password or an SMS code.
 */
package com.zenletia.galtabex.login

import com.galtabex.library.base.color.TagLogger

data class LoginParams(
        val phoneNumber: String,
        val password: String?,
        val smsCode: String?,
        val from: String?
) {
    init {
        // Only logs when both are null; the object is still created.
        if (password == null && smsCode == null) {
            TagLogger.error("password 和 smsCode 只能有一个为null")
        }
    }

}
