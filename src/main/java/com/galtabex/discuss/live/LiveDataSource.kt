/*
 * Transport that also accepts raw bytes and makes loadData a no-op.
 */
package com.galtabex.discuss.live

import com.galtabex.discuss.datasource.DiscussDataSource

interface LiveDataSource : DiscussDataSource {

    fun send(bytes: ByteArray)

    override fun loadData(timeLine: Long) {}
}
