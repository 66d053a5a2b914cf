/*
 * Holds a playback index reply parsed by Gson, where any field may be missing; each getter turns a
 * missing value into 0L, an empty string or an empty list, so callers never get null.
 */
package com.galtabex.discuss.net.bean

import com.google.gson.annotations.SerializedName

data class PlaybackIndexResponse(
        @SerializedName("dataSize") private val dataSize: Long?,
        @SerializedName("metaFile") private val metaFile: String?,
        @SerializedName("metaMd5") private val metaMd5: String?,
        @SerializedName("metaPrefix") private val metaPrefix: List<String>?
) {
    fun getDataSize(): Long = dataSize ?: 0L

    fun getMetaFile(): String = metaFile.orEmpty()

    fun getMetaMd5(): String = metaMd5.orEmpty()

    fun getMetaPrefix(): List<String> = metaPrefix.orEmpty()
}
