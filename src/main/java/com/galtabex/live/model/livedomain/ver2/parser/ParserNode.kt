/*
 * Chains parsers: each node tries its parser and, on a false first flag, passes the same magic
 * number and bytes to the next node.
 */
package com.galtabex.live.model.livedomain.ver2.parser

/**
 * 串解析
 */
class ParserNode(val parser: AbsDownMsgParser<*, *>, var next: ParserNode? = null) {
    fun onParse(magicNum: Int, leftBytes: ByteArray, callback: (Pair<Boolean, DownMsg<*, *>?>) -> Unit) {
        if (next != null) {
            parser.parseIfMatch(magicNum, leftBytes) {
                if (it.first) {
                    callback(it)
                } else {
                    next?.onParse(magicNum, leftBytes, callback)
                }
            }
            return
        }

        // The last node reports its result, even a failed match.
        parser.parseIfMatch(magicNum, leftBytes, callback)
    }
}
