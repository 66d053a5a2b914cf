/*
 * Header parsers return an Int, INVALID on failure, paired with the header or null.
 */
package com.galtabex.live.model.livedomain.ver2.parser

interface Parser<D> {
    fun parseHead(bytes: ByteArray): Pair<Int, D?>
}
