package com.galtabex.live

import com.galtabex.live.time.TimeFormatter
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.newSingleThreadContext

/**
 * Cache of dispatchers by name; getThread returns the same instance for a repeated name.
 */
val threadMap = HashMap<String, ExecutorCoroutineDispatcher>()

fun cancelAllThreads() {
    if (threadMap.isNotEmpty()) {
        threadMap.values.forEach {
            it.close()
        }
        threadMap.clear()
    }
}

/**
 * 按名称获取单线程调度器，不存在时新建并缓存
 */
fun getThread(name: String): ExecutorCoroutineDispatcher {
    return if (threadMap[name] == null) {
        val thread = newSingleThreadContext(name)
        thread.cancel()
        threadMap[name] = thread
        thread
    } else {
        threadMap[name]!!
    }
}

/**
 * 生成MD5
 */
fun getFileMd5Safe(file: File): String? {
    // Directories and missing paths give null before any stream is opened.
    if (!file.isFile){
        return null
    }
    val input=FileInputStream(file)

    // Any failure while hashing gives null; the stream is closed either way.
    val MD5 = try {
        return computeMd5(input)
    } catch (e: Exception) {
        null
    }finally {
        input.close()
    }
    return MD5
}
@Throws(FileNotFoundException::class)
fun File.getFileMd5(): String? {
    if (!this.isFile){
        return null
    }
    // computeMd5 closes this stream when it finishes.
    val stream =FileInputStream(this)
    return stream.getStreamMd5()
}


fun InputStream.getStreamMd5() = computeMd5(this)
/**
 *获取文件扩展名
 */
private  fun getFileExtension(filename:String): String{
    // With no dot, lastIndexOf gives -1, so the whole string is returned.
    return filename.substring(filename.lastIndexOf(".")+1)
}
fun String.getStringMd5(): String {
    return computeMd5(ByteArrayInputStream(this.toByteArray()))
}


fun computeMd5(fileInputStream: InputStream): String {
    val digest = MessageDigest.getInstance("MD5")
    val array = ByteArray(1024 * 8)


    try {
        var length = fileInputStream.read(array)
        while (length > 0) {
            // Only the bytes read in this pass are hashed; read returns -1 at end of stream, which
            // ends the loop.
            digest.update(array.copyOf(length))
            length = fileInputStream.read(array)
        }
    } finally {
        fileInputStream.close()
    }

    return bytesToHex(digest.digest())
}

fun bytesToHex(arr: ByteArray): String {
    val sb = StringBuffer()
    for (i in arr.indices) {
        // OR 0x100 forces three hex digits, and substring keeps the last two, so 0x0A becomes
        // "10a", then "0a".
        sb.append(Integer.toHexString(arr[i].toInt() and 0xFF or 0x100).substring(1, 3))
    }
    return sb.toString()
}

fun <E> BlockingDeque<E>.takeOf(takeCount: Int): BlockingDeque<E>{
    val takeQue = LinkedBlockingDeque<E>()
    // With fewer than takeCount elements nothing is removed and an empty deque is returned.
    if (size<takeCount){
        return LinkedBlockingDeque()
    }else{
        repeat(takeCount){
            val b = take()
            takeQue.add(b)
        }
    }
    return takeQue
}



/**
 * 拓展日志
 */
fun Any.logInvocationPath(deep: Int) {
    val stackTrace = Thread.currentThread().stackTrace
    val dybuild = stackTrace.getInvokePathString(deep)
    InvocationLogger.log(this.javaClass.simpleName, dybuild.toString())
}

fun Array<StackTraceElement>.getInvokePathString(deep: Int): StringBuilder {
    val dybuild = java.lang.StringBuilder()
    var pad = ""


    var i = deep
    // Frames are listed from index deep down to 1; indices past the end are skipped, and index 0
    // is never listed.
    while (i >= 1) {
        if (i >= size) {
            i--
            continue
        }
        dybuild.append("\u2551 ")
            .append(pad)
            .append(getFileExtension(get(i).className))
            .append(".")
            .append(get(i).methodName)
            .append(" ")
            .append(" (")
            .append(get(i).fileName)
            .append(":")
            .append(get(i).lineNumber)
            .append(")")
            .append("\n")
        // Each later frame is indented three more spaces.
        pad += "   "
        i--
    }
    return dybuild
}

fun Number.formatTime(length: Int): String {
    val durationMs = this
    return TimeFormatter.formatDuration(durationMs.toLong(), length).text
}


/**
 * Slices up the source ByteBuffer of bytes from [startAt] until [to] (exclusive)
 *
 * The implementation is very fast due to the use of ByteBuffer.slice. No copying is
 * being done in the process.
 */
fun ByteBuffer.slice(startAt: Int, to: Int): ByteBuffer {
    (this as Buffer).limit(capacity()) // have to make sure our non-inclusive limit is not behind our current position
    (this as Buffer).position(startAt)
    (this as Buffer).limit(to)
    // The result shares content with this buffer, whose position and limit stay at startAt and to.
    return slice()
}

/** The call path of the first [deep] frames of this stack trace, one frame a line. */
fun Array<StackTraceElement>.buildInvokePath(deep: Int): String = getInvokePathString(deep).toString()

/** Logs the call path that led to an event on [target], [deep] frames deep. */
fun markEvent(target: Any, deep: Int) = target.logInvocationPath(deep)

/** The bytes from [start] up to [end] (exclusive) as a buffer of their own, sharing this one's content. */
fun ByteBuffer.sliceBuffer(start: Int, end: Int): ByteBuffer {
    val copy = duplicate()
    (copy as Buffer).limit(end)
    (copy as Buffer).position(start)
    return copy.slice()
}
