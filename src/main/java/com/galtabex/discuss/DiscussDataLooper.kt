/*
 * Buffers chat messages and releases them in timeline order as playback advances. Callers push
 * batches through addData. A background loop wakes every 500 ms and hands the caller every cached
 * message at or before the current timeline through onDataReady, then asks for more through seekTo
 * when fewer than 100 remain. All coroutines share one single-thread dispatcher, and startSeek,
 * seekComplete and release switch isRunning around seeks and shutdown.
 */
package com.galtabex.discuss

import com.galtabex.discuss.common.bean.LiveType
import com.galtabex.discuss.common.bean.Message
import com.galtabex.discuss.common.log as log2
import java.io.FileNotFoundException
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DiscussDataLooper(
        private val liveType: LiveType,
        private val callback: DiscussDataLooperCallback) : CoroutineScope {

    companion object {
        private const val TAG = "DiscussDataLooper"
    }

    private val cache = LinkedBlockingDeque<Message>()
    @Volatile
    private var isRunning = false

    /**
     * One thread runs every launched block, and the loop only suspends at delay, so addData and
     * the clears run between loop passes, never during a drain.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()


    init {
        //消费者线程，定时消费cache中的message
        launch {
            while (true) {
                //需要读取的数据
                val tmp = ArrayList<Message>()
                //获取当前时间轴位置
                val timeLine = callback.getTimeline()
                //时间轴未开始时不限制
                val innerTime = if (timeLine <= 0) {
                    // A timeline of zero or less means playback has not started, so every cached
                    // message is released.
                    Long.MAX_VALUE
                } else {
                    timeLine
                }

                //将缓存中小于index的数据取出
                while (cache.isNotEmpty()
                        && cache.first.timeLine <= innerTime
                        && isRunning) {
                    val message = cache.take()
                    // With a timeline of 100000, a message at 30000 falls before 40000 and is
                    // dropped, while one at 50000 is delivered.
                    if (timeLine > 0 && message.timeLine < innerTime - 60 * 1000) {
                        continue
                    }
                    tmp.add(message)
                }
                //通知派发，这里数据可能为空
                callback.onDataReady(tmp)

                //如果小于100条，则请求去加载
                if (cache.size < 100) {
                    try {
                        if (cache.isNotEmpty()) {
                            callback.seekTo(cache.last.timeLine)
                        } else {
                            callback.seekTo(innerTime)
                        }
                    } catch (e: FileNotFoundException) {
                        log2(TAG, "seekTo failed: ${e.message}")
                    }
                }
                delay(500)
            }
        }

        // Live streams consume at once; other types wait for seekComplete.
        isRunning = (liveType == LiveType.LIVE)
    }

    /**
     * 拖动完成
     */
    fun seekComplete() {
        callback.onSeekComplete()
        isRunning = true
    }

    /**
     * 开始拖动
     */
    fun startSeek() {
        // Stops draining before the clear runs on the looper thread.
        isRunning = false
        //同步线程上删除数据
        launch {
            log2(TAG, "cache clear")
            cache.clear()
        }
        log2(TAG, "startSeek")
    }

    /**
     * 添加数据
     */
    fun addData(dataList: List<Message>) {
        launch {
            val thread = Thread.currentThread()
            log2(TAG, "add data, threadId = ${thread.id}")
            if (liveType == LiveType.LIVE) {
                cache.addAll(dataList)
            } else {
                //录播情况下不添加seek之前的数据
                val timeline = callback.getTimeline()
                // Recorded playback drops messages before the current position and skips ones
                // already cached, compared by equality.
                val list = dataList.filter { it.timeLine >= timeline }
                log2(TAG, "add data:${if (list.isNotEmpty()) list.first().timeLine else ""}")
                for (message in list) {
                    if (!cache.contains(message)) {
                        cache.add(message)
                    }
                }
            }
            //数据顺序
            if (!cache.isEmpty()) {
                // Draining stops at the first message past the limit, so appended batches must be
                // re-sorted, or earlier messages behind a later one would be held back.
                val list = cache.sortedWith(TimeLineComparator())
                cache.clear()
                cache.addAll(list)
            }
        }
    }

    /**
     * Stops draining, then cancels the scope's jobs, including the loop, and closes the executor
     * thread.
     */
    fun release(){
        isRunning = false
        launch {
            val thread = Thread.currentThread()
            log2(TAG, "clear, threadId = ${thread.id}")
            cache.clear()
        }
        cancel()
        dispatcher.close()
    }

    /**
     * 数据消费callback回调
     */
    interface DiscussDataLooperCallback {

        /**
         * 派发数据
         * @param dataList 本次派发的数据
         */
        fun onDataReady(dataList: List<Message>)

        /**
         * 需要跳转
         * @param beginTime 跳转时间点
         */
        @Throws(FileNotFoundException::class)
        fun seekTo(beginTime: Long)

        /**
         * 跳转完成
         */
        fun onSeekComplete()

        /**
         * 获取当前时间轴位置
         * @return 当前时间轴位置
         */
        fun getTimeline(): Long
    }
}
