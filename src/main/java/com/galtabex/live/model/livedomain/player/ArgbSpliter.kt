/*
 * Runs SplitterHolder.splitter.spliteList by hand from main. It first sends InvocationLogger
 * output to stdout, then splits one 64-byte buffer 151 times, each time against eight identical
 * frames. Each callback logs its result bytes, its thread and the milliseconds since the start.
 */
package com.galtabex.live.model.livedomain.player

import com.galtabex.live.InvocationLogger
import com.galtabex.live.model.proto.message.UserLocation
import java.nio.ByteBuffer
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

fun main() {
    runBlocking {
        InvocationLogger.setLogSink(object : InvocationLogger.LogSink {
            override fun log(tag: String, text: String) {
                println("$tag $text")
            }
        })
        // The bytes hold 0 through 63, so a printed result shows directly which input positions it
        // holds.
        val byteArray = ByteArray(64, init = { i ->
            i.toByte()
        })
        // A lambda, so every spliteList call gets a fresh frame list.
        val sizeAbleFrameList = {
            ArrayList<SizeAbleFrame>().apply {
                // Every frame gets the same 2 by 2 location at the origin.
                repeat(8) {
                    val userLocation = UserLocation
                        .newBuilder().setX(0.0)
                        .setY(0.0)
                        .setW(2.0)
                        .setH(2.0)
                        .build()
                    add(SizeAbleFrame(userLocation))
                }
            }
        }
        val current = System.currentTimeMillis()
        InvocationLogger.log("ArgbSpliter", "curr:$current")
        // A fresh ByteBuffer.wrap per call gives each call its own position over the shared array.
        repeat(151) {
            SplitterHolder.splitter.spliteList(
                ByteBuffer.wrap(byteArray),
                4,
                4,
                sizeAbleFrameList()
            ) {
                val result = it.datas?.array()?.contentToString()
                InvocationLogger.log("ArgbSpliter", "result:$result thread:${Thread.currentThread()} use:${System.currentTimeMillis() - current}")
            }
        }
        // Keeps main alive 10 s for callbacks that arrive after spliteList returns.
        delay(10_000)
    }
}
