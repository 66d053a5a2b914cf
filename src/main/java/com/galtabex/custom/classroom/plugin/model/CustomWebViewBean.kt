package com.galtabex.custom.classroom.plugin.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A plugin page as the live room's external message body gives it (JSON): which window it goes in
 * (config), where it sits in each orientation (screen) and what it loads (data).
 */
data class CustomWebViewBean(
    @SerializedName("config")
    val config: CustomConfig? = null,
    @SerializedName("data")
    val data: CustomWebViewData? = null,
    @SerializedName("screen")
    val screen: Screen? = null
) : Serializable

/** The window a page is shown in; onlyLive 1 shows it only in a live (online) room. */
data class CustomConfig(
    @SerializedName("windowId")
    val windowId: String? = null,
    @SerializedName("onlyLive")
    val onlyLive: Int? = null
) : Serializable

/** The page's url, and the JS function the page is called with (params as its argument). */
data class CustomWebViewData(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("paramFunName")
    val paramFunName: String? = null,
    @SerializedName("params")
    val params: String? = null
) : Serializable

/** Where the page sits in landscape and in portrait. */
data class Screen(
    @SerializedName("landscape")
    val landscape: LayoutParam? = null,
    @SerializedName("portrait")
    val portrait: LayoutParam? = null
) : Serializable

/**
 * anchor: 1 the whole area, 2 the top band, 3 the area below it; left/right/top/bottom are margins
 * as fractions of the area's width or height.
 */
data class LayoutParam(
    @SerializedName("anchor")
    val anchor: Int? = null,
    @SerializedName("left")
    val left: Float? = null,
    @SerializedName("right")
    val right: Float? = null,
    @SerializedName("top")
    val top: Float? = null,
    @SerializedName("bottom")
    val bottom: Float? = null
) : Serializable
