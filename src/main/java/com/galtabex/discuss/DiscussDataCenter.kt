/*
 * Connects the chat data source, a timeline looper and the registered listeners. The constructor
 * creates a DiscussDataLooper with this class as its callback. It then picks a data source by live
 * type: live, online playback, or offline playback from the chat file. dispatchMessage parses raw
 * server bytes and updates the token and gag flags. It hands new messages to the looper, and the
 * looper's onDataReady passes them on to listeners. The listener list and gag flags are shared
 * mutable state. release stops sending, releases the source and looper, and drops all listeners.
 */
package com.galtabex.discuss

import android.os.Handler
import android.os.Looper
import com.galtabex.discuss.common.bean.LiveType
import com.galtabex.discuss.common.bean.Message
import com.galtabex.discuss.common.log as log2
import com.galtabex.discuss.datasource.DiscussDataSource
import com.galtabex.discuss.live.LiveDiscussDataSource
import com.galtabex.discuss.datasource.playback.PlaybackOfflineDiscussDataSource
import com.galtabex.discuss.datasource.playback.PlaybackOnlineDiscussDataSource
import com.galtabex.live.discuss.packet.CloseNoticeType
import com.galtabex.live.discuss.packet.DiscussScopeType
import com.galtabex.live.discuss.packet.DownCloseNoticePacket
import com.galtabex.live.discuss.packet.DownDiscussBanPacket
import com.galtabex.live.discuss.packet.DownDiscussConnectPacket
import com.galtabex.live.discuss.packet.DownDiscussMessage
import com.galtabex.live.discuss.packet.DownDiscussMessagePacket
import com.galtabex.live.discuss.packet.DownDiscussRecoverPacket
import com.galtabex.live.discuss.packet.DownOnlineCountPacket
import com.galtabex.live.discuss.packet.OnlineCount
import com.galtabex.live.discuss.packet.ProtocolType
import com.galtabex.live.model.livedomain.ver2.ParserGroup
import com.galtabex.live.model.livedomain.ver2.parser.DiscussHeader
import com.galtabex.live.model.proto.message.OneDiscuss
import java.io.FileNotFoundException
import java.nio.ByteBuffer

/**
 * getTimeline supplies the current playback position, which the looper reads through the
 * getTimeline override.
 */
