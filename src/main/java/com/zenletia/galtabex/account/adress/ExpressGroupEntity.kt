package com.zenletia.galtabex.account.adress

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 *  @desc 物流地址分组列表
 */
class ExpressGroupEntity(
    @SerializedName("list")
    val list: ArrayList<ExpressGroup>
) : Serializable
