/*
 * Logging helpers print to logcat and append timestamped lines to Env.logWriter through one cached
 * single-thread dispatcher, alongside small float, size and observable utilities. Dispatchers are
 * cached by name in threadMap, so the map must be initialized before logThread is created.
 */
package com.galtabex.live.log

import android.util.Log

import androidx.databinding.Observable
import androidx.databinding.ObservableField

import com.galtabex.live.Env
import com.galtabex.live.LiveBuildConfig

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.HashMap

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

@Suppress("UNCHECKED_CAST")
fun <T> Any.doAs(): T = this as T
fun getOrCreateThreadContext(name: String): ExecutorCoroutineDispatcher = if (threadMap[name] == null) {
    val value = newSingleThreadContext(name)
    threadMap[name] = value
    value
} else {
    threadMap[name]!!
}

val threadMap: HashMap<String, ExecutorCoroutineDispatcher> = hashMapOf()
val simpleDateFormat: SimpleDateFormat =
    SimpleDateFormat("MM-dd HH:mm:ss.SSS")

val logThread = getOrCreateThreadContext("log thread")

fun Any.logDebug(text: String) {
    if (LiveBuildConfig.DEBUG) {
        doLog(this.javaClass.name, text)
    }
}

fun Any.log(text: String) {
    doLog(this.javaClass.name, text)
}

fun log(tag: String, text: String) = doLog(tag, text)

/** Logs text under the receiver as the tag. */
@JvmName("doLogUnder")
fun String.doLog(text: String) = doLog(this, text)

fun Float.toMin(): Float {
    return round(this)
}

// Logs to logcat when enabled; the line is always written out on the log thread.
fun doLog(tag: String, text: String) {
    if (Env.showLog()) Log.i(tag, text)
    // The timestamp is taken when the coroutine runs, and the single thread writes lines one at a
    // time.
    GlobalScope.launch(logThread) {
        Env.logWriter.write(simpleDateFormat.format(System.currentTimeMillis()) + " live_log $tag $text \n")
    }
}

fun <T> ObservableField<T>.setCall(block: (value: T) -> Unit): ObservableField<T> {
    this.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The field must hold a non-null value whenever it changes, since get()!! throws on
            // null.
            block(get()!!)
        }
    })
    return this
}

fun Throwable.getInfo() = Log.getStackTraceString(this)

/**
 * Divides by 1024 twice, so 1048576 bytes gives "1.0M".
 */
fun byte2megaByte(size: Int) = String.format("%.1fM", size.toFloat() / 1024 / 1024)!!

/**
 * Shrinks one side of origin in place to match dist's aspect ratio, e.g. 1920x1080 with dist 1x1
 * becomes 1080x1080.
 */
fun measureSize(origin: Size, dist: Size): Size {
    val r = dist.width.toFloat() / dist.height

    if (origin.width.toFloat() / origin.height > r) {
        origin.width = (origin.height * r).toInt()
    } else {
        origin.height = (origin.width / r).toInt()
    }
    return origin
}

/**
 * Rounds half up to ten decimal places before converting back to Float.
 */
fun round(f: Float): Float = BigDecimal(f.toDouble())
    .setScale(10, BigDecimal.ROUND_HALF_UP)
    .toFloat()
