/*
 * Gson-mapped pair of a gift id and an optional address id, which stays null when the JSON omits
 * it.
 */
package com.zenletia.galtabex.hole.flag.gift

import com.google.gson.annotations.SerializedName

data class DrawGiftIdBean(
    @SerializedName("id") private val id: String,
    @SerializedName("addressId") private val addressId: String? = null
) {
    fun getGiftId(): String {
        return id
    }

    fun getAddressId(): String? {
        return addressId
    }
}
