package com.galtabex.live.model.livedomain.ver2.parser

import com.galtabex.live.discuss.packet.RacketHead

/**
 * Head of a chat frame read by DefaultParser: the RacketHead, the body and whole-frame lengths the
 * frame declares, and the bytes after the head.
 */
class DiscussHeader(val head: RacketHead, val bodyLength: Int, val frameLength: Int, override val bodyBytes: ByteArray) : AbsHeader
