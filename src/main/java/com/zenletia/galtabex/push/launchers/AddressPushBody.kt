/*
 * Gson payload for the address push; AddressLauncher treats an empty callback as absent.
 */
package com.zenletia.galtabex.push.launchers

import com.google.gson.annotations.SerializedName

data class AddressPushBody(
    @SerializedName("callback")
    val callback: String
)
