/*
 * Runs spliteList once on a synthetic 4x4 I420 frame and prints every delivered crop through a log
 * sink that writes to standard output.
 */
package com.galtabex.live.model.livedomain.player

import com.galtabex.live.InvocationLogger
import com.galtabex.live.model.proto.message.UserLocation
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import java.nio.ByteBuffer
import java.util.Arrays

fun main() {
    runBlocking {
        InvocationLogger.setLogSink(object : InvocationLogger.LogSink {
            override fun log(tag: String, text: String) {
                println("$tag $text")
            }
        })

        // 构造模拟数据
        val yuvLength = (1.5 * 16).toInt()
        // 24 bytes is a 4x4 luma plane plus two 2x2 chroma planes.
        val yuvdata = ByteBuffer.allocate(yuvLength)
        for (i in 1..yuvLength) {
            yuvdata.put(i.toByte())
        }
        val dataAry = yuvdata.array()
        // Overwrites the values just put so that each byte equals its own index, which makes crop
        // contents readable as source offsets.
        for (i in dataAry.indices) {
            dataAry[i] = i.toByte()
        }

        val createFrame: () -> ArrayList<SizeAbleFrame> = {
            val arrayList = arrayListOf<SizeAbleFrame>()

            val userLocation = UserLocation.newBuilder()
                .setX(0.0)
                .setY(0.0)
                .setW(2.0)
                .setH(2.0)
                .build()
            val sizeAbleFrame = SizeAbleFrame(userLocation)

            for (i: Int in 0..100) {
                // The same frame object is added 101 times, so every callback reuses it and its
                // datas is replaced on each pass.
                arrayList.add(sizeAbleFrame)
            }
            arrayList
        }

        val currentTimeMillis = System.currentTimeMillis()
        InvocationLogger.log("YuvSpliter", "curr:" + currentTimeMillis)

        val yuvSpliter = YuvSpliter()
        yuvSpliter.spliteList(
            ByteBuffer.wrap(dataAry),
            4,
            4,
            createFrame.invoke()
        ) {
            // Each assembled crop is 6 bytes, 0,1,4,5,16,20: a 2x2 Y crop, then one U byte from
            // offset 16 and one V byte from offset 20.
            InvocationLogger.log("YuvSpliter", "it.datas!!.limit():" + it.datas!!.limit())
            val rets = ByteArray(it.datas!!.limit())
            it.datas?.get(rets)
            val result = Arrays.toString(rets)
            InvocationLogger.log(
                "YuvSpliter",
                "result:" + result + " thread:" + Thread.currentThread() + " use:" + (System.currentTimeMillis() - currentTimeMillis)
            )
        }
        // Holds the coroutine scope open for ten seconds before main returns.
        delay(10000)
    }
}
