package com.zenletia.galtabex.hole.star

import com.google.gson.annotations.SerializedName

/**
 * 挑战营可领取番茄的提醒（api/challenge/r/remind）
 */
data class ChallengeRemindEntity(
        @SerializedName("remind") val remind: Boolean = false
)
