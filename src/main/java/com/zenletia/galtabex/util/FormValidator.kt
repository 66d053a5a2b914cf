package com.zenletia.galtabex.util

import android.widget.EditText

/**
 * Format checks of the account forms: a phone number is 11 digits starting with 1, a password
 * 6 to 16 characters.
 */
object FormValidator {

    fun isValidPhone(editText: EditText) = editText.text.toString().matches(Regex("1\\d{10}"))

    fun isValidPhoneNumber(editText: EditText) = isValidPhone(editText)

    fun isValidPassword(editText: EditText) = editText.text.length in 6..16
}
