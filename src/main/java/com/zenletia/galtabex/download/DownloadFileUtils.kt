/*
 * Downloads lesson and data-part items one at a time through FileDownloader, with this singleton
 * as the listener for every task it creates. A run starts in startNextTaskSafe, which enqueues the
 * worker from getNextChildWork. download checks conditions through KcDownloadUtil, and the check's
 * callback re-enters download to start the file task. The listener callbacks read the shared
 * currentDoingTask and write status values through updateState, which persists them with unique
 * WorkManager jobs and reports back through LiveData; they then chain into the next task.
 * currentDoingTask, tmpPauseTask, retryCount and isPopDialog are shared across all these paths, so
 * the order in which they are set and cleared matters.
 */
package com.zenletia.galtabex.download

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.base.kc.PermissionRequesterProvider
import com.galtabex.library.base.kc.requestPermission
import com.galtabex.library.base.kc.showError
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.umeng.analytics.MobclickAgent
import com.zenletia.common.autoDisposeObserver
import com.zenletia.common.handler.MainHandler
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.calendar.netstate.PlayUtils
import com.zenletia.galtabex.common.oss.download.KcDownloadUtil
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository.DataPartRepositoryHolder
import com.zenletia.galtabex.dataPacket.packet.db.IDownloadPart
import com.zenletia.galtabex.download.work.ChildLessonWork
import com.zenletia.galtabex.download.work.ChildPartWork
import com.zenletia.galtabex.download.work.NextDownloadLessonWork
import com.zenletia.galtabex.download.work.ParentCourseWork
import com.zenletia.galtabex.download.work.ParentPacketWork
import com.zenletia.galtabex.download.work.PauseAllLessonWork
import com.zenletia.galtabex.download.work.StartAllLessonWork
import com.zenletia.galtabex.download.work.UpdateLessonDBWork
import com.zenletia.galtabex.download.work.UpdatePartDBWork
import com.zenletia.galtabex.lesson.db.DataPacketDb
import com.zenletia.galtabex.lesson.db.DataPartDb
import com.zenletia.galtabex.lesson.db.IDownloadLesson
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache.LessonCacheProvider
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.setting.model.SettingModel
import com.zenletia.galtabex.util.AppUtils
import com.zenletia.galtabex.util.FileUtil
import com.zenletia.galtabex.util.RxUtils
import com.zenletia.galtabex.util.HashUtils
import java.io.File

/**
 * 文件下载工具类
 */
object DownloadFileUtils : DownloadTaskInterface<IDownloadItem>, FileDownloadListener() {

    const val TAG = "DownloadFileUtils"

    /**
     * Input-data keys shared with the workers: lesson id, part id and status value go in under
     * these names, and KEY_TRANSFER carries the handle returned by WorkerDataTransferPool.putData.
     */
    const val KEY_LESSON_ID = "downloadLessonId"
    const val KEY_PART_ID = "downloadPartId"
    const val KEY_TRANSFER = "transfer_key"
    const val KEY_DOWNLOAD_STATUS = "downloadStatus"

    /**当前正在下载的任务*/
    var currentDoingTask: IDownloadItem? = null
    /**当前重试次数*/
    private var retryCount = 0

    /**
     * Clock time of the last status write made from progress; progress compares against it to keep
     * those writes at least 300 ms apart.
     */
    private var preSyncTime = 0L

    /** 正在下载的任务数量 */
    val downloadCountLiveData by lazy { MutableLiveData<Int>() }

    /** 正在暂停的任务 */
    var tmpPauseTask: IDownloadItem? = null
    /**
     * Passed to KcDownloadUtil.checkDownloadCondition on every check. setShowPopDialog sets it to
     * true, and the condition callback sets it back to false after it runs.
     */
    private var isPopDialog = false

    /**
     * Emits the item whose state changed. updateState sets it on main-thread calls, and the pause
     * and completion handlers set it once their writes are confirmed.
     */
    val uiNotifyLiveData = MutableLiveData<IDownloadItem>()

    /**
     * Counter that goes up by one each time a start-all or pause-all worker succeeds; only the
     * change in value carries meaning.
     */
    val allRefreshLiveData = MutableLiveData<Int>()

