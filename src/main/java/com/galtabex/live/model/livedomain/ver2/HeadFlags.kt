/*
 * Exposes head byte constants: ping type 1, pong type 2, flag on 1 and flag off 0.
 */
package com.galtabex.live.model.livedomain.ver2

object HeadFlags {
    private val PING_TYPE:Byte = 1
    private val PONG_TYPE:Byte = 2
    private val FLAG_ON: Byte = 1
    private val FLAG_OFF: Byte = 0

    val flagOn: Byte
        get() = FLAG_ON

    val flagOff: Byte
        get() = FLAG_OFF

    val pingType: Byte
        get() = PING_TYPE

    val pongType: Byte
        get() = PONG_TYPE
}
