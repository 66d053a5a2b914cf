/*
 * Extension helpers on Context and Activity for preferences, the full-screen image viewer, network
 * checks and analytics events. The preference helpers ignore their receiver and all use
 * SharedPrefsHolder.preferences, so every Context reads and writes one store. Writes use apply,
 * which updates memory at once and writes to disk in the background.
 */
package com.galtabex.library.qbank.guide

import android.app.Activity
import android.content.Context
import com.galtabex.library.base.color.NetworkUtils
import com.galtabex.library.base.kc.showError
import com.galtabex.library.base.kc.showNetDisable
import com.galtabex.library.fullimageview.FullImageActivity
import com.galtabex.library.qbank.R
import com.umeng.analytics.MobclickAgent

/**
 * Returns -1 when the key is absent, unless defValue is given.
 */
fun Context.readSpInt(key: String, defValue: Int = -1): Int =
        SharedPrefsHolder.preferences.getInt(key, defValue)

fun Context.saveSpInt(key: String, value: Int) =
        SharedPrefsHolder.preferences.edit().putInt(key, value).apply()

fun Context.saveSpString(key: String, value: String) =
        SharedPrefsHolder.preferences.edit().putString(key, value).apply()

fun Context.readSpString(key: String, default: String = ""): String =
        SharedPrefsHolder.preferences.getString(key, default)

fun Context.readSpBoolean(key: String, defValue: Boolean = false): Boolean =
        SharedPrefsHolder.preferences.getBoolean(key, defValue)

fun Context.saveSpBoolean(key: String, value: Boolean) =
        SharedPrefsHolder.preferences.edit().putBoolean(key, value).apply()

fun Context.removeSpKey(key: String) =
        SharedPrefsHolder.preferences.edit().remove(key).apply()

fun Activity.startFullImageActivity(images: List<String>, index: Int, saveToGallery: Boolean = true) = FullImageActivity.start(this, images, index, saveToGallery, R.color.bank_40_black, false)

/**
 * apply returns the availability result unchanged; the message is shown only when the network is
 * unavailable and needToast is true.
 */
fun Context.isNetEnable(needToast: Boolean = true, tip: String = ""): Boolean =
        NetworkUtils.isNetworkAvailable(this).apply {
            if (!this && needToast) {
                // An empty tip shows the default offline message; any other text replaces it.
                if (tip.isEmpty())
                    showNetDisable()
                else
                    showNetDisable(tip)
            }
        }

//label 如有统计按键标签的需要，请传label参数
fun Context.addMobClickAgent(eventID: String, label: String = "") =
        if (label.isNotEmpty()) MobclickAgent.onEvent(this, eventID, label) else MobclickAgent.onEvent(this, eventID)
