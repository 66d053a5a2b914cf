package com.zenletia.galtabex.hole.entity

import com.google.gson.annotations.SerializedName

/** * 
 *广告列表model */
data class Ad(
    /**     
     *活动id     */
    @SerializedName("activityId")
    val activityId: Int,
    /**     
     *需要显示的标签     */
    @SerializedName("adTag")
    val adTag: String,
    /**     
     *app内页面地址     */
    @SerializedName("appTargetUrl")
    val appTargetUrl: String,
    /**     
     *资讯 id     */
    @SerializedName("articleId")
    val articleId: Int,
    /**     
     *渠道id     */
    @SerializedName("channelId")
    val channelId: Int,
    /**     
     *渠道名称     */
    @SerializedName("channelName")
    val channelName: String,
    /**     
     *跳转地址     */
    @SerializedName("channelTargetUrl")
    val channelTargetUrl: String,
    /**     
     *参加人数     */
    @SerializedName("participateCounts")
    val participateCounts: Int,
    /**     
     *广告图     */
    @SerializedName("pic")
    val pic: String,
    /**     
     *阅读数     */
    @SerializedName("readCount")
    val readCount: Int,
    /**     
     *id     */
    @SerializedName("recommendId")
    val recommendId: Long,
    /**     
     *推荐时间     */
    @SerializedName("recommendTime")
    val recommendTime: Int,
    /**     
     *推荐类型     */
    @SerializedName("recommendType")
    val recommendType: Int,
    /**     
     *标签     */
    @SerializedName("tag")
    val tag: String,
    /**     
     *标题     */
    @SerializedName("title")
    val title: String,
    /**     
     *广告类型     */
    @SerializedName("type")
    val type: Int,
    @SerializedName("wsTypeName")
    val wsTypeName: String
)
