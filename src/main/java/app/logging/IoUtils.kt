/*
 * Two small helpers: a read loop that passes each chunk of an input stream to a callback, closing
 * the stream afterwards if asked, and a search that consumes an iterator until an element matches.
 */
package app.logging

import java.io.IOException
import java.io.InputStream

/**
 * causes java.io.IOException for regular IO-Exceptions and not to a EOFException
 */
@Throws(IOException::class)
inline fun InputStream.read(buffersize: Int = DEFAULT_BUFFER_SIZE, doClose: Boolean = true, block: (ByteArray) -> Unit) {
    val buffer = ByteArray(buffersize)
    try {
        while (true) {
            val read = read(buffer)
            if (read <= 0) break
            // Copying to exactly `read` bytes gives the callback its own right-sized array,
            // unaffected when the buffer is refilled.
            block(buffer.copyOf(read))
        }
    } finally {
        if (doClose) {
            close()
        }
    }
}

fun <T> Iterator<T>.find(predicate: (T) -> Boolean): T? {
    while (hasNext()) {
        val element = next()
        if (predicate(element)) return element
    }
    return null
}
