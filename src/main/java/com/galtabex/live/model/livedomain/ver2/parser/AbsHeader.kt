/*
 * Common head type; AbsDownMsgParser passes bodyBytes to BodyParser.parse as the body input.
 */
package com.galtabex.live.model.livedomain.ver2.parser

interface AbsHeader {
    
    /**
     * Body部分的字节序列
     */
    val bodyBytes: ByteArray
}
