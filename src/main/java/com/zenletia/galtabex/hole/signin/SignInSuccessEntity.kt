/*
 * Gson model of the sign-in reply; its count becomes the DataWrap payload.
 */
package com.zenletia.galtabex.hole.signin

import com.google.gson.annotations.SerializedName

data class SignInSuccessEntity(
        @SerializedName("logTotalCount")
        val logTotalCount: String
)
