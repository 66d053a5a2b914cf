/*
 * Wraps an AndroidAsync socket behind ISocket. connect starts a 10-second RxJava timer and asks
 * the default AsyncServer for a connection. ConnectHandler stores the new socket and, if it
 * arrived in time, installs data, closed and end handlers and tells the listener it is connected.
 * Every disconnect report goes through notifyDisconnected, whose state check lets
 * SocketClient.handleDisconnected run only once until connect sets a non-idle state again. Each
 * handler keeps the socket it was made for and compares it with mSocket, so a socket that has
 * since been released or replaced is ignored.
 */
package com.galtabex.live.model.livedomain.datasource.download

import android.util.Log
import com.galtabex.live.Logger2
import com.galtabex.live.log.doLog
import com.galtabex.live.model.socket.ISocket
import com.galtabex.live.model.socket.DataListener
import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.AsyncSocket
import com.koushikdutta.async.ByteBufferList
import com.koushikdutta.async.DataEmitter
import com.koushikdutta.async.Util
import com.koushikdutta.async.callback.CompletedCallback
import com.koushikdutta.async.callback.ConnectCallback
import com.koushikdutta.async.callback.DataCallback
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

class AndroidSocket(private val socketClient: SocketClient, val callback: DataListener) : ISocket {
    private val TAG = "AndroidSocket"

    /**
     * Ten seconds; this limit drives both the timer in connect and the elapsed-time check in
     * onConnectCompleted.
     */
    private val TIME_OUT = 10000L//  1000 * 10

    private val STATE_IDLE = 0
    private val STATE_CONNECTING = 1
    private val STATE_CONNECTED = 2
    /**
     * Starts idle (0); notifyDisconnected reads it to drop repeated disconnect reports.
     */
    private var state = 0
    internal var mSocket: AsyncSocket? = null

    private var timeoutTask: Disposable? = null

    override fun isConnected(): Boolean {
        return mSocket?.isOpen ?: false
    }

    /**
     * Does nothing without a socket. Setting state to idle before close means any disconnect
     * report triggered during close is dropped by notifyDisconnected. The timeout timer is not
     * disposed here.
     */
    override fun release() {
        if (mSocket == null) {
            return
        }
        Logger2.log(TAG, "close")
        state = STATE_IDLE
        mSocket?.close()
        mSocket = null
    }

    override fun connect(address: InetSocketAddress, callBack: DataListener) {
        state = STATE_CONNECTING
        Logger2.log(TAG, "connect")
        val connectStartTime = System.currentTimeMillis()
        // Cancels the previous attempt's timer so that it cannot report a disconnect for this new
        // attempt.
        timeoutTask?.dispose()
        // Fires unless disposed by onConnectCompleted or a closed or end handler; the release call
        // does nothing if no socket has arrived yet.
        timeoutTask = Observable.timer(TIME_OUT, TimeUnit.MILLISECONDS).subscribe({
            Logger2.log(TAG, "timeout")
            notifyDisconnected(callBack)
            release()
        })
        AsyncServer.getDefault().connectSocket(address, ConnectHandler(callBack, connectStartTime, address))
    }

    /**
     * Disconnects found here are reported to the constructor's listener, not to the one passed to
     * connect.
     */
    override fun send(bytes: ByteArray) {
        if (mSocket?.isOpen != true) {
            Logger2.log(TAG, "socket is not open")
            notifyDisconnected(callback)
            return
        }
        Logger2.log(TAG, "socket is open")
        Util.writeAll(mSocket!!, bytes) { e ->
            if (e != null) {
                notifyDisconnected(callback)
                Logger2.log(TAG, "Failed wrote message")
            } else {
                Logger2.log(TAG, "Successfully wrote message")
            }
        }
    }

    /**
     * If the timeout and a closed callback both report, only the first reaches socketClient,
     * because state is already idle for the second.
     */
    private fun notifyDisconnected(callBack: DataListener) {
        if (state != STATE_IDLE) {
            state = STATE_IDLE
            socketClient.handleDisconnected(callBack)
        }
    }


    inner class ConnectHandler(private val callBack: DataListener, private val startTime: Long, private val address: InetSocketAddress) : ConnectCallback {
        override fun onConnectCompleted(e: Exception?, socket: AsyncSocket?) {
            if (e != null) {
                timeoutTask?.dispose()
                notifyDisconnected(callBack)
                Logger2.log(TAG, "error:" + Log.getStackTraceString(e))
            } else {
                // Stored before the timing check so that the late branch's release() can close
                // this socket.
                this@AndroidSocket.mSocket = socket

                doLog(AndroidSocket::class.java.name, "create socket:$socket")
                val time = System.currentTimeMillis()
                // A connection that completes after 12000 ms fails 12000 < 10000 and is released;
                // by then the timer has already reported the disconnect.
                if (time - startTime < TIME_OUT) {
                    this@AndroidSocket.mSocket!!.setDataCallback(DataReceiveHandler(socket))

                    this@AndroidSocket.mSocket!!.setClosedCallback(ClosedHandler(socket))
                    this@AndroidSocket.mSocket!!.setEndCallback(EndHandler(socket))

                    socketClient.setConnectState(2)

                    Logger2.log(TAG, "STATE_CONNECTED ${this@AndroidSocket.mSocket!!.isOpen}")

                    Logger2.log(TAG, "port = $address")
                    // Passes the connect duration in milliseconds, truncated to an int.
                    socketClient.setRetryCount((System.currentTimeMillis() - startTime).toInt())
                    Logger2.log(TAG, "mConnectTime = ${socketClient.getState()}")
                    state = STATE_CONNECTED
                    callBack.onConnected()

                    // The timer is disposed only after onConnected, so the timer's disconnect
                    // report could still fire before the listener hears of the connection.
                    timeoutTask?.dispose()
                } else {
                    doLog(AndroidSocket::class.java.name, "timeout but connected, do release.")
                    release()
                }
            }

        }

        inner class ClosedHandler(private val socket: AsyncSocket?) : CompletedCallback {
            override fun onCompleted(e: Exception?) {
                // Ignores close events from a socket that is no longer current.
                if (socket != this@AndroidSocket.mSocket) {
                    return
                }
                Logger2.log(TAG, "setClosedCallback")
                if (e != null) {
                    Logger2.log(TAG, "setClosedCallback = " + e.message)
                }
                socketClient.setError(e)
                notifyDisconnected(callBack)

                timeoutTask?.dispose()
            }

        }

        inner class EndHandler(private val socket: AsyncSocket?) : CompletedCallback {
            override fun onCompleted(e: Exception?) {
                if (socket != this@AndroidSocket.mSocket) {
                    return
                }

                Logger2.log(TAG, "setEndCallback")
                if (e != null) e.printStackTrace()
                socketClient.setError(e)
                notifyDisconnected(callBack)

                timeoutTask?.dispose()
            }

        }

        inner class DataReceiveHandler(private val socket: AsyncSocket?) : DataCallback {
            override fun onDataAvailable(emitter: DataEmitter?, bb: ByteBufferList) {
                // Data from a stale socket closes that socket rather than reaching the listener.
                if (socket != this@AndroidSocket.mSocket) {
                    socket?.close()
                    return
                }

                doLog(AndroidSocket::class.java.name, "receive data:${this@AndroidSocket.mSocket} $socket")
                // Forwards all buffered bytes to the listener that was passed to connect.
                this@ConnectHandler.callBack.onData(bb.getAllByteArray())
            }

        }

    }

}
