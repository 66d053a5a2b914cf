package com.galtabex.live.model.livedomain.ver2

/**
 * Which heartbeat frame HeartBeatPingPong builds.
 */
enum class HeartBeatType {
    PING,
    PONG
}
