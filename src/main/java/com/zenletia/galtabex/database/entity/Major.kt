/*
 * Room entity for the major table, exposed as an IdentifiedItem keyed by its primary-key id.
 */
package com.zenletia.galtabex.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenletia.galtabex.profile.model.IdentifiedItem

@Entity(tableName = "major")
data class Major(
        @PrimaryKey override val id: Long,
        override val name: String
) : IdentifiedItem {

    /**
     * Has no backing field, so Room stores no code column.
     */
    override val code: String
        get() = ""
}
