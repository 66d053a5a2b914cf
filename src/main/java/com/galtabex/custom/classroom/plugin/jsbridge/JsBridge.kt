/*
 * Handles calls from the plugin page. onCall URL-decodes the JSON payload, reads the action name,
 * then parses the payload again with a typed extra for the chosen action. Statuses go back through
 * response2Js, which calls the JS function named in the action's response field. Actions that
 * return data also call the page's own callback with a JSON argument. onCall returns false only
 * where bridge data or a callback name is missing, and true otherwise, even after an exception.
 */
package com.galtabex.custom.classroom.plugin.jsbridge

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtabex.custom.classroom.plugin.model.PluginJsCallback
import com.galtabex.custom.classroom.plugin.model.PluginProtocolMsg
import com.galtabex.custom.classroom.plugin.model.Screen
import com.galtabex.custom.classroom.plugin.model.UserModels
import com.galtabex.custom.classroom.plugin.view.PluginWebViewInterface
import com.galtabex.live.InvocationLogger
import com.galtabex.live.model.livedomain.datasource.SourceType
import com.galtabex.live.model.proto.message.User
import com.zenletia.galtabex.tracker.config.AppInfoHolder
import java.lang.reflect.Type
import java.net.URLDecoder

class JsBridge(private val webViewInterface: PluginWebViewInterface) {
    private val TAG = "JsBridge"

    val gson: Gson = Gson()