class DiscussDataCenter(
    liveType: LiveType,
    getTimeline: () -> Long
) : DiscussDataLooper.DiscussDataLooperCallback {

    companion object {
        private const val TAG = "DiscussDataCenter"
        /**
         * dispatchMessage passes this to its callback, on the main thread, once a connect packet
         * has set the token.
         */
        const val DEFAULT_STATE = 1 // 登录成功后回调的状态码
    }

    /**
     * Stays empty until a connect packet arrives, and then holds that packet's token.
     */
    var token: String = ""
        private set

    /**
     * Mutable, so a caller can swap the provider; the override reads whichever lambda is current
     * at call time.
     */
    var getTimeline: () -> Long = getTimeline

    /**
     * Also read again when createDataSource rebuilds the source after a notLogin close notice.
     */
    private var liveType: LiveType = liveType
    private val discussDataLooper: DiscussDataLooper
    val handler: Handler
    private var dataSource: DiscussDataSource? = null

    init {
        // The looper gets the same live type and this instance as its callback, so its seek and
        // data events come back here.
        discussDataLooper = DiscussDataLooper(liveType, this)
        // Bound to the main looper, so posted work runs on the UI thread whatever thread called
        // dispatchMessage.
        handler = Handler(Looper.getMainLooper())
        createDataSource()
    }

    /**
     * Legacy records get msgId -1, empty rich text and timeline 0. They skip the looper and go
     * straight to onDataReady.
     */
    private fun convertOldData2Message(oneDiscussList: List<OneDiscuss>) {
        val tList = oneDiscussList.map {

            Message(-1L, it.username, it.text, "", it.uid, it.role, it.ctime, 0)
        }
        onDataReady(tList)
    }

    /**
     * Any other live type leaves dataSource unchanged (null at construction), so send, seekTo and
     * onSeekComplete then do nothing.
     */
    private fun createDataSource() {
        when (liveType) {
            LiveType.LIVE -> {
                dataSource = LiveDiscussDataSource(this)
            }
            LiveType.PLAY_BACK_ONLINE -> {
                dataSource = PlaybackOnlineDiscussDataSource(this)
            }
            LiveType.PLAY_BACK_OFFLINE -> {
                // The file is read from the shared DiscussManager.chatBean each time the source is
                // built; a missing chatBean passes null.
                dataSource =
                    PlaybackOfflineDiscussDataSource(DiscussManager.chatBean?.discussFile, this)
            }
            else -> {
            }
        }
    }


    /**
     * The three flags are ORed before notifying. For example, a room ban followed by a class
     * recover still reports gagged.
     */
    private var isRoomGag = false

    /** 班级禁封 */
    private var isClassGag = false

    /** 用户禁封 */
    private var isUserGag = false
    /**
     * Not synchronized, and emptied by release; every notification loops over it directly.
     */
    private val listeners: MutableList<DiscussCallback> = mutableListOf()

    /**
     * Tells every current listener that sending is off, without touching the data source.
     */
    internal fun onDisableSendMessage() {
        for (listener in listeners) {
            listener.onSendStateChanged(false)
        }
    }

    /**
     * Seeks are coordinated by the looper, which later reports back through onSeekComplete.
     */
    fun seekComplete() {
        discussDataLooper.seekComplete()
    }

    fun startSeek() {
        discussDataLooper.startSeek()
    }

    override fun getTimeline(): Long {
        return getTimeline.invoke()
    }

    // 旧版讨论数据兼容
    fun receiveOldData(dataList: List<OneDiscuss>) {
        // Legacy data is used only when playbackVersion is 0; otherwise the list is ignored.
        if (DiscussManager.playbackVersion == 0) {
            convertOldData2Message(dataList)
        }
    }

    /**
     * Restarts the data source once the looper reports that a seek has finished.
     */
    override fun onSeekComplete() {
        dataSource?.start()
    }

    /**
     * Each message gets the packet header's timeLine widened to Long. Listeners see the messages
     * only when the looper calls onDataReady.
     */
    fun receiveNewData(dataList: List<DownDiscussMessage>, timeLine: Int) {
        var tempMessageList = dataList.map {
            Message(
                it.msgId,
                it.userName,
                it.message,
                it.richText,
                it.userId,
                it.role.number,
                it.sendTime,
                timeLine.toLong()
            )
        }
        discussDataLooper.addData(tempMessageList.toList())
    }


    fun dispatchMessage(
        tag: String,
        bytes: ByteBuffer?,
        callback: (code: Int) -> Unit = {}
    ) {
        if (bytes != null) {
            // array() hands over the buffer's whole backing array, so the buffer must be
            // array-backed; position and limit are not applied.
            val downMsgList = ParserGroup().parse(bytes.array())
            for (downMsg in downMsgList) {
                when (downMsg.head) {
                    is DiscussHeader -> {
                        // Packets with no protocol are skipped, and the loop goes on with the next
                        // parsed packet.
                        when (downMsg.head.head.protocol ?: continue) {
                            ProtocolType.without -> {
                                log2(tag, "without, ${downMsg.data}")
                            }
                            // 连接成功
                            ProtocolType.downDiscussConnectPacket -> {
                                (downMsg.data as DownDiscussConnectPacket).let {
                                    // The token is stored at once on the calling thread, before
                                    // the posted notification runs.
                                    token = it.token
                                    log2(tag, "登录成功。")
                                }
                                // The callback and the send-enabled notices run later on the main
                                // thread.
                                handler.post {
                                    callback(DEFAULT_STATE)
                                    for (listener in listeners) {
                                        listener.onSendStateChanged(true)
                                    }
                                }
                            }
                            // 接受到消息
                            ProtocolType.downDiscussMessagePacket -> {
                                (downMsg.data as DownDiscussMessagePacket).let {

                                    val messagesList = it.messagesList
                                    log2(
                                        tag,
                                        "接收到下行消息集合， classId = ${it.classId} 共 ${messagesList.size} 条"
                                    )
                                    log2(tag, "接收到下行消息集合，消息内容：$messagesList", saveToFile = false)

                                    // Uses the outer packet header's timeline, not anything in the
                                    // message bodies.
                                    receiveNewData(
                                        messagesList,
                                        downMsg.head.head.timeLine
                                    )
                                }
                            }
                            ProtocolType.downDiscussBanPacket -> {
                                (downMsg.data as DownDiscussBanPacket).let {
                                    log2(tag, "接收到禁言通知，$it")
                                    // A null or unknown scope changes no flag, but listeners are
                                    // still told the current combined state.
                                    it.scope?.let { scope ->
                                        when (scope) {
                                            DiscussScopeType.roomScope -> isRoomGag = true
                                            DiscussScopeType.classScope -> isClassGag = true
                                            DiscussScopeType.userScope -> isUserGag = true
                                            else -> {
                                            }
                                        }
                                    }

                                    for (listener in listeners) {
                                        listener.onGagStateChanged(isRoomGag || isClassGag || isUserGag)
                                    }
                                }

                            }

                            ProtocolType.downDiscussRecoverPacket -> {
                                (downMsg.data as DownDiscussRecoverPacket).let {
                                    log2(tag, "解除禁言，$it")
                                    // Only the named scope is cleared; bans in other scopes keep
                                    // the combined state gagged.
                                    it.scope?.let { scope ->
                                        when (scope) {
                                            DiscussScopeType.roomScope -> isRoomGag = false
                                            DiscussScopeType.classScope -> isClassGag = false
                                            DiscussScopeType.userScope -> isUserGag = false
                                            else -> {
                                            }
                                        }
                                    }
                                    for (listener in listeners) {
                                        listener.onGagStateChanged(isRoomGag || isClassGag || isUserGag)
                                    }
                                }
                            }


                            // 在线人数
                            ProtocolType.downOnlineCountPacket -> {
                                (downMsg.data as DownOnlineCountPacket).let {
                                    // Only the first entry is read; an empty list or a count of
                                    // zero or less notifies nobody.
                                    if (it.messagesList.isNotEmpty()) {
                                        (it.messagesList[0] as OnlineCount).let {
                                            val count = it.count.toInt()
                                            log2(tag, "接收到在线人数，$count")
                                            if (count > 0)
                                                for (listener in listeners) {
                                                    listener.onOnlineCountChanged(count)
                                                }
                                        }
                                    }
                                }
                            }
                            ProtocolType.downCloseNoticePacket -> {
                                (downMsg.data as DownCloseNoticePacket).let {

                                    log2(
                                        tag,
                                        "接收到连接关闭通知，code = ${it.code}, message = ${it.message}"
                                    )
                                    // Copied first because release clears listeners; without the
                                    // copy no one would hear the close notice.
                                    val closeListeners = listeners.toList()
                                    // false is passed, so the source is released without notifying
                                    // the server.
                                    release(false)
                                    // Only notLogin gets a fresh data source of the same live
                                    // type; other codes leave the released one in place.
                                    if (it.code == CloseNoticeType.notLogin) {
                                        createDataSource()
                                    }
                                    for (listener in closeListeners) {
                                        listener.onConnectionClosed(it.code, it.message)
                                        onDisableSendMessage()
                                    }
                                }


                            }

                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * Duplicates are not checked, so adding one listener twice delivers every event twice.
     */
    fun addListener(listener: DiscussCallback) {
        listeners.add(listener)
    }

    override fun onDataReady(messageList: List<Message>) {
        // Empty batches are dropped, so listeners never get an empty list.
        if (messageList.isEmpty()) return
        for (listener in listeners) {
            listener.onMessagesReceived(messageList)
        }
    }


    /**
     * The exception is declared for Java callers; with no data source the call does nothing.
     */
    @Throws(FileNotFoundException::class)
    override fun seekTo(timeLine: Long) {
        dataSource?.loadData(timeLine)
    }


    /**
     * 发送消息
     */
    fun send(message: String) {
        // Does nothing when createDataSource found no source for the live type.
        dataSource?.send(message)
    }


    /**
     * onMessagesReceived always gets a non-empty list; onSendStateChanged gets true after login
     * and false on disable or release.
     */
    interface DiscussCallback {
        fun onMessagesReceived(messageList: List<Message>)
        fun onGagStateChanged(gag: Boolean)
        fun onSendStateChanged(sending: Boolean)
        fun onOnlineCountChanged(count: Int)
        fun onConnectionClosed(code: CloseNoticeType, message: String)
    }


    /**
     * Listeners hear the send-disabled notice before the list is cleared. sendToServer is
     * forwarded to the data source.
     */
    fun release(sendToServer: Boolean) {

        onDisableSendMessage()
        dataSource?.release(sendToServer)
        discussDataLooper.release()
        listeners.clear()
    }


}
