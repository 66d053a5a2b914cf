package com.galtabex.discuss.net.bean

import com.google.gson.annotations.SerializedName

/** The login reply: the server's frames (the connect packet with the token), as bytes. */
data class LoginResponse(
    @SerializedName("data") val data: ByteArray?
)
