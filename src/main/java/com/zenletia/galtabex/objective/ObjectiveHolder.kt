package com.zenletia.galtabex.objective

import com.google.gson.annotations.SerializedName

/**
 * 备考列表内容大纲json
 */
data class ObjectiveHolder constructor(
    @SerializedName("objectives")
    val objectives: MutableList<String>
)
