/*
 * Contract shared by discussion transports: send text, start and release the connection, and load
 * data for a timeline.
 */
package com.galtabex.discuss.datasource

import java.io.FileNotFoundException

/**
 * Description: DiscussAPI 对应获取数据及消息轮训
 */

interface DiscussDataSource {

    /**
     * 消息发送
     */
    fun send(message: String)

    /**
     * 开始连接
     */
    fun start()

    /**
     * 释放连接
     */
    fun release(sendCloseToServer: Boolean)

    @Throws(FileNotFoundException::class)
    fun loadData(timeLine: Long)
}
