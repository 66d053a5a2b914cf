/*
 * Listener contract with callbacks for start, a Float progress, stop, and errors tagged by a
 * string.
 */
package com.galtabex.live.model

interface PlayerListener {
    fun onStart()
    fun onProgress(progress: Float)
    fun onError(throwable: Throwable, tag: String)
    fun onStop()
}
