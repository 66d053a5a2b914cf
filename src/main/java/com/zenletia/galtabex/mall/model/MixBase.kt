/*
 * Holds one Gson-parsed section: a generic D list entity with its title, resource id and tab
 * types.
 */
package com.zenletia.galtabex.mall.model

import com.google.gson.annotations.SerializedName
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.home.HomeTab

/**
 * Only course is var, so it can be replaced after parsing.
 */
data class MixBase<D>(
    @SerializedName("course")
    var course: CommonListEntity<D>,
    @SerializedName("businessResourceId")
    val businessResourceId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("wsType")
    val wsType: Int,
    @SerializedName("wsTypes")
    val wsTypes: MutableList<HomeTab>
)
