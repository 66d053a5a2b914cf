/*
 * Gson-mapped message nesting an External payload, Role entries and a sync integer; all fields
 * nullable.
 */
package com.galtabex.custom.classroom.plugin.model

import com.google.gson.annotations.SerializedName

data class PluginProtocolMsg(
    @SerializedName("external")
    val external: External? = null,
    @SerializedName("roles")
    val roles: List<Role>? = null,
    @SerializedName("sync")
    val sync: Int? = null
)