    private fun getContext(): Context = KcApplicationDelegate.instance

    //DB更新成功与失败文案
    private fun getDBFailed() = getContext().getString(R.string.view_lesson_cache_download_message_fail)
    private fun getDBSuccess() = getContext().getString(R.string.view_lesson_cache_download_message_succeed)

    //下级work
    private fun getNextChildWork(): Class<out Worker> = NextDownloadLessonWork::class.java
    private fun getPauseAllChildWork(): Class<out Worker> = PauseAllLessonWork::class.java
    private fun getStartAllChildWork(): Class<out Worker> = StartAllLessonWork::class.java

    /**
     * Checks the path from getDownloadPath, which is the same completed-file path that completed
     * hashes.
     */
    fun isFileExist(dItem: IDownloadItem): Boolean {
        return File(getDownloadPath(dItem)).exists()
    }

    /**
     * 获取文件下载的地址
     */
    fun getDownloadPath(dItem: IDownloadItem): String {
        return DownloadPathUtils.getCompletedFilePath(dItem, getFileName(dItem))
    }

    fun getDownloadId(item: IDownloadItem): Int {
        // An item without a URL gets id -1. Otherwise the id is built from the URL and path, the
        // same inputs given to the download task.
        val downloadUrl = item.downloadUrl ?: return -1
        return FileDownloadUtils.generateId(
            downloadUrl,
            DownloadPathUtils.getCompletedFilePath(item, getFileName(item))
        )
    }

    /**
     * Writes status 1. When the top activity is a LifecycleOwner, it waits for the write to be
     * confirmed before emitting the item and moving on. Otherwise it moves on at once, without
     * waiting and without emitting to uiNotifyLiveData.
     */
    private fun notifyComplete(task: IDownloadItem) {
        TagLogger.logNothing("aaa", "notifyComplete.....")
        val updateState = updateState(task, 1)
        val topActivity = ActivityHolder.currentActivity()
        if (topActivity is LifecycleOwner) {
            // The observer is removed after the first success, so later emissions do not start
            // another task.
            updateState.autoDisposeObserver {
                if (it == 1) {
                    uiNotifyLiveData.value = task
                    notifyDownloadDone()
                }
                it == 1
            }
        } else {
            notifyDownloadDone()
        }
    }

    /**
     * Order: the current task is cleared, then the next one is requested, then an analytics event
     * is sent.
     */
    private fun notifyDownloadDone() {
        TagLogger.logNothing("aaa", "已下载完成，启动下个任务")
        resetCurrTask()
        startNextTaskSafe()
        MobclickAgent.onEvent(
            KcApplicationDelegate.getContext(),
            "OfflineDownload_LessonList_downloadLessonDone",
            "Success"
        )
        TagLogger.logNothing("ccc", "3")
    }

    private fun resetCurrTask() {
        TagLogger.info(TAG, "resetCurrTask")
        currentDoingTask = null
    }

    private fun setShowPopDialog() {
        isPopDialog = true
    }

    /**
     * 刷新下载的数量
     */
    fun refreshDownloadingCount() {
        // The count runs through RxUtils and reaches downloadCountLiveData in onSuccess.
        RxUtils.subscribeCallback(DownloadCountTask())
    }

    /**
     * The sum is the lesson cache's downloading count plus the number of all stored parts.
     * Example: 2 downloading lessons and 3 stored parts post 5.
     */
    private class DownloadCountTask : RxUtils.EmptyResultCallback<Int>() {
        override fun provide(): Int {
            return LessonCacheProvider.getInstance().getDownloadingCount() + DataPartRepositoryHolder.getInstance().listAllParts().size
        }

        override fun onSuccess(result: Int?) {
            super.onSuccess(result)
            downloadCountLiveData.value = result
        }
    }

