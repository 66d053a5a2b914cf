package com.zenletia.galtabex.tracker.config

import com.zenletia.common.escapeString

object TrackParams {

    /**
     * Null or empty arguments are left out of the map, so callers pass only what applies. Keys are
     * lowercase; only content and title go through escapeString. For example, courseId = "12" with
     * title = "" gives {courseid=12}. Each call returns a new map.
     */
    @JvmStatic
    fun buildParams(
        courseId: String? = null,
        lessonId: String? = null,
        orderId: String? = null,
        type: String? = null,
        status: String? = null,
        count: String? = null,
        content: String? = null,
        duration: String? = null,
        payPrice: String? = null,
        title: String? = null,
        practiceId: String? = null,
        columnId: String? = null,
        contentId: String? = null,
        position: String? = null,
        groupId: String? = null,
        state: String? = null
    ): HashMap<String, String> {
        val ret = HashMap<String, String>()
        if (!courseId.isNullOrEmpty()) {
            ret["courseid"] = courseId
        }
        if (!lessonId.isNullOrEmpty()) {
            ret["lessonid"] = lessonId
        }
        if (!orderId.isNullOrEmpty()) {
            ret["orderid"] = orderId
        }
        if (!type.isNullOrEmpty()) {
            ret["type"] = type
        }
        if (!status.isNullOrEmpty()) {
            ret["status"] = status
        }
        if (!state.isNullOrEmpty()) {
            ret["state"] = state
        }
        if (!count.isNullOrEmpty()) {
            ret["count"] = count
        }
        if (!content.isNullOrEmpty()) {
            ret["content"] = content.escapeString()
        }
        if (!duration.isNullOrEmpty()) {
            ret["duration"] = duration
        }
        if (!payPrice.isNullOrEmpty()) {
            ret["payprice"] = payPrice
        }
        if (!title.isNullOrEmpty()) {
            ret["title"] = title.escapeString()
        }
        if (!practiceId.isNullOrEmpty()) {
            ret["practiceid"] = practiceId
        }
        if (!contentId.isNullOrEmpty()) {
            ret["contentid"] = contentId
        }
        if (!position.isNullOrEmpty()) {
            ret["position"] = position
        }
        if (!groupId.isNullOrEmpty()) {
            ret["groupid"] = groupId
        }
        if (!columnId.isNullOrEmpty()) {
            ret["columnid"] = columnId
        }
        return ret
    }

}
