/*
 * Groups the 虫洞 tab's index data into ads, my challenges and daily info. Each part is nullable and
 * defaults to null, so callers must null-check it.
 */
package com.zenletia.galtabex.hole.entity

import com.google.gson.annotations.SerializedName

/**
 * 虫洞Tab
 */
data class WormHoleIndexEntity constructor(
    /**
     * 广告列表
     */
    @SerializedName("adList")
    val adList: MutableList<Ad>? = null,

    /**
     * 我的挑战
     */
    @SerializedName("myChallenge")
    val myChallenge: MutableList<MyChallenge>? = null,

    /**
     * 日志信息
     */
    @SerializedName("dailyInfo")
    val dailyInfo: DailyInfo? = null
){
    /**
     * Assigned after construction and not part of the data class equality or copy; it stays null
     * until set.
     */
    var defaultInfo: HoleDefaultInfoEntity? = null
}