    fun onCall(actionJson: String): Boolean {
        var action: WebAction<*>? = null
        try {
            // A malformed escape here, or bad JSON in the next line, ends in the catch with action
            // still null, so no status reaches the page.
            val encode: String = URLDecoder.decode(actionJson, "UTF-8")
            // This first parse only reads action and response; extra has no known type until the
            // action is chosen.
            action = gson.fromJson(encode, WebAction::class.java)

            Log.i(TAG, "encode = $encode")
            when (action?.action) {
                JsActions.GET_ROOM_USERS_ACTION -> {
                    // With no bridge or no user list, this answers RESULT_ERROR and returns false
                    // before the payload is parsed again.
                    val usrs: List<User> = PluginManager.bridge?.users ?: run {
                        response2Js(action.response, JsActions.RESULT_ERROR, action.action)
                        return false
                    }

                    val resultType: Type =
                        object : TypeToken<WebAction<PluginJsCallback>?>() {}.type
                    val result: WebAction<PluginJsCallback> = gson.fromJson(encode, resultType)
                    InvocationLogger.log(TAG, "action = $result")
                    InvocationLogger.log(TAG, "action = ${result.extra}")

                    val jsCall: String? = result.extra.callback
                    if (jsCall == null) {
                        response2Js(action?.response, JsActions.RESULT_ERROR, action?.action)
                        return false
                    }

                    // Each User is reduced to role, uid and uname, so only these fields reach the
                    // page.
                    val users = arrayListOf<UserModels>()
                    usrs.forEach {
                        users.add(UserModels.UserModelFactory.create(it))
                    }
                    InvocationLogger.log(TAG, "usrs gson = ${gson.toJson(users)}")

                    response2Js(action?.response, JsActions.RESULT_SUCCESS, action?.action)

                    // For callback onUsers and one user, this loads
                    // javascript:onUsers([{"role":1,"uid":"u1","uname":"n1"}]) after the success
                    // status was sent.
                    webViewInterface.loadUrl("javascript:${jsCall}(${gson.toJson(users)})")
                    return true
                }

                JsActions.CHANGE_CONTAINER_SIZE_ACTION -> {
                    InvocationLogger.log(TAG, "encode = $encode")
                    val resultType: Type =
                        object : TypeToken<WebAction<Screen>?>() {}.type
                    val result: WebAction<Screen> = gson.fromJson(encode, resultType)
                    InvocationLogger.log(TAG, "action = $result")

                    // The Screen extra, with its landscape and portrait params, goes to the
                    // container before success is reported.
                    webViewInterface.resizeContainer(result.extra)

                    response2Js(action.response, JsActions.RESULT_SUCCESS, action.action)
                    return true
                }

                JsActions.GET_APP_INFO_ACTION -> {
                    val resultType: Type =
                        object : TypeToken<WebAction<PluginJsCallback>?>() {}.type
                    val result: WebAction<PluginJsCallback> = gson.fromJson(encode, resultType)

                    val jsCall: String? = result.extra.callback
                    if (jsCall == null) {
                        response2Js(action.response, JsActions.RESULT_ERROR, action.action)
                        return false
                    }

                    response2Js(action.response, JsActions.RESULT_SUCCESS, action.action)

                    // Whatever toString returns is placed in the JS call as it stands, with no
                    // JSON encoding.
                    val appInfo = AppInfoHolder.getInstance().toString()
                    InvocationLogger.log(TAG, "appinfo = $appInfo")

                    webViewInterface.loadUrl("javascript:${jsCall}(${appInfo})")
                    return true
                }

                JsActions.CLOSE_WINDOW_ACTION -> {
                    webViewInterface.closePage()
                    response2Js(action.response, JsActions.RESULT_SUCCESS, action.action)
                    return true
                }

                JsActions.SEND_PROTOCOL_MSG_ACTION -> {
                    val resultType: Type =
                        object : TypeToken<WebAction<PluginProtocolMsg>?>() {}.type
                    val result: WebAction<PluginProtocolMsg> = gson.fromJson(encode, resultType)

                    // Success is sent before the message is passed on, so the page gets it
                    // whatever sendProtocolMsg then does.
                    response2Js(action.response, JsActions.RESULT_SUCCESS, action.action)

                    webViewInterface.sendProtocolMsg(result.extra)

                    return true
                }

                JsActions.GET_ROOM_INFO_ACTION -> {
                    val info = PluginManager.bridge?.sourceType ?: run {
                        response2Js(action.response, JsActions.RESULT_ERROR, action.action)
                        return false
                    }

                    val resultType: Type =
                        object : TypeToken<WebAction<PluginJsCallback>?>() {}.type
                    val result: WebAction<PluginJsCallback> = gson.fromJson(encode, resultType)
                    val jsCall: String? = result.extra.callback

                    if (jsCall == null) {
                        response2Js(action.response, JsActions.RESULT_ERROR, action.action)
                        return false
                    }

                    // ONLINE maps to 1 and every other source type to 2, so an online room sends
                    // {"sourceType":1}.
                    val sourceType = when (info) {
                        SourceType.ONLINE -> {
                            1
                        }
                        else -> {
                            2
                        }
                    }

                    val m = HashMap<String, Int>()
                    m["sourceType"] = sourceType

                    response2Js(action.response, JsActions.RESULT_SUCCESS, action.action)
                    webViewInterface.loadUrl("javascript:${jsCall}(${gson.toJson(m)})")
                    return true
                }
            }

            // An unknown action name gets RESULT_UNHANDLED; with no action at all, response2Js
            // sends nothing.
            response2Js(action?.response, JsActions.RESULT_UNHANDLED, action?.action)
            return true
        } catch (e: Exception) {
            // An exception thrown after the first parse reports RESULT_ERROR. Earlier ones leave
            // no response name, so nothing is sent.
            response2Js(action?.response, JsActions.RESULT_ERROR, action?.action)
            InvocationLogger.log(TAG, e.message ?: "error")
        }
        return true
    }

    /**
     * Sends a status to the JS function named by response, with both values as strings. Response
     * cb, data 2 and action a load javascript:cb("2","a"). A null action name is sent as "null".
     */
    fun response2Js(response: String?, data: Int, actionName: String?) {
        if (response.isNullOrEmpty()) {
            return
        } else {
            webViewInterface.loadUrl("javascript:${response}(\"${data}\",\"${actionName}\")")
        }
    }
}
