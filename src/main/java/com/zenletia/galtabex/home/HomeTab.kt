/*
 * Describes one home tab parsed from JSON, with its title, type, payload and red-dot flag, and
 * treats two tabs as the same tab when their wsType matches.
 */
package com.zenletia.galtabex.home

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomeTab(
    @SerializedName(value = "title")
    var title: String = "",
    @SerializedName("wsType")
    val wsType: Int = -1,
    @SerializedName("data")
    val data: Serializable? = null,
    @SerializedName("showRedDot")
    val showRedDot: Boolean? = false,
    var index: Int = 0
) {
    /**
     * Tabs with equal wsType are equal even if title, data or index differ, and hashCode returns
     * wsType so it agrees with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is HomeTab && wsType == other.wsType
    }

    override fun hashCode(): Int {
        return wsType
    }
}
