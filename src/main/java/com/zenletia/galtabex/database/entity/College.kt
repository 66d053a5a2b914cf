package com.zenletia.galtabex.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenletia.galtabex.profile.model.IdentifiedItem

@Entity(tableName = "college")
data class College(
        @PrimaryKey private val id: Long,
        private val name: String,
        val provinceName: String
) : IdentifiedItem {

    override fun getId(): Long = id

    override fun getName(): String = name

    /**
     * No code column is stored, so every college returns the same constant code.
     */
    override fun getCode(): String = ""
}
