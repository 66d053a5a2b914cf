/*
 * Builds flat string maps of tracking event parameters from optional named arguments, keeping only
 * values that are non-null and non-empty. TrackParams.buildParams is the full builder; the
 * top-level buildParams, EventParamsBuilder.build and buildTrackParams start from it and add more
 * keys, while create and createTrackParams go straight to paramsOf. paramsOf lowercases each name
 * to form its key, and textOf turns non-string values into text first, so every map holds only
 * strings.
 */
package com.zenletia.galtabex.tracker.config

import com.zenletia.common.escapeString

object TrackParams {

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
        programName: String? = null, itemTypeName: String? = null, itemCount: String? = null,
        trackPosition: String? = null, positionId: String? = null, taskStatus: String? = null,
        taskIsFinished: String? = null, resourceId: String? = null, resourceType: String? = null,
        sourceId: String? = null, tagId: String? = null, extra: String? = null, value: String? = null,
        isHaveLesson: String? = null, gradeName: String? = null, notFirst: String? = null, button: String? = null,
        tagsString: String? = null, elementId: String? = null, elementType: String? = null,
        lessonContent: String? = null, commodityId: String? = null, orderMoney: String? = null,
        totalDay: String? = null, categoryId: String? = null, medalId: String? = null, medalName: String? = null,
        isolationType: String? = null, isPurchase: String? = null, courseStatus: String? = null,
        articleId: Any? = null, buttonValue: Any? = null, button_name: Any? = null, buy_type: Any? = null,
        category: Any? = null, categoryContent: Any? = null, categoryName: Any? = null, categoryType: Any? = null,
        channelId: Any? = null, channelName: Any? = null, channelType: Any? = null, classId: Any? = null,
        coursePlanId: Any? = null, courseType: Any? = null, errMsg: Any? = null, from: Any? = null,
        goodsIds: Any? = null, installmentNumber: Any? = null, isFollow: Any? = null, listType: Any? = null,
        mid: Any? = null, msgId: Any? = null, msgType: Any? = null, page_type: Any? = null, pay: Any? = null,
        payType: Any? = null, productTypeId: Any? = null, rank: Any? = null, recommendId: Any? = null,
        tabName: Any? = null, tag: Any? = null, tag_status: Any? = null, tags: Any? = null, ttype: Any? = null,
        tyingType: Any? = null, url: Any? = null, vote: Any? = null, wsType: Any? = null
    ): HashMap<String, String> {
        // The first keys are written out by hand in lower case, e.g. courseId "c1" becomes
        // courseid=c1; an empty string is treated like null and left out.
        val ret = HashMap<String, String>()
        // isNullOrEmpty also smart-casts the nullable argument to String for the assignment below.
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
        // Only content and title pass through escapeString; the other String arguments are stored
        // as given.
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
        // Names here go through paramsOf, so isHaveLesson becomes ishavelesson and tagsString is
        // stored under tags.
        ret.putAll(paramsOf("resourceId" to resourceId, "resourceType" to resourceType, "sourceId" to sourceId, "tagId" to tagId, "extra" to extra, "value" to value, "isHaveLesson" to isHaveLesson, "button" to button, "tags" to tagsString, "elementId" to elementId, "elementType" to elementType, "lessonContent" to lessonContent, "commodityId" to commodityId, "orderMoney" to orderMoney, "totalDay" to totalDay, "categoryId" to categoryId, "medalId" to medalId, "medalName" to medalName, "isolationType" to isolationType, "isPurchase" to isPurchase, "courseStatus" to courseStatus))
        // Arguments of any type become text via textOf first, e.g. goodsIds listOf(3, 7) gives
        // goodsids="3,7", and an empty list gives "" and is dropped. Because this putAll follows
        // the one above, a non-empty tags argument replaces the tagsString value under the same
        // key.
        ret.putAll(paramsOf("articleId" to textOf(articleId), "buttonValue" to textOf(buttonValue),
            "button_name" to textOf(button_name), "buy_type" to textOf(buy_type), "category" to textOf(category),
            "categoryContent" to textOf(categoryContent), "categoryName" to textOf(categoryName),
            "categoryType" to textOf(categoryType), "channelId" to textOf(channelId),
            "channelName" to textOf(channelName), "channelType" to textOf(channelType), "classId" to textOf(classId),
            "coursePlanId" to textOf(coursePlanId), "courseType" to textOf(courseType), "errMsg" to textOf(errMsg),
            "from" to textOf(from), "goodsIds" to textOf(goodsIds), "installmentNumber" to textOf(installmentNumber),
            "isFollow" to textOf(isFollow), "listType" to textOf(listType), "mid" to textOf(mid),
            "msgId" to textOf(msgId), "msgType" to textOf(msgType), "page_type" to textOf(page_type),
            "pay" to textOf(pay), "payType" to textOf(payType), "productTypeId" to textOf(productTypeId),
            "rank" to textOf(rank), "recommendId" to textOf(recommendId), "tabName" to textOf(tabName),
            "tag" to textOf(tag), "tag_status" to textOf(tag_status), "tags" to textOf(tags),
            "ttype" to textOf(ttype), "tyingType" to textOf(tyingType), "url" to textOf(url), "vote" to textOf(vote),
            "wsType" to textOf(wsType)))
        // These six task and item keys are merged last, in lower case, e.g. taskIsFinished becomes
        // taskisfinished.
        ret.putAll(paramsOf("itemTypeName" to itemTypeName, "itemCount" to itemCount, "trackPosition" to trackPosition, "positionId" to positionId, "taskStatus" to taskStatus, "taskIsFinished" to taskIsFinished))
        // The map is a HashMap, so callers must not rely on key order.
        return ret
    }


    /**
     * Keys come out as courseid, cardname and cardid; with no arguments the map is empty.
     */
    @JvmStatic
    fun create(courseId: String? = null, cardName: String? = null, cardId: String? = null): HashMap<String, String> =
        paramsOf("courseId" to courseId, "cardName" to cardName, "cardId" to cardId)
}

