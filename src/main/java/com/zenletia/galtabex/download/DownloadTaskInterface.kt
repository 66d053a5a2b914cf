/*
 * Contract for starting and pausing downloads, one item or all; startDownloadTask's task defaults
 * to null.
 */
package com.zenletia.galtabex.download

import com.zenletia.galtabex.lesson.download.IDownloadItem

interface DownloadTaskInterface<in DItem : IDownloadItem> {
    fun startDownloadTask(task: DItem? = null)
    fun pauseTask(task: DItem)
    fun startAllTasks()
    fun pauseAllTasks()
}
