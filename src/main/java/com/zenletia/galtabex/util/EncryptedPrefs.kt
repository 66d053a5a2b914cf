package com.zenletia.galtabex.util

import android.content.Context
import com.zenletia.galtabex.KcApplicationDelegate

/**
 * Preference file for values kept apart from the main prefs (the login token).
 */
object EncryptedPrefs {

    private val prefs by lazy {
        KcApplicationDelegate.sApp.getSharedPreferences("com.zenletia.galtabex.encrypted", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun EncryptedPrefs.putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
