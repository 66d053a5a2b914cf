/*
 * Common contract for records that carry a numeric id, a code and a name.
 */
package com.zenletia.galtabex.profile.model

interface IdentifiedItem {
    val id: Long
    val code: String
    val name: String
}
