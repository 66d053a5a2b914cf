/*
 * Holds one prize record parsed by Gson, where each field maps to the JSON key of the same name.
 * getPrizeTip turns the prize type into a hint telling the user where to find the prize.
 */
package com.zenletia.galtabex.hole.flag.gift

import com.google.gson.annotations.SerializedName

data class DrawGiftBean(

        @SerializedName("id") val id: Int,                  // 奖品id
        @SerializedName("money") val money: Double,         // 金额
        @SerializedName("prizeType") val prizeType: Int,    // 奖品类型
        @SerializedName("prizeUrl") val prizeUrl: String,
        @SerializedName("titleStr") val titleStr: String    // 奖品名称（title）

) {

    // 1=勋章, 2=收益
    fun getPrizeTip(): String {
        // A prizeType of 2 returns the earnings hint. Any value other than 1 or 2, such as 0 or 3,
        // returns an empty string, so no hint is shown.
        return when (prizeType) {
            1 -> "请在「个人中心-我的勋章」中查看"
            2 -> "请在「个人中心-我的收益」中查看"
            else -> ""
        }
    }
}
