/*
 * Holds one day's entry, deserialized by Gson under the JSON keys given in each SerializedName
 * annotation.
 */
package com.zenletia.galtabex.hole.entity

import com.google.gson.annotations.SerializedName

/**
 * DailyInfo.dailyList holds these entries; hasCheckin arrives as an Int, while the two reward
 * flags are Booleans.
 */
data class Daily(
    /**     
     *第几天     */
    @SerializedName("daysNum")
    val daysNum: Int,
    /**     
     *是否签到     */
    @SerializedName("hasCheckin")
    val hasCheckin: Int,
    /**     
     *是否有奖品     */
    @SerializedName("hasReward")
    val hasReward: Boolean,
    /**     
     *是否领取     */
    @SerializedName("received")
    val received: Boolean
)
