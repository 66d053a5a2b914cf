package com.zenletia.galtabex.lesson.purchased.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A WeChat contact of a course's service: account, nick name, head image, QR code, sex (1 male) and
 * the guide lines shown under the QR code.
 */
data class CommunityInfo(
        @SerializedName("accountNum")
        val accountNum: String? = null,
        @SerializedName("nick")
        val nick: String? = null,
        @SerializedName("headimg")
        val headimg: String? = null,
        @SerializedName("qrcode")
        val qrcode: String? = null,
        @SerializedName("sex")
        val sex: Int? = null,
        @SerializedName("remark")
        val remark: String? = null,
        @SerializedName("guideList")
        val guideList: List<String>? = null
) : Serializable
