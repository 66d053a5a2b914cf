/*
 * Holds a head's marker, type, flags and body bytes, with the marker defaulting to 196.
 */
package com.galtabex.live.model.livedomain.ver2

import com.galtabex.live.model.livedomain.ver2.parser.BodyHolder

class BaseHeadData(type: Byte, flag: Byte, val body: ByteArray = byteArrayOf()) : BodyHolder {
    override val bodyBytes: ByteArray
        get() = body

    var marker: Int = 196

    var type: Byte = type
    var flags: Byte = flag
}
