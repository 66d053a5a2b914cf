package com.zenletia.galtabex.profile.model

/**
 * One grade a user can pick (id and display name). The grade wheel shows an item's toString(), so it is the name.
 */
data class GradeItemEntity(val id: Int, val name: String) {
    override fun toString() = name
}
