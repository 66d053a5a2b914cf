/*
 * Extends PermissionRequesterProvider with one String-returning method.
 */
package com.galtabex.library.base.kc

/**
 * 提供权限代理的页面，并给出权限被拒时的提示语
 */
interface PermissionRequester : PermissionRequesterProvider {
    fun getPermissionNoticeMsg(): String
}
