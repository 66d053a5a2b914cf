/*
 * Routes protobuf messages produced on the device. sendMessage encodes a frame with DataGenerator
 * and passes it to onData. If a socket callback is set, onData hands it the raw bytes. Otherwise
 * onData parses them and gives the result to the local callback. dispatchBytes decodes bytes and
 * calls the per-protocol callbacks stored by registerCallback. onDisconnected clears both
 * callbacks, so they must be set again before the next use.
 */
package com.galtabex.live.model.livedomain.datasource

import com.google.protobuf.GeneratedMessageV3
import com.galtabex.live.buildInvokePath
import com.galtabex.live.logInvocationPath
import com.galtabex.live.log.doLog
import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.codec.MessageRegistry
import com.galtabex.live.model.socket.DataListener
import com.galtabex.live.model.codec2.DataGenerator
import com.galtabex.live.model.livedomain.ver2.ParserGroup
import io.reactivex.Observable

/**
 * 本地消息收发中心
 */
class LocalMessage : LocalActionCallback {


    //本地回调
    private var localCallback: LocalActionCallback? = null

    //socket回调
    private var socketCallBack: DataListener? = null

    /**
     * 注册的回调集合
     */
    private val callbacks = HashMap<Int, (Any) -> Unit>()
    /**
     * 数据包生成器
     */
    private val dataGenerator = DataGenerator(null)

    /**
     * 注册一个消息回调
     * @param protocolId 协议ID
     * @param callBack 回调参数
     */
    fun <PB : GeneratedMessageV3> registerCallback(protocolId: Int, callBack: ResultCallback<PB>) {
        // The cast is unchecked, so PB must match the message decoded for protocolId. Registering
        // the same id again replaces the earlier callback.
        callbacks[protocolId] = { callBack.accept(it as PB) }
    }

    /**
     * 分发数据：已设置socket回调时直接交给它，
     * 否则解析为LiveAction后交给本地回调
     */
    override fun onData(bs: ByteArray?) {
        // The socket callback takes precedence: while it is set, the local callback receives
        // nothing through onData.
        if (socketCallBack != null) {//socket直接将数据写入
            socketCallBack?.let {
                it.onData(bs)
            }
        } else {//按照真实数据解析后再外抛。
            // bs must not be null. Only the first parsed message is wrapped, and an empty parse
            // result throws.
            val downMsg = ParserGroup().parse(bs!!)[0]
            localCallback?.dispatchAction(LiveAction<Any>(downMsg))
        }
    }


    fun dispatchBytes(bytes: ByteArray) {
        Observable.fromIterable(dataGenerator.decode(bytes))
                .filter {
                    // Actions whose protocolId has no registered callback are skipped before
                    // delivery.
                    callbacks.containsKey(it.protocolId)
                }
                .subscribe(
                        { liveAction ->
                            doLog(javaClass.name, "liveAction.protocolId:" + liveAction.protocolId)
                            val callBack = callbacks[liveAction.protocolId]
                            // PB must be non-null for every action that passes the filter.
                            callBack?.invoke(liveAction.PB!!)
                        },
                        {
                            // After an error the stream ends, so actions not yet delivered are not
                            // handled.
                            doLog(javaClass.name, "throwable ${it.message} ${it.stackTrace.buildInvokePath(20)}")
                        })
    }

    /**
     * 转发给本地回调
     */
    override fun dispatchAction(liveAction: LiveAction<*>) {
        localCallback?.dispatchAction(liveAction)
    }

    /**
     * 本地的发送消息
     */
    fun sendMessage(protocolId: Int, message: GeneratedMessageV3) {
        doLog(this::class.java.name, "local send protocalid:" + protocolId)
        // 65533为原生错误协议
        if(protocolId==MessageRegistry.NATIVE_ERROR){
            logInvocationPath(10)
            doLog(this::class.java.name, "send native error")
        }
        // The encoded frame loops back through onData, so the active callback receives it as if it
        // had arrived from outside.
        onData(
                dataGenerator.encodeFrame(
                        protocolId,
                        message.toByteArray()))
    }

    /**
     * 设置本地回调
     */
    fun setLocalCallBack(localCallback: LocalActionCallback) {
        doLog(this::class.java.name, "setLocalCallBack")
        this.localCallback = localCallback
    }

    /**
     * 设置socket回调
     */
    fun setSocketCallBack(socketCallBack: DataListener) {
        doLog(this::class.java.name, "setSocketCallBack")
        this.socketCallBack = socketCallBack
    }

    /**
     * 将连接状态分发给两个回调
     */
    override fun onConnected() {
        localCallback?.onConnected()
        socketCallBack?.onConnected()
    }

    override fun onDisconnected() {

        localCallback?.onDisconnected()
        socketCallBack?.onDisconnected()
        // Both callbacks are cleared only after they have been notified.
        socketCallBack = null
        localCallback = null
    }
}
