package com.zenletia.galtabex.account.adress

import com.google.gson.annotations.SerializedName

/** The user's deliveries, grouped. */
data class ExpressGroupEntity(
    @SerializedName("list")
    val list: ArrayList<ExpressGroup> = ArrayList()
)
