package com.galtabex.library.qbank.guide

import android.content.Context
import android.content.SharedPreferences
import com.galtabex.library.qbank.core.context.appContext

object SharedPrefsHolder {
    /**
     * Uses one private file named after the package, opened on first access.
     */
    val preferences: SharedPreferences = appContext()
        .getSharedPreferences(appContext().packageName, Context.MODE_PRIVATE)
}
