/*
 * Collects log text in a 10 MiB heap buffer and appends it to a file. Every buffer and file access
 * runs as a coroutine on one dedicated thread. `write` queues bytes, `flush` queues a drain, and a
 * loop started at construction drains every second while `autoWrite` holds, or once after ten
 * seconds if it starts false. `release` drains, stops the loop, then closes the thread and file.
 */
package app.logging

import java.io.File
import java.io.FileOutputStream
import java.nio.BufferOverflowException
import java.nio.ByteBuffer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

class LogWriter(logPath: String, append: Boolean = true, var autoWrite: Boolean = true) {
    val logBuffer = ByteBuffer.allocate(10 * 1024 * 1024)
    val logThread = newSingleThreadContext("log")
    val logFile = FileOutputStream(File(logPath), append)

    init {
        GlobalScope.launch(logThread) {
            if (!autoWrite) {
                delay(10000)
                realWrite()
            } else while (autoWrite) {
                delay(1000)
                realWrite()
            }
        }
    }

    private fun realWrite() {
        try {
            // Flip sets limit to the bytes put and position to zero; after 300 bytes the array
            // holds exactly 300.
            logBuffer.flip()
            val byteArray = ByteArray(logBuffer.limit())
            logBuffer.get(byteArray)
            logBuffer.clear()
            logFile.write(byteArray)
        } catch (e: Exception) {
            //ignore
        }
    }

    fun flush() {
        GlobalScope.launch(logThread) {
            realWrite()
        }
    }

    fun release() {
        flush()
        autoWrite = false
        GlobalScope.launch(logThread) {
            logThread.close()
            runCatching { logFile.close() }
        }
    }

    fun write(log: String, block: (log:String) -> Unit = {}): Job {
        return synchronized(this) {
            GlobalScope.launch(logThread) {
                val bytes = log.toByteArray()
                // Draining first makes room, but one string over 10 MiB still overflows `put` and
                // throws.
                if (logBuffer.position() + bytes.size > logBuffer.capacity()) {
                    realWrite()
                    block("logBuffer.position:${logBuffer.position()}")
                }
                try {
                    block("(logBuffer.position() + bytes.size) > logBuffer.capacity():${(logBuffer.position() + bytes.size) > logBuffer.capacity()} (logBuffer.position() + bytes.size):${(logBuffer.position() + bytes.size)} logBuffer.capacity():${logBuffer.capacity()}")
                    logBuffer.put(bytes)
                } catch (e: BufferOverflowException) {
                    throw RuntimeException("bytes:${bytes.size} logBuffer.position() + bytes.size:${logBuffer.position() + bytes.size} logBuffer.capacity():${logBuffer.capacity()}", e)
                }
            }
        }
    }

}
