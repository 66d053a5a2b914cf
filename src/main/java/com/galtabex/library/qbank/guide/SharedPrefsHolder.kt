/*
 * Exposes one private-mode SharedPreferences file named after the application's package, opened
 * from BankInitializer.application when the object is first accessed.
 */
package com.galtabex.library.qbank.guide

import android.content.Context
import android.content.SharedPreferences
import com.galtabex.library.qbank.constant.BankInitializer

object SharedPrefsHolder {
    val preferences: SharedPreferences = BankInitializer.application
        .getSharedPreferences(BankInitializer.application.packageName, Context.MODE_PRIVATE)
}
