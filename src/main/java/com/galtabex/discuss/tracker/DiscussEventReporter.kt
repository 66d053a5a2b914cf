/*
 * Reports a DiscussEvent to DiscussManager.discussService, sending the event and category names,
 * the upload flag and a map with the current target IP and an error message.
 */
package com.galtabex.discuss.tracker

import com.galtabex.discuss.DiscussManager

object DiscussEventReporter {

    private const val TARGET_IP_KEY = "targetip"
    private const val ERROR_MSG_KEY = "errormsg"
    private const val UNKNOWN_ERROR = "unknow error"

    const val SOCKET_HOST_LIST_FAIL = "socket host list fail"
    const val SOCKET_HOST_LIST_EMPTY = "socket host list empty"

    fun report(
            event: DiscussEvent,
            msg: String?
    ) {
        // LinkedHashMap keeps targetip ahead of errormsg when the map is iterated.
        val params = LinkedHashMap<String, String>().apply {
            put(TARGET_IP_KEY, DiscussManager.targetIP)
            // A null or empty msg becomes UNKNOWN_ERROR, so the errormsg entry is never empty.
            put(ERROR_MSG_KEY, if (msg.isNullOrEmpty()) UNKNOWN_ERROR else msg)
        }
        DiscussManager.discussService
                .report(event.name,
                        event.category.name,
                        event.isUpload,
                        params)
    }
}
