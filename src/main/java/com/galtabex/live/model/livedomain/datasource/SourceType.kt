package com.galtabex.live.model.livedomain.datasource

/**
 * Which data source serves the room: the live socket, server-side chip playback, a local archive
 * (LOCAL: old index, LOCAL_NEW: chip archive), or the failed forms of online and local set-up.
 */
enum class SourceType {
    ONLINE,
    CHIP,
    LOCAL,
    LOCAL_NEW,
    LOCAL_ERROR,
    ONLINE_ERROR
}
