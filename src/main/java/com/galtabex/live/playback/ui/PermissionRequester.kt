/*
 * Checks and requests runtime permissions through RxPermissions. Below Android M everything counts
 * as granted. Otherwise a request runs only if some permission is missing, and it runs inside the
 * caller's showUI hook. The result is observed on the main thread.
 */
package com.galtabex.live.playback.ui

import android.Manifest
import android.os.Build
import com.galtabex.live.Env
import com.galtabex.live.EnvType
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers

class PermissionRequester(
    val permissions: RxPermissions,
    val showUI: (() -> Unit) -> Unit
) {

    /**
     * True below M, or when every permission from permissionsForRequest is already granted.
     */
    fun hasPermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !needRequestPermission(permissionsForRequest(), this.permissions)
    }

    fun requestPermission(
        callback: (Boolean) -> Unit,
        errorCallback: (Throwable) -> Unit
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback(true)
        } else {
            val permissions = permissionsForRequest()
            if (needRequestPermission(permissions, this.permissions)) {
                // The request starts only when showUI calls the lambda it receives. If it never
                // calls it, neither callback fires.
                showUI {
                    this.permissions.request(*permissions)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ allowed ->
                            callback(allowed)
                        }, { error ->
                            errorCallback(error)
                        })
                }
            } else {
                callback(true)
            }
        }
    }

    private fun permissionsForRequest(): Array<String> {
        var permissions: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)
        // Non-release builds also ask for external storage read and write, so three permissions
        // are checked instead of one.
        if (Env.envType != EnvType.RELEASE) {
            permissions = arrayOf(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return permissions
    }

    private fun needRequestPermission(permissions: Array<String>, rxPermissions: RxPermissions): Boolean {
        try {
            permissions.forEach {
                if (!rxPermissions.isGranted(it)) return true
            }
        } catch (ignore: Exception) {
            return true
        }
        return false
    }

}
