/*
 * Ignores the Boolean it receives and, on every change, refreshes the downloading count and then
 * reloads the downloaded lesson list.
 */
package com.zenletia.galtabex.download.completed

import androidx.lifecycle.Observer
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.download.viewmodel.DownloadLessonViewModel

class CompletedStateObserver(private val viewModel: DownloadLessonViewModel) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        DownloadFileUtils.refreshDownloadingCount()
        viewModel.loadDownloadLessons()
    }

}
