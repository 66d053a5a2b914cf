package com.zenletia.galtabex.util

import android.widget.EditText

/**
 * Format checks of the account fragments: an 11-digit phone number starting with 1, a 4 to 6
 * digit SMS code, a password of 6 to 16 characters.
 */
object InputValidator {

    fun isPhoneNumberValid(phone: String) = phone.matches(Regex("1\\d{10}"))

    fun isSmsCodeValid(editText: EditText) = editText.text.toString().matches(Regex("\\d{4,6}"))

    fun isPasswordValid(editText: EditText) = editText.text.length in 6..16
}
