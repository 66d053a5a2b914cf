/*
 * Deletes the given download lessons as an RxUtils callback task, then reports completion to the
 * LiveData the caller is watching.
 */
package com.zenletia.galtabex.lesson.download.manager.lesson

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.db.IDownloadLesson
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonDbModel
import com.zenletia.galtabex.util.RxUtils

class DeleteDownloadTask(private val list: List<IDownloadLesson>, private val liveData: MutableLiveData<DataWrap<Boolean>>) : RxUtils.EmptyResultCallback<Boolean>() {
    override fun provide(): Boolean {
        for (lessonDb in list) {
            if (lessonDb.downloadStatus == 4) {
                // 删除前先暂停状态为 4 的任务
                DownloadFileUtils.pauseTask(lessonDb)
            }
        }
        // Cancellation runs only after every status-4 lesson in the list has been paused.
        LessonDbModel.getInstance().cancelLessonDownloads(list)
        return true
    }

    override fun onSuccess(result: Boolean?) {
        super.onSuccess(result)
        // provide always returns true, so the fallback only matters for a null result;
        // CLOSE_DIALOG ends the OPEN_DIALOG state set before the task started.
        liveData.value = DataWrap(PageLiveData.CLOSE_DIALOG, result ?: true)
    }
}
