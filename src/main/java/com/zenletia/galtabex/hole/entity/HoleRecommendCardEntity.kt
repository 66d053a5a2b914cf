/*
 * Holds one recommended card for the 虫洞 tab, with each constructor property bound to its JSON key
 * by @SerializedName. adTag defaults to "挑战活动" and participateCounts to 0 when the card is built
 * directly in Kotlin. Two members sit in the class body outside the constructor: a mutable
 * extraInfo string and a check on recommendType.
 */
package com.zenletia.galtabex.hole.entity

import com.google.gson.annotations.SerializedName

/**
 * 虫洞Tab 推荐卡片
 */
data class HoleRecommendCardEntity constructor(
        /** 活动id*/
        @SerializedName("activityId")
        val activityId: Int,

        /**
         * adTag
         */
        @SerializedName("adTag")
        val adTag: String? = "挑战活动",

        /**
         * APP跳转网页地址
         */
        @SerializedName("appTargetUrl")
        val appTargetUrl: String,

        /**
         * 文章id
         */
        @SerializedName("articleId")
        val articleId: Int,

        /**
         * 推荐频道id
         */
        @SerializedName("channelId")
        val channelId: Int,

        /**
         * 专栏名
         */
        @SerializedName("channelName")
        val channelName: String,

        /**
         * H5跳转网页地址-专栏
         */
        @SerializedName("channelTargetUrl")
        val channelTargetUrl: String,

        /** 活动参与人数*/
        @SerializedName("participateCounts")
        val participateCounts: Int = 0,

        /**
         * pic
         */
        @SerializedName("pic")
        val pic: String,

        /**
         * 阅读量
         */
        @SerializedName("readCount")
        val readCount: Long,

        /**
         * 推荐id
         */
        @SerializedName("recommendId")
        val recommendId: Int,

        /**
         * 推荐时间
         */
        @SerializedName("recommendTime")
        val recommendTime: Long,

        /**
         * 推荐类型
         */
        @SerializedName("recommendType")
        val recommendType: Int,

        /**
         * 标签
         */
        @SerializedName("tag")
        val tag: String,

        /**
         * 文章名称
         */
        @SerializedName("title")
        val title: String,

        @SerializedName("type")
        val type: String,

        @SerializedName("wsTypeName")
        val wsTypeName: String

) {
    /**
     * Declared in the body rather than the constructor, so it is left out of the data class
     * equals, hashCode, toString and copy; it starts empty and can be reassigned later.
     */
    var extraInfo = ""

    /**
     * True only when recommendType is exactly 0; any other value, for example 2 or -1, gives
     * false.
     */
    fun isRecommendTypeZero() = recommendType == 0

}
