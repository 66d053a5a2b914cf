/*
 * Shared helpers for the classroom module: toggling view visibility, converting units, launching
 * activities, logging and building Retrofit services. Toasts, release, reset and the base URL all
 * come from the environment object returned by ClassroomManager.environment(). Logging goes to the
 * discuss module's log with a flag that is true whenever the DiscussManager environment type is
 * not RELEASE. createApiService builds a new Retrofit through buildRetrofit on every call.
 */
package com.galtabex.classroom.common

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.network.ClassroomApi
import com.galtabex.discuss.ClassroomEnvironmentType
import com.galtabex.discuss.DiscussManager
import com.galtabex.discuss.common.log as log2
import com.zenletia.galtabex.common.oss.NetworkClientFactory
import retrofit2.Retrofit

fun Context.showToast(text: String, imgId: Int? = null, type: Int = 0) {
    ClassroomManager.environment().showToast(text, imgId)
}

fun isNotNullOrEmpty(str: String?) = !str.isNullOrEmpty()

@JvmName("isNotNullOrEmptyReceiver")
fun String?.isNotNullOrEmpty() = !this.isNullOrEmpty()

fun release() {
    ClassroomManager.environment().release()
}

fun showLoadingDialog() = release()

fun dismissLoadingDialog() = reset()

/**
 * Reified T lets the Intent name the target class without a Class argument, and extras are
 * attached only when a bundle is given.
 */
inline fun <reified T : Any> Context.startActivity(bundle: Bundle? = null) {
    val intent = Intent(this, T::class.java)
    if (bundle != null) {
        intent.putExtras(bundle)
    }
    startActivity(intent)
}

inline fun Number.dp2Pixels(): Float {
    // Uses the system display metrics rather than the context's, so 8.dp2Pixels() gives 8 ×
    // density, for example 16F at density 2.0.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone(){
    visibility = View.GONE
}

fun View.inVisible() {
    visibility = View.INVISIBLE
}

/**
 * 三种的不可见性
 */
fun View.visibleElseGone(isVisible: Boolean) {
    if (isVisible) visible() else gone()
}

fun View.visibleElseInvisible(isVisible: Boolean) {
    if (isVisible) visible() else inVisible()
}


fun Number.byte2MegaByte(): Float {
    // Divides by 1,048,576, so 5,242,880 bytes gives 5.0F.
    return this.toFloat() / (1024 * 1024)
}

fun logDefault(tag: String, bean: Any?) {
    log(tag, bean)
}

fun log(tag: String, bean: Any?, isSwitch: Boolean = true) {
    // The third argument is true in every environment except RELEASE, and isSwitch is passed
    // through unchanged.
    log2(tag, bean, DiscussManager.getEnvironmentType() != ClassroomEnvironmentType.RELEASE, isSwitch)
}

fun createApiService(maxTime: Long = 0): ClassroomApi {
    return buildRetrofit(maxTime).create(ClassroomApi::class.java)
}

/**
 * maxTime 大于 0 时使用它作为各项超时，否则使用默认设置
 */
fun buildRetrofit(maxTime: Long = 0): Retrofit {
    // For example, maxTime = 30 passes 30 as all three timeout values, while 0 or a negative value
    // uses the factory defaults.
    return if (maxTime > 0) {
        NetworkClientFactory.createRetrofit(ClassroomManager.environment().baseUrl(), maxTime, maxTime, maxTime)
    } else {
        NetworkClientFactory.createRetrofit(ClassroomManager.environment().baseUrl())
    }
}

/**
 * 重置方法
 */
fun reset() {
    ClassroomManager.environment().reset()
}
