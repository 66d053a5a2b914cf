/*
 * Implementations supply bodyLength and createData. The default parse combines them and checks the
 * computed length against the available bytes before creating a message.
 */
package com.galtabex.live.model.livedomain.ver2.parser

/**
 * Body解析器
 */
interface BodyParser<H, D> {

    fun bodyLength(headData: H, byteArray: ByteArray) : Int

    fun createData(headData: H, bytes: ByteArray): DownMsg<H,D>?

    /**
     * 根据包头的长度截取Body字节段
     * @return 数据足够时返回 body长度与解析结果,否则返回 (-1, null)
     */
    fun parse(headData: H, bytesData: ByteArray): Pair<Int,DownMsg<H, D>?> {
        val length = bodyLength(headData, bytesData)
        //length 为-1 说明解析失败, 或bytesData数据不足
        return if (length < 0 || bytesData.size<length) {
            Pair(-1, null)
        } else {
            // copyOf(length) passes exactly length bytes: with length 8 and 20 bytes available,
            // createData gets the first 8.
            Pair(length,createData(headData,bytesData.copyOf(length)))
        }
    }
}
