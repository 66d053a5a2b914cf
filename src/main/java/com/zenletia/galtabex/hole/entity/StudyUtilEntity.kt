package com.zenletia.galtabex.hole.entity

import com.google.gson.annotations.SerializedName

/**
 * 虫洞Tab 学习工具
 */
data class StudyUtilEntity(
    /**
     * APP跳转网页地址-标签
     */
    @SerializedName("appTargetUrl")
    val appTargetUrl: String,
    /**
     * APP跳转网页地址-工具
     */
    @SerializedName("appToolUrl")
    val appToolUrl: String,
    /**
     * 专栏名称
     */
    @SerializedName("channelName")
    val channelName: String,
    /**
     * 描述
     */
    @SerializedName("desc")
    val desc: String,
    /**
     * 专栏id
     */
    @SerializedName("id")
    val channelId: Int,
    /**
     * logo
     */
    @SerializedName("logo")
    val logo: String,
    /**
     * 推荐类型
     */
    @SerializedName("type")
    val type: Int,
    @SerializedName("wsType")
    val wsType: Int,
    @SerializedName("wsTypeName")
    val wsTypeName: String
)
