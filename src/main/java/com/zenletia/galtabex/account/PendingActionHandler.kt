/*
 * Holds one push action until the user is logged in, then runs it through PushDispatcher with a
 * PushDelegate bound to the current activity. dispatch stores the action and either opens login
 * with the original bundle or responds at once, so respond has to be called again after login.
 */
package com.zenletia.galtabex.account

import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.push.PushActionModel
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher

/**
 * 暂时存储推送行为动作，并在登录后执行动作
 */

object PendingActionHandler {

    /**
     * If no activity is current, nothing happens and the action is not stored.
     */
    fun dispatch(bundle: Bundle, action: PushAction) {
        val currentActivity = ActivityHolder.currentActivity()
        currentActivity?.run {
            pendingAction = action
            if (!LoginManager.getInstance().isLoggedIn) {
                AppUtils.startLoginActivityWithBundle(currentActivity, bundle)
            } else {
                respond()
            }
        }

    }

    /**
     * An empty actionJson builds a "response" model whose protocol and params fall back to the
     * stored action's own values; otherwise actionJson is dispatched unchanged.
     */
    fun respond(protocol: String? = null, jsonObject: JsonObject? = null) {
        if (!LoginManager.getInstance().isLoggedIn) {
            return
        }
        pendingAction?.let {
            ActivityHolder.currentActivity()?.run {
                if (TextUtils.isEmpty(it.actionJson)) {
                    PushDispatcher.pushFromJson(
                        gson.toJson(
                            PushActionModel(
                                protocol ?: it.protocol, "response",
                                jsonObject ?: it.params
                            )
                        ), PushDelegate(
                            this
                        )
                    )
                } else {
                    PushDispatcher.pushFromJson(it.actionJson, PushDelegate(this))
                }
                // Cleared only once dispatch has run, so an action survives early calls made while
                // logged out or with no activity, and runs at most once.
                pendingAction = null
            }
        }
    }

    private var pendingAction: PushAction? = null

    private val gson = Gson()

    /**
     * True only while an action is stored and flagged needResponse.
     */
    fun hasPendingAction() = pendingAction?.needResponse ?: false
}
