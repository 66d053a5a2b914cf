package com.galtabex.live.model

/** Follows the download of one PPT page's file. */
interface DownloadPPTCallBack {
    fun onStart()

    /** [progress] runs from 0 to 1. */
    fun onProgress(progress: Float)

    /** The file is there and checked. */
    fun onStop()

    /** Every server failed; [url] is the last one tried. */
    fun onError(e: Throwable?, url: String)
}
