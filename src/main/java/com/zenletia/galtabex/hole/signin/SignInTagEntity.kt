/*
 * Gson model of one sign-in tag; name is mutable so the repository can wrap it in hash marks
 * before posting the list.
 */
package com.zenletia.galtabex.hole.signin

import com.google.gson.annotations.SerializedName

data class SignInTagEntity(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        var name: String,
        @SerializedName("position")
        val position: Int,
        @SerializedName("status")
        val status: Int
)
