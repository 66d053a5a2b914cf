package com.zenletia.galtabex.lesson.purchased.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The window-strategy answer for a course's WeChat service: the contact card (communityInfo) for the
 * guide dialog, and the titles and template for the once-push subscribe dialogs. Every field may be null.
 */
data class AfterClassWechatQRCodeBean(
        @SerializedName("communityInfo")
        val communityInfo: CommunityInfo? = null,
        @SerializedName("middleTitle")
        val middleTitle: String? = null,
        @SerializedName("footTitle")
        val footTitle: String? = null,
        @SerializedName("headTitle")
        val headTitle: String? = null,
        @SerializedName("dialogButtonTitle")
        val dialogButtonTitle: String? = null,
        @SerializedName("allowTitle")
        val allowTitle: String? = null,
        @SerializedName("allowButtonTitle")
        val allowButtonTitle: String? = null,
        @SerializedName("templateId")
        val templateId: String? = null,
        @SerializedName("scene")
        val scene: Int? = null
) : Serializable
