/*
 * Subclasses supply a magic number, a head parser and a body parser chosen per head. parseIfMatch
 * checks the magic number, and parseBody then parses the head and the body and reports the outcome
 * directly through the callback.
 */
package com.galtabex.live.model.livedomain.ver2.parser

abstract class AbsDownMsgParser<H : AbsHeader, D> {
    
    abstract fun getMagicNum(): Int

    fun parseIfMatch(
        i: Int,
        leftBytes: ByteArray,
        callback: (Pair<Boolean, DownMsg<H, D>?>) -> Unit
    ) {
        if (i == getMagicNum()) {
            parseBody(leftBytes,callback)
        } else {
            callback(Pair(false, null))
        }
    }

    fun parseBody(
        leftBytes: ByteArray,
        callback: (Pair<Boolean, DownMsg<H, D>?>) -> Unit
    ) {
        val (len, head) = headParser.parseHead(leftBytes)
        // If the head cannot be parsed, this returns without calling the callback.
        if (len == -1 || head == null) {
            return
        }
        
        val parsed = getBodyParser(head)?.let {
            it.parse(head, head.bodyBytes)
        } ?: Pair(false,null)
        val (rl,msg) = parsed
        // The callback fires only when the body is complete: (true, msg) on success, or (false,
        // null) when getBodyParser or createData gives null.
        if (rl!=-1){
            callback(Pair(msg!=null, msg))
        }
    }

    abstract val headParser: Parser<H>

    abstract fun getBodyParser(header: H): BodyParser<H, D>?
}
