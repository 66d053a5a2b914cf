/*
 * Opens a TCP connection when constructed and, once start is called, reads it on the receive
 * context from getThread, handing each chunk of up to 1024 bytes to the subclass through
 * onReceive. Subclasses supply onConnect, onReceive and onDisconnect; start opens both data
 * streams and calls onConnect before any read. The socket, streams and runFlag are shared by the
 * read loop, send and stop, and doClose releases them all and then reports onDisconnect. send
 * writes on the caller's thread, while sendAsync runs it on the separate send context.
 */
package com.galtabex.live.model.socket

import com.galtabex.live.InvocationLogger
import com.galtabex.live.getThread
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

abstract class SocketTransceiver(ip: String, port: Int) {

    private val TAG = "SocketTransceiver"

    private var socket: Socket? = null

    var inetAddress: InetAddress
    protected var input: DataInputStream? = null
    protected var out: DataOutputStream? = null

    abstract fun onReceive(addr: InetAddress, bytes: ByteArray)

    abstract fun onDisconnect(addr: InetAddress, exception: Exception?)

    abstract fun onConnect()

    private var runFlag = false
    var workJob: Job? = null
    private var receiveThread = getThread("tcp receive")
    private val sendThread = getThread("tcp send")


    init {
        // The Socket constructor connects at once and throws on failure, so a failed connection
        // means construction itself fails.
        socket = Socket(ip, port)
        socket?.keepAlive = true
        socket?.tcpNoDelay = true
        // Remote address fixed at construction; every callback receives it, even after doClose has
        // set the socket to null.
        inetAddress = socket?.inetAddress!!
    }

    fun start() {
        // Cancelling is cooperative, so an earlier loop only stops at its next yield.
        workJob?.cancel()
        workJob = GlobalScope.launch(receiveThread) {
            runFlag = true
            var error: Exception? = null
            try {
                input = DataInputStream(socket?.getInputStream())
                out = DataOutputStream(socket?.getOutputStream())
                onConnect()
            } catch (e: IOException) {
                e.printStackTrace()
                InvocationLogger.logToServer(TAG, "start socket error:${e.message}")
                error = e
                runFlag = false
            }

            // If stream setup failed, close at once without entering the read loop.
            if (!runFlag) {
                doClose(error)
                return@launch
            }

            // Keep listening to the InputStream while connected
            do {
                yield()
                try {
                    val buffer = ByteArray(1024)
                    // Blocks until data arrives. With 300 bytes read, copyOf(300) passes exactly
                    // those 300 bytes, and a result of zero or less delivers nothing.
                    val len = input!!.read(buffer, 0, 1024)
                    if (len > 0) {
                        onReceive(inetAddress, buffer.copyOf(len))
                    }
                } catch (e: Exception) {
                    // Builds one formatted line per stack frame for the log message.
                    var str = ""
                    for (s in e.stackTrace) {
                        str += formatStackTraceElement(s) + "\n"
                    }
                    InvocationLogger.logToServer(TAG, "socket receive error:$str")
                    runFlag = false
                    error = e
                }
                yield()
            } while (runFlag)
            doClose(error)
        }

    }


    /**
     * 停止工作
     */
    fun stop() {
        runFlag = false
        // Closing the socket makes a read blocked in the loop throw, so the loop exits.
        doClose(null)
    }

    private var isSending: Boolean = false// 当前正在发送数据
    var sendedCall: (() -> Unit) = {}// 当前被调用的发送回调

    /**
     * 同步发送
     */
    fun send(bytes: ByteArray): Boolean {

        isSending = true

        if (out != null) {
            InvocationLogger.logToServer(TAG, "send out != null")
            try {
                out!!.write(bytes)
                out!!.flush()

                isSending = false
                // Runs only after a successful flush, on whichever thread called send.
                sendedCall()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed write closes the whole connection, which also ends the read loop and
                // fires onDisconnect.
                doClose(e)
                InvocationLogger.logToServer(TAG, "send error:${e.message}")
                return false
            }

        }
        // Reached when there is no stream, either before start or after close.
        return false
    }

    fun sendAsync(bytes: ByteArray) {
        // Each call launches its own coroutine, and send's result is discarded.
        GlobalScope.launch(sendThread) {
            send(bytes)
        }
    }


    private fun formatStackTraceElement(ste: StackTraceElement): String {
        // Produces the same forms as StackTraceElement's own text: native method, file and line,
        // file only, or unknown source.
        return StringBuilder().append(compressClassName(ste.className))
                .append(".").append(ste.methodName).append(if (ste.isNativeMethod) "(Native Method)" else if (ste.fileName != null && ste.lineNumber >= 0) "(" + ste.fileName + ":" + ste.lineNumber + ")" else if (ste.fileName != null) "(" + ste.fileName + ")" else "(Unknown Source)").toString()
    }

    private fun compressClassName(name: String): String {
        var name = name
        if (name.startsWith("com.sun.corba.se.")) {
            // For example, "com.sun.corba.se.impl.Foo" becomes "(ORB).impl.Foo".
            name = "(ORB)." + name.substring(17)
        }
        return name
    }

    private fun doClose(e: Exception?) {
        InvocationLogger.logToServer(TAG, "doClose exception = $e")
        runFlag = false
        try {
            input?.close()
            out?.close()
            socket?.close()
            socket = null
            input = null
            out = null
        } catch (e1: IOException) {
            e1.printStackTrace()
        }

        workJob?.cancel()
        workJob = null

        // Called after cleanup, so the subclass sees a closed socket and a null exception when
        // stop triggered the close.
        onDisconnect(inetAddress, e)
    }


}
