/*
 * Links the given parsers into ParserNodes in argument order, appending at the tail, and returns
 * the first node.
 */
package com.galtabex.live.model.livedomain.ver2.parser

fun buildChain(vararg parsers: AbsDownMsgParser<*, *>): ParserNode {
    var head: ParserNode? = null
    var tail: ParserNode? = null
    for (parser in parsers) {
        if (tail == null) {
            head = ParserNode(parser)
            tail = head
        } else {
            tail.next = ParserNode(parser)
            tail = tail.next
        }
    }
    // Throws when called with no parsers.
    return head!!
}