    fun startNextTaskSafe() {
        // With no network, nothing is queued and the current item is left as it is.
        if (!NetworkUtils.isNetworkConnected(KcApplicationDelegate.instance)) {
            return
        }
        val task = currentDoingTask
        // Returns early only when the current item has status 4 and FileDownloader still reports
        // it as in progress. Example: status 4 and still in progress returns; status 4 with an
        // idle file task falls through and queues another worker.
        if (task != null && task.downloadStatus == 4 && isDownloading(task)) {
            TagLogger.info(TAG, "filter searchDownloadTask current doing task = $task")
            return
        }
        // 启动下个任务
        val req = createWork(getNextChildWork()) ?: return
        // The observer is attached before enqueue and is used only for logging.
        // autoDisposeObserver drops it once the lambda returns true, which happens on any finished
        // state.
        WorkManager.getInstance().getWorkInfoByIdLiveData(req.id).autoDisposeObserver {
            if (it?.state == WorkInfo.State.SUCCEEDED) {
                TagLogger.logNothing(TAG, "下载开始启动")
            } else if (it?.state == WorkInfo.State.FAILED) {
                TagLogger.logNothing(TAG, "启动下载失败")
            }
            it?.state?.isFinished == true
        }
        WorkManager.getInstance().enqueue(req)
    }

