package com.zenletia.galtabex.express.bean

import com.google.gson.annotations.SerializedName

/**
 * A lesson's order deliveries still waiting for an address (getWaitModAddress); a failed lookup
 * reads as (null, false).
 */
data class LessonDetailExpress(
    @SerializedName("list") val list: List<ExpressManagerEntity.ExpressLst.Express>?,
    @SerializedName("needModify") val needModify: Boolean
)
