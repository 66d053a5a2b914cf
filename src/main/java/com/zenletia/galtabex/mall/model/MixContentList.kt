/*
 * Groups parsed courses, tools and articles; every list is nullable, so callers must handle
 * missing groups.
 */
package com.zenletia.galtabex.mall.model

import com.google.gson.annotations.SerializedName

data class MixContentList(
    @SerializedName("courses")
    val courses: List<Course>? = null,
    @SerializedName("tools")
    val tools: List<ResourceItem>? = null,
    @SerializedName("articles")
    val articles: List<ResourceItem>? = null
)
