package com.zenletia.galtabex.hole.entity

import com.google.gson.annotations.SerializedName

/**
 * 虫洞Tab 推荐内容
 */
data class HoleRecommendEntity constructor(
        /**
         * 时间
         */
        @SerializedName("date")
        val date: String,

        /**
         * 数据
         */
        @SerializedName("list")
        val list: MutableList<HoleRecommendCardEntity>
)
