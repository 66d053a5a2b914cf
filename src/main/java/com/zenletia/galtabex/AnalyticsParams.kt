/*
 * Builds analytics parameter maps for individual pages. Each builder fills in fixed title and page
 * values and then passes them through buildParams, which drops blank entries. The AnalyticsParams
 * object exposes a subset of these builders.
 */
package com.zenletia.galtabex

fun buildParams(
    title: String? = null, status: String? = null, pageName: String? = null,
    courseId: String? = null, lessonId: String? = null
): HashMap<String, String> {
    // Only non-null, non-empty values become entries. For example, buildParams(title = "A", status
    // = "") returns {"title" = "A"}.
    val arrayMap = HashMap<String, String>()
    if (!title.isNullOrEmpty()) arrayMap["title"] = title
    if (!status.isNullOrEmpty()) arrayMap["status"] = status
    if (!pageName.isNullOrEmpty()) arrayMap["page_name"] = pageName
    // Key spellings differ, with "Course_ID" and "Lesson_ID" capitalised while "page_name" is
    // lowercase, so the receiving side must match them exactly.
    if (!courseId.isNullOrEmpty()) arrayMap["Course_ID"] = courseId
    if (!lessonId.isNullOrEmpty()) arrayMap["Lesson_ID"] = lessonId
    return arrayMap
}

fun buildCoursePageParams(
    status: String? = null, courseId: String? = null, lessonId: String? = null
): HashMap<String, String> {
    // The title is read from a string resource, so KcApplicationDelegate.instance must already be
    // set up.
    return buildParams(
        title = KcApplicationDelegate.instance.getString(R.string.tab_bottom_mycourse),
        pageName = "MyCourse", status = status, courseId = courseId, lessonId = lessonId
    )
}

// Puts pageName under the "status" key
fun buildTitleParams(
    title: String = "确认订单", pageName: String = "confirm_order"
): HashMap<String, String> {
    // No "page_name" entry is ever produced here.
    return buildParams(title = title, status = pageName)
}

fun buildLivePlaybackParams(
    status: String? = null, courseId: String? = null, lessonId: String? = null
): HashMap<String, String> {
    return buildParams(
        title = "直播回放", pageName = "LiveAndPlayback", status = status,
        courseId = courseId, lessonId = lessonId
    )
}

fun buildPageParams(
    title: String = "我的订单", pageName: String = "my_order"
): HashMap<String, String> {
    return buildParams(title = title, pageName = pageName)
}

object AnalyticsParams {
    fun buildParams(title: String? = null, status: String? = null, pageName: String? = null) =
        com.zenletia.galtabex.buildParams(title = title, status = status, pageName = pageName)

    fun buildPageParams() = com.zenletia.galtabex.buildPageParams()

    /**
     * Returns the same map as buildPageParams(), with title "我的订单" and page_name "my_order".
     */
    fun buildMyOrderParams() = com.zenletia.galtabex.buildPageParams()
}
