/*
 * Adds a vararg permission request answered through a Boolean callback.
 */
package com.galtabex.library.base.kc

/**
 * 页面自己申请权限：一次申请的结果合成一个，全部允许才是true
 */
interface PermissionRequestInterface : PermissionRequesterProvider {
    fun requestPermissions(vararg permissions: String, block: (granted: Boolean) -> Unit)
}
