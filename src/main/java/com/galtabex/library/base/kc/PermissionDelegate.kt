/*
 * Runtime permission helper: checkNecessaryPermission records the callbacks and refusal message,
 * checks each permission, and either runs the granted callback at once or asks the system for all
 * of them. The hosting activity must pass its permission result to onRequestPermissionsResult.
 * That method then runs the granted callback or, on the first denial, shows a toast or a dialog
 * leading to app settings and runs the refused callback. Callbacks live in the delegate's fields,
 * so a new check replaces the previous ones.
 */
package com.galtabex.library.base.kc

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.galtabex.library.base.color.TagLogger

class PermissionDelegate {

    /**
     * Cleared after it runs once; the refused callback below is kept until the next check replaces
     * it.
     */
    private var grantedCallback: (() -> Unit)? = null
    private var refusedCallback: (() -> Unit)? = null
    /**
     * Grows with every check and is cleared only when all results come back granted; result
     * indexes are matched against positions in this list.
     */
    private val pendingPermissions = arrayListOf<String>()
    private var refuseMessage: String? = null

    fun checkNecessaryPermission(
        activity: Activity?,
        permission: String = Manifest.permission.WRITE_EXTERNAL_STORAGE,
        permissionRefuseMsg: String = DEFAULT_REFUSE_MSG,
        permissionGranted: (() -> Unit)? = null,
        permissionRefuseCallback: (() -> Unit)? = null
    ): Boolean = checkNecessaryPermission(
        activity, arrayOf(permission), permissionRefuseMsg, permissionGranted, permissionRefuseCallback
    )

    fun checkNecessaryPermission(
        activity: Activity?,
        permissions: Array<String>,
        permissionRefuseMsg: String = DEFAULT_REFUSE_MSG,
        permissionGranted: (() -> Unit)? = null,
        permissionRefuseCallback: (() -> Unit)? = null
    ): Boolean {
        // With no activity, nothing is stored or requested and no callback runs.
        if (activity == null) return false

        refuseMessage = permissionRefuseMsg
        pendingPermissions.addAll(permissions)
        this.grantedCallback = permissionGranted
        this.refusedCallback = permissionRefuseCallback

        val permissionNeedRequest = permissions.filterTo(arrayListOf()) {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (permissionNeedRequest.isNotEmpty()) {
            // Requests every permission passed in, not only the missing ones; the filtered list
            // only decides whether a request is needed.
            requestSystemPermissions(activity, permissions)
            return false
        }

        dispatchGrantedCallback()
        return true
    }

    private fun dispatchGrantedCallback() {
        if (grantedCallback == null) {
            TagLogger.debug("PermissionDelegate", "请确保你的每一次权限申请都重新获取了Delegate，否则权限申请回调不会成功")
        }
        grantedCallback?.invoke()
        grantedCallback = null
    }

    private fun requestSystemPermissions(activity: Activity, permissions: Array<String>) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE || grantResults.isEmpty())  return

        for ((index, grantResult) in grantResults.withIndex()) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) continue
            // Only the first denied result is handled. If the system reports no rationale to show
            // for it, a settings dialog appears; otherwise a toast is shown. The method then
            // returns without running the granted callback or clearing the list.
            if (
                index < pendingPermissions.size
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, pendingPermissions[index])
            ) {
                showRefuseDialog(activity)
            } else {
                Toast
                    .makeText(activity, "未获取相关权限，无法完成操作", Toast.LENGTH_SHORT)
                    .show()
            }
            refusedCallback?.invoke()

            return
        }
        // 全部权限已允许
        pendingPermissions.clear()
        dispatchGrantedCallback()
    }

    private fun showRefuseDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(refuseMessage ?: DEFAULT_REFUSE_MSG)
            .setPositiveButton("设置权限") { di: DialogInterface, _ ->
                openAppSettings(activity)
                di.dismiss()
            }
            .setNegativeButton("取消", DismissClickListener)
            .setOnCancelListener(CancelListener)
            .show()
    }

    private fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package URI naming this app opens its own details page in settings.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    companion object {
        /**
         * Used both to send the request and to pick out its result; results with any other code
         * are ignored.
         */
        const val REQUEST_CODE = 32372
        const val DEFAULT_REFUSE_MSG = "当前状态无法存储，请尝试以下方案解决：\n" + "1、未开启存储权限：在设置应用权限中允许使用存储权限\n" + "2、如果您手机系统版本是Android6.0以上，请打开读取外置存储权限"
    }
}
