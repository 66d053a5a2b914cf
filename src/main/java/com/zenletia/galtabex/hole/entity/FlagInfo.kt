package com.zenletia.galtabex.hole.entity

import com.google.gson.annotations.SerializedName

/** * 
 *Flag设置信息 */
data class FlagInfo(
    /**     
     *id     */
    @SerializedName("id")
    val id: Int,
    /**     
     *标题     */
    @SerializedName("titleStr")
    val titleStr: String,
    @SerializedName("rewardName")
    val rewardName: String,
    /**     
     *任务id     */
    @SerializedName("taskIds")
    val taskIds: List<Int>?
)
