package com.galtabex.live.model.livedomain.player.audio.echo.bean

/**
 * Audio settings for a device model: the playback delay in ms given to the echo canceller and
 * whether OpenSL plays and records.
 */
data class DelayItem(
        val model: String,
        val useOpenslPlay: Boolean,
        val delay: Int,
        val useOpenslRecord: Boolean,
        val useSystemAec: Boolean = false,
        val checked: Boolean = false
)
