package com.zenletia.galtabex.hole.entity

import com.google.gson.annotations.SerializedName

/** * 
 *签到界面数据 */
data class DailyInfo(
    /**     
     *广播列表     */
    @SerializedName("broadcastList")
    val broadcastList: List<String>,
    /**     
     *连续签到天数     */
    @SerializedName("consecutiveDays")
    val consecutiveDays: Int,
    /**     
     *累计签到天数     */
    @SerializedName("cumulativeDays")
    val cumulativeDays: Int,
    /**     
     *每日签到信息     */
    @SerializedName("dailyList")
    val dailyList: List<Daily>,
    /**     
     *分享图片地址     */
    @SerializedName("sharePicUrl")
    val sharePicUrl: String,
    /**     
     *今日是否已签到     */
    @SerializedName("todayCheckin")
    val todayCheckin: Boolean,
    /**     
     *是否有待领取奖品     */
    @SerializedName("unclaimedReward")
    val unclaimedReward: Boolean
)
