package com.zenletia.galtabex.course.ui

import com.google.gson.annotations.SerializedName

/**
 * PLUS课程升级信息
 */
data class PlusCourseUpgradeEntity(
    @SerializedName("goodsId")
    val goodsId: Int? = null,

    @SerializedName("goodsName")
    val goodsName: String? = null,

    @SerializedName("plusUrl")
    val plusUrl: String? = null,

    @SerializedName("preGoodsId")
    val preGoodsId: Int? = null,

    @SerializedName("preGoodsName")
    val preGoodsName: String?
)
