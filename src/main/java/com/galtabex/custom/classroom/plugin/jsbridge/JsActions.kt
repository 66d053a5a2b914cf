/*
 * Shared action-name strings for the bridge and the integer result codes for an action's outcome:
 * 0 success, 1 unhandled, 2 error.
 */
package com.galtabex.custom.classroom.plugin.jsbridge

object JsActions {

    const val CHANGE_CONTAINER_SIZE_ACTION = "changeContainerSize"
    const val CLOSE_WINDOW_ACTION = "closeWindow"
    const val GET_APP_INFO_ACTION = "getAppInfo"
    const val SEND_PROTOCOL_MSG_ACTION = "sendProtocolMsg"
    const val GET_ROOM_USERS_ACTION = "getRoomUsers"
    const val GET_ROOM_INFO_ACTION = "getRoomInfo"

    const val RESULT_SUCCESS = 0
    const val RESULT_UNHANDLED = 1
    const val RESULT_ERROR = 2
}
