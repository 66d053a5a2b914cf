/*
 * Room entity for the college table, exposed as an IdentifiedItem keyed by its primary-key id.
 */
package com.zenletia.galtabex.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenletia.galtabex.profile.model.IdentifiedItem

@Entity(tableName = "college")
data class College(
        @PrimaryKey override val id: Long,
        override val name: String,
        val provinceName: String
) : IdentifiedItem {

    /**
     * Has no backing field, so Room stores no code column for a college.
     */
    override val code: String
        get() = ""
}
