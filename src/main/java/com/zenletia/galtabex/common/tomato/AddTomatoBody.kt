/*
 * Serializable body that start and end fill with times from ServerClock. end only records endTime,
 * so a body needs start first to carry a startTime and a sign. For example, activityId "12"
 * started at 1000 gets sign "12-1000".
 */
package com.zenletia.galtabex.common.tomato

import com.zenletia.galtabex.ServerClock
import java.io.Serializable

/**
 * 领取番茄的请求体（推送带入，也可为空；activityId 为 "-1" 时是本地番茄，不上传）
 */
data class AddTomatoBody(
    var activityId: String = "-1",
    var callback: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var sign: String? = null,
    var errorCode: Int = 0
) : Serializable {

    /** 开始计时：本次的标识由活动ID与开始时间组成 */
    fun start() {
        startTime = ServerClock.getCurrentTimeMillis()
        sign = "$activityId-$startTime"
    }

    fun end() {
        endTime = ServerClock.getCurrentTimeMillis()
    }
}
