/*
 * Holds one major row, with Gson names matching the table columns; the IdentifiedItem getters read
 * the mutable fields, so id widens _id to Long and a default instance has id 0.
 */
package com.zenletia.galtabex.common.education

import com.google.gson.annotations.SerializedName
import com.zenletia.galtabex.profile.model.IdentifiedItem

data class MajorEntity(
        @SerializedName("_id")
        var _id: Int = 0,

        @SerializedName("name")
        var _name: String = "",

        @SerializedName("code")
        var _code: String = "") : IdentifiedItem {
    override val code: String
        get() = _code

    override val id: Long
        get() = _id.toLong()

    override val name: String
        get() = _name
}
