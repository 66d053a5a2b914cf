/*
 * Wraps one private SharedPreferences file reached through the Application stored by init. init
 * must run before any read or write. Until then every getter returns its default and put writes
 * nothing, and each call logs that the context is missing.
 */
package com.galtabex.classroom.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesUtils {

    private const val FILE_NAME = "com.galtabex.classroom"

    private const val TAG = "SharedPreferencesUtils"

    /**
     * Reading this lateinit field before init would throw, so getPreferences checks hasInit before
     * touching it.
     */
    private lateinit var context: Application

    private var hasInit: Boolean = false

    /**
     * 初始化context
     * 这里使用android的 ApplicationContext
     */
    fun init(context: Application) {
        this.context = context
        hasInit = true
    }


    fun getFloat(key: String, default: Float = 0F): Float {
        // The Elvis fallback covers the uninitialised case, where getPreferences returns null.
        return getPreferences()?.getFloat(key, default) ?: default
    }


    fun getString(key: String, default: String = ""): String {
        return getPreferences()?.getString(key, default) ?: default
    }


    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return getPreferences()?.getBoolean(key, default) ?: default
    }


    fun put(key: String, value: Any) {
        getPreferences()?.edit()?.run {

            // A value of any other type matches no branch, so apply() then commits an edit with no
            // changes.
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                //可以扩增 ， 比较方便
            }

            // apply() writes to disk asynchronously, but later reads through getPreferences
            // already see the new value in memory.
            apply()
        }
    }


    private fun getPreferences(): SharedPreferences? {

        if (hasInit)
            return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        else
            log(TAG, "context has not init")

        return null
    }


    /**
     * Runs match or noMatch depending on hasInit and returns hasInit; noMatch runs before the log
     * line.
     */
    private inline fun checkHasInit(match: () -> Unit, noMatch: () -> Unit = {}): Boolean {
        if (hasInit)
            match()
        else {
            noMatch()
            log(TAG, "context has not init")
        }


        return hasInit
    }
}
