package com.galtabex.discuss.net.bean

import com.google.gson.annotations.SerializedName

/** The chat's socket servers (data.ws), tried in list order. */
data class ServerListResponse(
    @SerializedName("data") val data: ServerList?
) {
    data class ServerList(
        @SerializedName("ws") val ws: List<Server>?
    )

    data class Server(
        @SerializedName("host") val host: String,
        @SerializedName("port") val port: Int
    )
}
