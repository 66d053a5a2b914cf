/*
 * Holds one gift record that Gson fills through the serialized names. Each value has a getter, and
 * some getters use other names, such as prizeDesc as getDescription and rewardName as getName. The
 * fields are private vals, so the values are fixed after parsing and reach callers only through
 * the getters.
 */
package com.zenletia.galtabex.hole.flag.gift

import com.google.gson.annotations.SerializedName

data class FlagGiftBean(
    @SerializedName("expireTime") private val expireTime: Long,
    @SerializedName("id") private val id: Int,
    @SerializedName("needAddress") private val needAddress: Boolean,
    @SerializedName("prizeDesc") private val prizeDesc: String,
    @SerializedName("prizeType") private val prizeType: Int,
    @SerializedName("rewardName") private val rewardName: String,
    @SerializedName("prizeUrl") private val prizeUrl: String
) {
    /**
     * Returns the raw expireTime value unchanged; no unit conversion happens here.
     */
    fun getExpireTimeMillis(): Long {
        return expireTime
    }

    fun getId(): Int {
        return id
    }

    fun isNeedAddress(): Boolean {
        return needAddress
    }

    fun getDescription(): String {
        return prizeDesc
    }

    fun getType(): Int {
        return prizeType
    }

    fun getName(): String {
        return rewardName
    }

    fun getUrl(): String {
        return prizeUrl
    }
}