/** A value of any type as text; a list is joined with commas. */
private fun textOf(value: Any?): String? = if (value is Collection<*>) value.joinToString(",") else value?.toString()

/**
 * Each non-empty value under its name in lower case.
 */
private fun paramsOf(vararg pairs: Pair<String, String?>): HashMap<String, String> {
    // A new map per call; the builders above merge these into their own maps with putAll.
    val ret = HashMap<String, String>()
    // If two pairs lowercase to the same key, the later pair's value wins.
    pairs.forEach { (key, value) -> if (!value.isNullOrEmpty()) ret[key.lowercase()] = value }
    return ret
}

/**
 * Passes the first seven arguments positionally to TrackParams.buildParams, which in that order
 * are courseId, lessonId, orderId, type, status, count and content, so content is escaped there,
 * then adds the rest in lower case to the same map.
 */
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
    // None of these names are also passed to TrackParams.buildParams here, so nothing from the
    // first step is overwritten; e.g. pageNum "2" adds pagenum=2.
    putAll(paramsOf("id" to id, "articleId" to articleId, "courseBtnName" to courseBtnName,
        "coursePayState" to coursePayState, "courseTypeName" to courseTypeName, "exeId" to exeId, "exeTag" to exeTag,
        "extra" to extra, "groupId" to groupId, "index" to index, "isAnswer" to isAnswer, "nextPageName" to nextPageName,
        "pageNum" to pageNum, "posValue" to posValue, "pushType" to pushType, "shareChannel" to shareChannel,
        "shareStatus" to shareStatus, "source" to source, "tagType" to tagType, "tags" to tags,
        "taskAgainTimes" to taskAgainTimes, "wsType" to wsType))
}

/**
 * Only a type entry: buildTrackParams("share") gives {type=share}, and null gives an empty map.
 */
fun buildTrackParams(type: String? = null): HashMap<String, String> = buildParams(type = type)

/**
 * Keys punchnumber and shareway, each only when non-empty.
 */
fun createTrackParams(punchNumber: String? = null, shareWay: String? = null): HashMap<String, String> =
    paramsOf("punchNumber" to punchNumber, "shareWay" to shareWay)

/**
 * Login event parameters: course, lesson and order ids from TrackParams.buildParams plus loginType
 * and isAutoLogin, stored as logintype and isautologin.
 */
object EventParamsBuilder {
    fun build(courseId: String? = null, lessonId: String? = null, orderId: String? = null,
              loginType: String? = null, isAutoLogin: String? = null): HashMap<String, String> =
        TrackParams.buildParams(courseId, lessonId, orderId).apply {
            putAll(paramsOf("loginType" to loginType, "isAutoLogin" to isAutoLogin))
        }
}