    /**
     * 已登录且有网络时，按网络类型与设置决定是否开始下载
     */
    fun startDownloadIfAllowed() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return
        }
        val context = KcApplicationDelegate.instance
        if (!NetworkUtils.isNetworkConnected(context)) {
            return
        }
        // True on any non-mobile connection, and on mobile only when
        // SettingModel.isMobileDownloading is set. Example: mobile with the setting off gives
        // false, and nothing starts.
        if (!NetworkUtils.isMobileNetwork(context) or (NetworkUtils.isMobileNetwork(context) && SettingModel.isMobileDownloading)) {
            startNextTask()
        }
    }

    /**
     * 启动下个任务
     */
    private fun startNextTask() {
        startNextTaskSafe()
    }

    /**
     * 开始下载
     * return 当前下载任务
     */
    @Synchronized
    private fun download(dItem: IDownloadItem, isPausedTask: Boolean = false): BaseDownloadTask? {
        TagLogger.info(TAG, "1dItem = $dItem")
        // isPausedTask bypasses the condition check. The check starts the download through its
        // callback, which re-enters here with it set to true: at once when the conditions hold (it
        // then answers that the download has started), or once the user agrees in its dialog.
        if (!isPausedTask) {
            canDownLoad(dItem)
            return null
        }
        TagLogger.info(TAG, "2dItem = $dItem ")
        try {
            // FileDownloader gets the path from resolveFilePath, while getDownloadId and completed
            // use getCompletedFilePath. The library does not force a fresh download of an existing
            // target and retries a failed transfer up to 3 times on its own before error is
            // called.
            val filePath = DownloadPathUtils.resolveFilePath(dItem, getFileName(dItem))
            val baseDownloadTask = FileDownloader.getImpl().create(dItem.downloadUrl)
                .setPath(filePath).setForceReDownload(false).setAutoRetryTimes(3)
                .setListener(this)
            // The item is stored as the tag, but the callbacks below act on currentDoingTask
            // rather than on the tag.
            baseDownloadTask.setTag(dItem)
            baseDownloadTask.start()
            return baseDownloadTask
        } catch (e: Exception) {
            // Any exception from create or start is only logged; the item's status is not changed,
            // and null is returned.
            TagLogger.debug(TAG, "download Exception: ${e.message}")
        }
        return null
    }

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // Uses updateState's default argument, so the status is written on currentDoingTask.
        // Lessons also pass the value 3 to PlayUtils.
        updateState(downloadStatus = 4)
        if (currentDoingTask is IDownloadLesson) {
            PlayUtils.notifyLiveDownloadProgress(3, currentDoingTask)
        }
        TagLogger.info(TAG, "pending -- state = ${currentDoingTask?.downloadStatus}")
    }

    /**
     * 下载进度
     */
    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // Sizes on the shared item are updated on every callback. Status 4 is persisted only when
        // the download is done or when more than 300 ms have passed since the last write. Example:
        // after a write at 0 ms, callbacks at 100, 250 and 450 ms write only at 450.
        TagLogger.info(TAG, "progress : soFarBytes = $soFarBytes, totalBytes = $totalBytes")
        currentDoingTask?.downloadedSize = soFarBytes.toLong()
        if (currentDoingTask?.size != totalBytes.toLong()) {
            // A negative total is stored as 0.
            currentDoingTask?.size = maxOf(totalBytes.toLong(), 0)
        }
        // 下载完成或距上次刷新超过0.3s时刷新状态
        val current = ServerClock.getCurrentTimeMillis()

        if (soFarBytes == totalBytes || ((current - preSyncTime) > 300)) {
            preSyncTime = current
            updateState(currentDoingTask, 4)
        }
        if (currentDoingTask is IDownloadLesson) {
            PlayUtils.notifyLiveDownloadProgress(4, currentDoingTask)
        }
    }

    override fun completed(task: BaseDownloadTask?) {
        // A null task is ignored. Otherwise the file is verified by MD5 at the completed path
        // before success is reported.
        if (task == null) {
            return
        }
        TagLogger.info(TAG, "completed")

        currentDoingTask?.apply {
            val destPath = DownloadPathUtils.getCompletedFilePath(this, getFileName(this))
            if (isFileComplete(this, destPath)) {
                // A verified file resets retryCount, so the next item starts with the full retry
                // allowance.
                retryCount = 0
                notifyComplete(this)
            } else {
                // MD5不一致，删除文件后重试
                FileUtil.tryDeleteFile(destPath)
                downloadedSize = 0
                updateState(this, 2)
                if (canRetry()) {
                    TagLogger.info(TAG, "retryCount = $retryCount")
                    retryDownload(this)
                } else {
                    resetCurrTask()
                    pauseTask(this)
                    MobclickAgent.onEvent(
                        KcApplicationDelegate.getContext(),
                        if (this is IDownloadLesson) "OfflineDownload_DownloadManagement_MD5Mismatching" else "DataDownload_DownloadManagement_Pause",
                        "MD5Mismatching"
                    )
                }
            }
            // Lesson listeners get the value 1 on every branch, including after a mismatch.
            if (currentDoingTask is IDownloadLesson) {
                PlayUtils.notifyLiveDownloadProgress(1, currentDoingTask)
            }
        }
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // tmpPauseTask takes priority because pauseTask sets it before asking FileDownloader to
        // pause.
        val item = tmpPauseTask ?: currentDoingTask
        TagLogger.info(TAG, "pause----    ditem = $item")
        if (item != null) {
            val needWatting = item.needWatting()
            // When needWatting is true, status 3 is written and no next task is requested. When it
            // is false, status 2 is written; once that write reports, the item is emitted if
            // tmpPauseTask is still set, and tmpPauseTask is cleared.
            if (needWatting) {
                updateState(item, 3)
            } else {
                updateState(item, 2).observeForever {
                    if (tmpPauseTask != null) {
                        uiNotifyLiveData.value = item
                        tmpPauseTask = null
                    }
                }
            }
            TagLogger.info(TAG, "paused = ${item.downloadUrl} needWaitting = $needWatting")
            if (!needWatting) {
                // startNextTaskSafe runs before resetCurrTask, but its guard blocks only on status
                // 4, and this item was just set to 2.
                startNextTaskSafe()
            }
            resetCurrTask()
        }
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        TagLogger.info(TAG, "error")
        // A null task is ignored. The branches below act on currentDoingTask, not on the failed
        // task's tag.
        if (task == null) {
            return
        }
        currentDoingTask?.apply {
            // With retries exhausted the item is paused. Otherwise, if download conditions still
            // hold, the check restarts the download as a retry. If not, the item is set to
            // 3, and the current task is cleared only after that write reports a value.
            if (!canRetry()) {
                resetCurrTask()
                pauseTask(this)
                warnError(task, e)
            } else if (canDownLoad(this)) {
                TagLogger.info(TAG, "retryCount = $retryCount")
                // The restart has already started inside the canDownLoad callback, so only the
                // attempt count is raised here.
                retryCount++
                warnError(task, e)
            } else {
                updateState(this, 3).observeForever {
                    if (it != null) {
                        resetCurrTask()
                    }
                }
            }
        }
    }

    /**
     * Returns checkDownloadCondition's result and hands it a callback plus the current dialog
     * flag. The callback resumes currentDoingTask with download(…, true), or asks for the next
     * task if none is set. It then clears isPopDialog, so later checks pass false until
     * setShowPopDialog sets the flag again.
     */
    private fun canDownLoad(item: IDownloadItem): Boolean {
        TagLogger.info("DownloadCheck", "candownload ")
        return KcDownloadUtil.checkDownloadCondition(item, {
            TagLogger.info("aaa", "canDownLoad searchdownload")
            val doingTask = currentDoingTask
            if (doingTask == null) {
                startNextTaskSafe()
            } else {
                download(doingTask, true)
            }
            isPopDialog = false
        }, isPopDialog)
    }

    private fun retryDownload(item: IDownloadItem) {
        // Counts the attempt and then goes through download's condition check; the callback
        // restarts whatever currentDoingTask holds, which in completed is the same item.
        retryCount++
        download(item)
    }

    private fun warnError(task: BaseDownloadTask, e: Throwable?) {
        // Only logs the throwable, or the fact that it was null; the task argument plays no part.
        if (e != null) {
            TagLogger.info(TAG, "[DownloadService]-error $e")
        } else {
            TagLogger.info(TAG, "DownloadService]-error null throwable")
        }
    }

    /**
     * 暂停下载
     */
    private fun pauseDownload(item: IDownloadItem): Boolean {
        // The id comes from the URL and the completed path.
        val pausedDownloadId = getDownloadId(item)
        TagLogger.info(
            TAG, "pause----" +
                " [DownloadService-DownloadBinder]-paused pausedDownloadId = $pausedDownloadId" +
                " url = ${item.downloadUrl}"
        )
        // Pauses only when the library reports the item as in progress, and returns true; the
        // paused callback then does the rest. False means nothing was running, and pauseTask then
        // writes status 2 itself.
        if (isDownloading(item)) {
            //存在下载中任务时，暂停下载
            TagLogger.info(TAG, "pause---- isDownloading")
            FileDownloader.getImpl().pause(pausedDownloadId)
            return true
        }
        return false
    }

    /**
     * 文件名
     */
    private fun getFileName(item: IDownloadItem): String {
        // Lesson names are the MD5 of the lessonId joined to the last path segment of the URL.
        // Example: lessonId 12 with a URL ending in /v.mp4 hashes "12v.mp4". Part names are the
        // part name plus the URL's extension from the last dot. Example: Notes with a URL ending
        // in /f.pdf gives Notes.pdf.
        if (item is IDownloadLesson) {
            val indexOf = item.lessonUrl.lastIndexOf("/") + 1
            return HashUtils.md5(item.lessonId.toString() + item.lessonUrl.substring(indexOf))
        } else if (item is IDownloadPart) {
            val indexOf = item.downloadUrl.lastIndexOf(".")
            return item.name + item.downloadUrl.substring(indexOf, item.downloadUrl.length)
        }
        return ""
    }

    /**
     * dataPacket下载子级业务
     */
    private fun getChildWorkClazz(childList: List<Any>?): Class<out Worker>? {
        // Chooses by the first element only: Lesson gives ChildLessonWork and DataPartDb gives
        // ChildPartWork. A null list, an empty list or any other element type gives null, which
        // makes addTasks2DB stop.
        if (childList == null || childList.isEmpty()) {
            return null
        }
        val item = childList[0]
        if (item is Lesson) {
            return ChildLessonWork::class.java
        } else if (item is DataPartDb) {
            return ChildPartWork::class.java
        }
        return null
    }

    /**
     * dataPacket下载父级业务
     */
    private fun getParentWorkClazz(parent: Any?): Class<out Worker>? {
        // Course gives ParentCourseWork, DataPacketDb gives ParentPacketWork, and anything else
        // gives null.
        if (parent is Course) {
            return ParentCourseWork::class.java
        } else if (parent is DataPacketDb) {
            return ParentPacketWork::class.java
        }
        return null
    }

    /**
     * 任务MD5为空，或文件MD5与任务MD5一致时视为下载完整
     */
    private fun isFileComplete(item: IDownloadItem, filePathString: String): Boolean {
        // If the file can't be hashed while the item does have an MD5, the result is false.
        var fileMd5 = AppUtils.fileMd5(filePathString)
        TagLogger.info(TAG, "FILE MD5 = $fileMd5 task md5 = ${item.md5}")
        return TextUtils.isEmpty(item.md5) or ((!TextUtils.isEmpty(fileMd5)) and (fileMd5 == item.md5))
    }

    fun getDownloadProgress(downloadedSize: Long, size: Long): String {
        // Joins the two formatted sizes as "done / total".
        return FileUtil.formatSize(downloadedSize) + " / " + FileUtil.formatSize(size)
    }

    /**
     * 申请权限后，先执行子级work再执行父级work
     */
    fun addTasks2DB(
        activity: Activity?, parentType: Any?, course: Course?, childList: List<Any>? = null
    ): LiveData<Boolean> {
        // setShowPopDialog runs even when the activity offers no permission delegate; in that case
        // the returned LiveData is never set.
        val result = MutableLiveData<Boolean>()
        val permissionProvider = activity as? PermissionRequesterProvider
        setShowPopDialog()
        val delegate = permissionProvider?.createPermissionDelegate()
            ?: return result
        delegate.requestPermission(activity, granted = {
            var keyTransfer = WorkerDataTransferPool.putData(parentType, null, course)
            val parentData = Data.Builder().put(KEY_TRANSFER, keyTransfer).build()
            val parentWork = createWork(getParentWorkClazz(parentType), parentData)

            keyTransfer = WorkerDataTransferPool.putData(parentType, childList, course)
            val childData = Data.Builder().put(KEY_TRANSFER, keyTransfer).build()
            val childWork = createWork(getChildWorkClazz(childList), childData)

            if (childWork == null || parentWork == null) {
                // If either class is unknown, nothing is enqueued and result stays unset.
                return@requestPermission
            }

            WorkManager.getInstance().getWorkInfoByIdLiveData(childWork.id).observeForever {
                // Only the child work's outcome is observed. Success posts true and requests the
                // next task, failure shows the error text and posts false, cancellation posts
                // false, and the parent's outcome never reaches result.
                when (it?.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        result.postValue(true)
                        startNextTaskSafe()
                    }
                    WorkInfo.State.FAILED -> {
                        getContext().showError(getDBFailed())
                        result.postValue(false)
                    }
                    WorkInfo.State.CANCELLED -> result.postValue(false)
                    else -> Unit
                }
            }
            WorkManager.getInstance().beginWith(childWork).then(parentWork).enqueue()
        })

        return result
    }

    /**
     * 创建work
     */
    fun <W : Worker> createWork(
        clazz: Class<W>?, data: Data? = null
    ): OneTimeWorkRequest? {
        // A null class yields null, which callers use to skip enqueueing.
        if (clazz == null) {
            return null
        }
        val builder = OneTimeWorkRequest.Builder(clazz)
        if (data != null) {
            builder.setInputData(data)
        }
        return builder.build()
    }

    /**
     * 暂停
     */
    override fun pauseAllTasks() {
        // waitCurr writes status 2 to the current item, and the pause-all worker starts when that
        // LiveData emits. With no unfinished current item, waitCurr returns a LiveData already
        // holding null, so the worker starts as soon as the observer attaches.
        TagLogger.info(TAG, "[DownloadService]-pauseAll uid: ${UserSession.getLocalUid()}")
        waitCurr(2).observeForever {
            startWorkClazz(getPauseAllChildWork())
        }
    }

    fun logoutStopDownload() {
        // Uses waitCurr's default status of 3.
        waitCurr()
    }

    fun waitCurr(downloadStatus: Int = 3): MutableLiveData<Int> {
        // An item at status 1 is not touched; the slot is simply cleared. For any other current
        // item: it is tagged, paused in FileDownloader if running, and written with the target
        // status, and the returned LiveData emits once that write succeeds.
        val task = currentDoingTask
        TagLogger.info(TAG, "waitCurr  task = $task")
        // 当前任务未完成时暂停下载并更新为目标状态
        if (task != null && task.downloadStatus != 1) {
            task.setWattingTag()
            pauseDownload(task)
            return updateState(task, downloadStatus)
        } else {
            resetCurrTask()
        }
        // setValue is used here, so callers must be on the main thread.
        return MutableLiveData<Int>().apply {
            value = null
        }
    }

    private fun updateState(task: IDownloadItem? = currentDoingTask, downloadStatus: Int): MutableLiveData<Int> {
        // The status is set on the item at once and persisted in the background. The returned
        // LiveData gets the value only after the DB work succeeds; it stays unset on failure, or
        // for items that are neither a lesson nor a part.
        val stateLiveData = MutableLiveData<Int>()
        task?.downloadStatus = downloadStatus
        // LiveData.setValue must run on the main thread, so worker-thread callers skip the
        // immediate UI emission.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            task?.let { uiNotifyLiveData.value = task }
        }
        if (task is IDownloadLesson) {
            updateLessonState(stateLiveData, task)
        } else if (task is IDownloadPart) {
            updatePartState(stateLiveData, task)
        }
        return stateLiveData
    }

    private fun updatePartState(stateLiveData: MutableLiveData<Int>, partTask: IDownloadPart?) {
        partTask ?: return
        val data = Data.Builder().putInt(KEY_DOWNLOAD_STATUS, partTask.downloadStatus)
            .putString(KEY_PART_ID, partTask.partId).build()

        val workRequest = createWork<UpdatePartDBWork>(UpdatePartDBWork::class.java, data)
            ?: return
        val liveData = WorkManager.getInstance().getWorkInfoByIdLiveData(workRequest.id)
        // Observation is posted to the main thread because LiveData observers must be attached
        // there. On success the value set is the item's status at that moment.
        MainHandler.post {
            liveData.autoDisposeObserver {
                if (it?.state == WorkInfo.State.SUCCEEDED) {
                    stateLiveData.value = partTask.downloadStatus
                }
                it?.state?.isFinished == true
            }
        }
        // Pending writes share a unique work name per part and status value. Status 2 appends, so
        // every queued write to 2 runs. Any other status replaces a not-yet-run write of the same
        // part with the same status.
        WorkManager.getInstance().enqueueUniqueWork(
            "updateState_${partTask.partId}_${partTask.downloadStatus}",
            if (partTask.downloadStatus != 2) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.APPEND,
            workRequest
        )
        TagLogger.logNothing(TAG, "1    state = ${partTask.downloadStatus}")
    }

    private fun updateLessonState(
        stateLiveData: MutableLiveData<Int>, lessonTask: IDownloadLesson?
    ) {
        // Follows updatePartState, keyed by lessonId as a string. The prefix differs, so lesson
        // and part writes never share a unique name.
        lessonTask ?: return
        val data = Data.Builder().putInt(KEY_DOWNLOAD_STATUS, lessonTask.downloadStatus)
            .putString(KEY_LESSON_ID, lessonTask.lessonId.toString()).build()

        val workRequest = createWork<UpdateLessonDBWork>(UpdateLessonDBWork::class.java, data)
            ?: return
        MainHandler.post {
            WorkManager.getInstance().getWorkInfoByIdLiveData(workRequest.id).autoDisposeObserver {
                TagLogger.logNothing(
                    TAG,
                    "workRequest.id = ${workRequest.id}     it?.state = ${it?.state}   task = ${lessonTask.lessonId}     updateState = ${lessonTask.downloadStatus} "
                )
                if (it?.state == WorkInfo.State.SUCCEEDED) {
                    stateLiveData.value = lessonTask.downloadStatus
                }
                it?.state?.isFinished == true
            }
        }
        // One name per lesson and status value: status 2 writes append; other statuses replace a
        // pending write of that name.
        WorkManager.getInstance().enqueueUniqueWork(
            "updateLessonState_${lessonTask.lessonId}_${lessonTask.downloadStatus}",
            if (lessonTask.downloadStatus != 2) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.APPEND,
            workRequest
        )
        TagLogger.logNothing(TAG, "1    state = $lessonTask.downloadStatus")
    }

    /**
     * 开始所有任务
     */
    override fun startAllTasks() {
        // Raises the dialog flag and resets retryCount before the start-all worker runs;
        // startWorkClazz requests the next task when that worker succeeds.
        setShowPopDialog()
        TagLogger.info(TAG, "[DownloadService]-startAll uid: ${UserSession.getLocalUid()}")
        retryCount = 0
        startWorkClazz(getStartAllChildWork())
    }

    /**
     * 删除文件
     */
    fun deleteSavedPath(savePath: IDownloadItem) {
        DownloadPathUtils.removeDownloadFile(savePath)
    }

    /**
     * 重新开始下载
     */
    fun startFileDownload(dItem: IDownloadItem) {
        // Ignored while the item is in progress, or when the top activity offers no permission
        // delegate.
        if (isDownloading(dItem)) {
            return
        }

        val topActivity = ActivityHolder.currentActivity()
        val provider =
            (topActivity as? PermissionRequesterProvider) ?: return
        val delegate = provider.createPermissionDelegate() ?: return
        // After permission is granted, the item becomes the current task with status 3 and a zero
        // retry count. download then runs the condition check, whose callback starts the item.
        delegate.requestPermission(ActivityHolder.currentActivity(), granted = {
            retryCount = 0
            this@DownloadFileUtils.currentDoingTask = dItem
            updateState(downloadStatus = 3)
            download(dItem)
        })
    }

    override fun startDownloadTask(task: IDownloadItem?) {
        if (task != null) {
            // With an item, status 3 is written; once that write reports, the dialog flag is
            // raised and the next task requested. With no item, the next task is requested at
            // once.
            updateState(task, 3).observeForever {
                setShowPopDialog()
                startNextTaskSafe()
            }
            return
        }
        startNextTaskSafe()
    }

    override fun pauseTask(task: IDownloadItem) {
        // Set first so that paused() acts on this item.
        tmpPauseTask = task
        if (!pauseDownload(task)) {
            // Reached only when nothing was running. Once status 2 is confirmed, the item is
            // emitted, tmpPauseTask is cleared and the next task requested.
            updateState(task, 2).observeForever {
                if (it == 2) {
                    uiNotifyLiveData.value = tmpPauseTask
                    tmpPauseTask = null
                    startNextTaskSafe()
                }
            }
        }
    }

    /**
     * 当前任务是否正在下载
     */
    private fun isDownloading(dItem: IDownloadItem): Boolean {
        // Looks up the library status for this item's id and resolved path; isIng is true for the
        // library's in-progress states.
        return FileDownloadStatus.isIng(
            FileDownloader.getImpl().getStatus(
                getDownloadId(dItem), DownloadPathUtils.resolveFilePath(dItem, getFileName(dItem))
            ).toInt()
        )
    }

    /**
     * 是否还能重试
     */
    private fun canRetry(): Boolean {
        // Allows a retry while retryCount is 0, 1 or 2. completed and error both raise it;
        // startAllTasks, startFileDownload and a verified completion reset it.
        return retryCount < 3
    }

    /**
     * 启动任务
     */
    private fun startWorkClazz(clazz: Class<out Worker>) {
        val req = createWork(clazz) ?: return
        // Each SUCCEEDED emission raises allRefreshLiveData by one, for example from unset to 1.
        // Only the start-all worker also requests the next task.
        WorkManager.getInstance().getWorkInfoByIdLiveData(req.id).observeForever {
            TagLogger.info(
                TAG, "batchProcessTasks   WorkInfo.State = ${it?.state}" + "  clazz = $clazz"
            )
            if (it?.state == WorkInfo.State.SUCCEEDED) {
                allRefreshLiveData.value = (allRefreshLiveData.value ?: 0) + 1
                if (clazz == getStartAllChildWork()) {
                    startNextTaskSafe()
                }
            }
        }
        WorkManager.getInstance().enqueue(req)
    }

    override fun warn(task: BaseDownloadTask?) {
        // Only logs.
        TagLogger.info(TAG, "[DownloadService]-DownloadListener[$task]->warn")
    }

}
