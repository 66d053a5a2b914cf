/*
 * Passes granted to checkNecessaryPermission as its permissionGranted argument.
 */
package com.galtabex.library.base.kc

import android.app.Activity

/**
 * 申请存储权限，允许后执行 granted
 */
fun PermissionDelegate.requestPermission(activity: Activity?, granted: () -> Unit) {
    checkNecessaryPermission(activity, permissionGranted = granted)
}
