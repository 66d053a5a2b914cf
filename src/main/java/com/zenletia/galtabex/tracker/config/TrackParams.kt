package com.zenletia.galtabex.tracker.config

import com.zenletia.common.escapeString

object TrackParams {

    /**
     * Null or empty arguments are left out of the map, so callers pass only what applies. Keys are
     * lowercase; only content and title go through escapeString. For example, courseId = "12" with
     * title = "" gives {courseid=12}. Each call returns a new map.
     */
    @JvmStatic
    @JvmOverloads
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
        state: String? = null,
        programName: String? = null,
        itemTypeName: String? = null, itemCount: String? = null, trackPosition: String? = null, positionId: String? = null, taskStatus: String? = null, taskIsFinished: String? = null,
        resourceId: String? = null, resourceType: String? = null, sourceId: String? = null, tagId: String? = null,
        extra: String? = null, value: String? = null, isHaveLesson: String? = null,
        gradeName: String? = null, notFirst: String? = null, button: String? = null, tagsString: String? = null,
        tyingType: String? = null, courseType: String? = null, buy_type: String? = null, button_name: String? = null, page_type: String? = null, coursePlanId: String? = null, url: String? = null,
        elementId: String? = null, elementType: String? = null, lessonContent: String? = null,
        commodityId: String? = null, orderMoney: String? = null, totalDay: String? = null, categoryId: String? = null,
        medalId: String? = null, medalName: String? = null, isolationType: String? = null, isPurchase: String? = null,
        courseStatus: String? = null,
        goodsIds: String? = null, classId: String? = null, msgId: String? = null, msgType: String? = null,
        vote: String? = null, productTypeId: String? = null, channelId: String? = null, recommendId: String? = null,
        listType: String? = null, ttype: String? = null, channelName: String? = null, mid: String? = null,
        from: String? = null, tags: String? = null, articleId: String? = null, channelType: String? = null,
        wsType: String? = null, isFollow: String? = null, tag: String? = null, tag_status: String? = null,
        errMsg: String? = null, categoryName: String? = null, payType: String? = null,
        installmentNumber: String? = null, pay: String? = null, tabName: String? = null,
        categoryType: String? = null, category: String? = null, categoryContent: String? = null, rank: String? = null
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
        if (!programName.isNullOrEmpty()) {
            ret["programname"] = programName
        }
        if (!gradeName.isNullOrEmpty()) {
            ret["gradename"] = gradeName
        }
        if (!notFirst.isNullOrEmpty()) {
            ret["notfirst"] = notFirst
        }
        ret.putAll(paramsOf("tyingType" to tyingType, "courseType" to courseType, "buy_type" to buy_type, "button_name" to button_name,
            "page_type" to page_type, "coursePlanId" to coursePlanId, "url" to url))
        ret.putAll(paramsOf("resourceId" to resourceId, "resourceType" to resourceType, "sourceId" to sourceId,
            "tagId" to tagId, "extra" to extra, "value" to value, "isHaveLesson" to isHaveLesson, "button" to button,
            "tags" to tagsString, "elementId" to elementId, "elementType" to elementType, "lessonContent" to lessonContent,
            "commodityId" to commodityId, "orderMoney" to orderMoney, "totalDay" to totalDay, "categoryId" to categoryId,
            "medalId" to medalId, "medalName" to medalName, "isolationType" to isolationType, "isPurchase" to isPurchase,
            "courseStatus" to courseStatus))
        ret.putAll(paramsOf("itemTypeName" to itemTypeName, "itemCount" to itemCount, "trackPosition" to trackPosition, "positionId" to positionId, "taskStatus" to taskStatus, "taskIsFinished" to taskIsFinished))
        ret.putAll(paramsOf("goodsIds" to goodsIds, "classId" to classId, "msgId" to msgId, "msgType" to msgType,
            "vote" to vote, "productTypeId" to productTypeId, "channelId" to channelId, "recommendId" to recommendId,
            "listType" to listType, "ttype" to ttype, "channelName" to channelName, "mid" to mid, "from" to from,
            "tags" to tags, "articleId" to articleId, "channelType" to channelType, "wsType" to wsType,
            "isFollow" to isFollow, "tag" to tag, "tag_status" to tag_status, "errMsg" to errMsg,
            "categoryName" to categoryName, "payType" to payType, "installmentNumber" to installmentNumber,
            "pay" to pay, "tabName" to tabName))
        ret.putAll(paramsOf("categoryType" to categoryType, "category" to category, "categoryContent" to categoryContent, "rank" to rank))
        return ret
    }


    @JvmStatic
    fun create(courseId: String? = null, cardName: String? = null, cardId: String? = null): HashMap<String, String> =
        paramsOf("courseId" to courseId, "cardName" to cardName, "cardId" to cardId)
}

/**
 * Each non-empty value under its name in lower case.
 */
private fun paramsOf(vararg pairs: Pair<String, String?>): HashMap<String, String> {
    val ret = HashMap<String, String>()
    pairs.forEach { (key, value) -> if (!value.isNullOrEmpty()) ret[key.lowercase()] = value }
    return ret
}

fun buildParams(
    courseId: String? = null, lessonId: String? = null, orderId: String? = null, type: String? = null,
    status: String? = null, count: String? = null, content: String? = null, id: String? = null,
    articleId: String? = null, courseBtnName: String? = null, coursePayState: String? = null,
    courseTypeName: String? = null, exeId: String? = null, exeTag: String? = null, extra: String? = null,
    groupId: String? = null, index: String? = null, isAnswer: String? = null, nextPageName: String? = null,
    pageNum: String? = null, posValue: String? = null, pushType: String? = null, shareChannel: String? = null,
    shareStatus: String? = null, source: String? = null, tagType: String? = null, tags: String? = null,
    taskAgainTimes: String? = null, wsType: String? = null
): HashMap<String, String> = TrackParams.buildParams(courseId, lessonId, orderId, type, status, count, content).apply {
    putAll(paramsOf("id" to id, "articleId" to articleId, "courseBtnName" to courseBtnName,
        "coursePayState" to coursePayState, "courseTypeName" to courseTypeName, "exeId" to exeId, "exeTag" to exeTag,
        "extra" to extra, "groupId" to groupId, "index" to index, "isAnswer" to isAnswer, "nextPageName" to nextPageName,
        "pageNum" to pageNum, "posValue" to posValue, "pushType" to pushType, "shareChannel" to shareChannel,
        "shareStatus" to shareStatus, "source" to source, "tagType" to tagType, "tags" to tags,
        "taskAgainTimes" to taskAgainTimes, "wsType" to wsType))
}

fun buildTrackParams(type: String? = null): HashMap<String, String> = buildParams(type = type)

fun createTrackParams(punchNumber: String? = null, shareWay: String? = null): HashMap<String, String> =
    paramsOf("punchNumber" to punchNumber, "shareWay" to shareWay)

object EventParamsBuilder {
    fun build(courseId: String? = null, lessonId: String? = null, orderId: String? = null,
              loginType: String? = null, isAutoLogin: String? = null): HashMap<String, String> =
        TrackParams.buildParams(courseId, lessonId, orderId).apply {
            putAll(paramsOf("loginType" to loginType, "isAutoLogin" to isAutoLogin))
        }
}
