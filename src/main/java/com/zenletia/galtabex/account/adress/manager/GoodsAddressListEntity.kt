package com.zenletia.galtabex.account.adress.manager

import com.google.gson.annotations.SerializedName
import com.zenletia.galtabex.account.adress.Express

/** The user's address book; isAddAddress is false once the list is at its limit. */
data class GoodsAddressListEntity(
    @SerializedName("list")
    val list: ArrayList<Express> = ArrayList(),
    @SerializedName("isAddAddress")
    val isAddAddress: Boolean = true
)
