/*
 * Contract for types that hand out a PermissionDelegate to callers.
 */
package com.galtabex.library.base.kc

interface PermissionRequesterProvider {
    fun createPermissionDelegate(): PermissionDelegate
}
