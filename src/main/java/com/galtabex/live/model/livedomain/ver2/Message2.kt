/*
 * A message holding optional typed data that can serialize itself to bytes.
 */
package com.galtabex.live.model.livedomain.ver2

interface Message2<T> {

    var data:T?

    fun getBytes():ByteArray
}
