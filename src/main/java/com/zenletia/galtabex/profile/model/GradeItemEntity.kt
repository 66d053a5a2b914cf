package com.zenletia.galtabex.profile.model

/**
 * One grade a user can pick (id and display name).
 */
data class GradeItemEntity(val id: Int, val name: String)
