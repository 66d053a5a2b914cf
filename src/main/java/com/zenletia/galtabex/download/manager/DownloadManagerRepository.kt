/*
 * Gathers the current user's lesson downloads and data-part downloads into one list, and forwards
 * pause, start and delete requests for download items. Loading and deleting run through
 * RxUtils.subscribeCallback with a callback object. Its provide() does the work, and its onSuccess
 * or onError writes the outcome into a MutableLiveData that the method has already returned to the
 * caller. Pause and start requests go straight to DownloadFileUtils without a callback. A delete
 * calls release() before subscribing, and the delete callback calls reset() on both success and
 * error.
 */
package com.zenletia.galtabex.download.manager

import androidx.lifecycle.MutableLiveData
import com.galtabex.classroom.common.release
import com.galtabex.classroom.common.reset
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.db.DataPartDb
import com.zenletia.galtabex.lesson.db.IDownloadLesson
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache
import com.zenletia.galtabex.util.RxUtils

class DownloadManagerRepository {

    /**
     * Returns an empty LiveData at once; it only receives the merged list when
     * LoadDownloadingCallback.onSuccess runs.
     */
    fun getDownloadingFiles(): MutableLiveData<ArrayList<IDownloadItem>> {

        val liveData = MutableLiveData<ArrayList<IDownloadItem>>()

        RxUtils.subscribeCallback(LoadDownloadingCallback(liveData))
        return liveData
    }

    public fun pauseDownloadingItem(item: IDownloadItem) {
        DownloadFileUtils.pauseTask(item)
    }

    public fun pauseDownloadList(list: List<IDownloadItem>) {
        DownloadFileUtils.pauseAllTasks()
    }

    public fun startDownloadList(list: List<IDownloadItem>?) {
        DownloadFileUtils.startAllTasks()
    }

    public fun startDownloadingItem(item: IDownloadItem) {
        DownloadFileUtils.startDownloadTask(item)
    }

    public fun deleteDownloadList(list: List<IDownloadItem>): MutableLiveData<Boolean> {

        val liveData = MutableLiveData<Boolean>()

        // release() runs before the delete work is subscribed, and DeleteListCallback calls
        // reset() in both onSuccess and onError, so both outcomes pair the two calls.
        release()
        RxUtils.subscribeCallback(DeleteListCallback(list, liveData))
        return liveData

    }

    class LoadDownloadingCallback(_result: MutableLiveData<ArrayList<IDownloadItem>>) : RxUtils.EmptyResultCallback<ArrayList<IDownloadItem>>() {

        private var mResult: MutableLiveData<ArrayList<IDownloadItem>>? = _result

        /**
         * Interleaves lessons and data parts by ctime in a single pass, taking items from each
         * list in the order the list already has; neither list is sorted here.
         */
        override fun provide(): ArrayList<IDownloadItem> {

            val list = ArrayList<IDownloadItem>()

            val cache = LessonCache.LessonCacheProvider.getInstance()

            val lessonList = cache.getLessonsOfCurrentUser()

            val dataPartRepository = DataPartRepository.DataPartRepositoryHolder.getInstance()

            val dataList = dataPartRepository.listAllParts()

            // These are cursors into lessonList and dataList. The loop runs at most as many times
            // as there are items in total, so it also ends without a break, for example when both
            // lists are empty.
            var lessonIndex = 0
            var dataIndex = 0

            // merge both lists by creation time
            for (i in 0 until lessonList.size + dataList.size) {

                // -1 marks a list whose items are used up.
                val lessonCreateTime = if (lessonIndex < lessonList.size) {
                    lessonList[lessonIndex].ctime
                } else {
                    -1L
                }
                val dataCreateTime = if (dataIndex < dataList.size) {
                    dataList[dataIndex].ctime
                } else {
                    -1L
                }

                // Once one list is used up, the rest of the other list is appended in one step and
                // the loop stops.
                if (dataCreateTime == -1L && lessonCreateTime != -1L) {
                    list.addAll(lessonList.subList(lessonIndex, lessonList.size))
                    break
                }
                if (dataCreateTime != -1L && lessonCreateTime == -1L) {
                    list.addAll(dataList.subList(dataIndex, dataList.size))
                    break
                }

                // The item with the smaller ctime goes first, and a tie goes to the data part. For
                // example, lesson 5 against data 8 adds the lesson, while lesson 8 against data 8
                // adds the data part.
                if (dataCreateTime > lessonCreateTime) {
                    list.add(lessonList[lessonIndex])
                    lessonIndex++
                } else {
                    list.add(dataList[dataIndex])
                    dataIndex++
                }

            }

            return list
        }

        override fun onSuccess(result: ArrayList<IDownloadItem>?) {
            super.onSuccess(result)
            mResult?.value = result
        }
    }

    class DeleteListCallback(_list: List<IDownloadItem>, _result: MutableLiveData<Boolean>) : RxUtils.EmptyResultCallback<Boolean>() {

        private var list = _list
        private val result: MutableLiveData<Boolean> = _result

        /**
         * Sorts the items into data parts and lessons, then removes each group with repository
         * calls; items of any other type are only paused if their status is 4, and are otherwise
         * skipped.
         */
        override fun provide(): Boolean {

                        //课程资料分组
                        val dataPartMap = HashMap<String, MutableList<DataPartDb>>()

                        val lessonList = ArrayList<IDownloadLesson>()

                        list.forEach {
                            // Items with status 4 are passed to pauseTask before being
                            // removed.
                            if (it.downloadStatus == 4) {
                                DownloadFileUtils.pauseTask(it)
                            }
                            if (it is DataPartDb) {
                                // Grouping by courseId means removeParts is called once per
                                // course, so three parts spread over two courses give two calls.
                                val curList = dataPartMap[it.courseId] ?: ArrayList()
                                curList.add(it)
                                dataPartMap[it.courseId] = curList
                            } else if (it is IDownloadLesson) {
                                lessonList.add(it)
                            }
                        }

                        if(dataPartMap.isNotEmpty()){
                            dataPartMap.keys.forEach {
                                DataPartRepository.DataPartRepositoryHolder.getInstance().removeParts(it,dataPartMap[it])
                            }
                        }

                        // All lessons are cancelled together in one call, after the data parts are
                        // removed.
                        if(lessonList.isNotEmpty()){
                            LessonCache.LessonCacheProvider.getInstance().cancelLessonDownloads(lessonList)
                        }

            return true
        }

        override fun onSuccess(result: Boolean?) {
            // A null result is reported as false.
            this.result.value = result ?: false
            reset()
        }

        override fun onError(e: Throwable?) {
            result.value = false
            reset()
        }
    }
}
