/*
 * Drives the download manager screen. Each refresh reloads the merged download list. Starting or
 * pausing everything opens a dialog, which closes when the next list is delivered. Deletes are
 * sent to the repository one request at a time. Trigger LiveData values feed switchMap, so each
 * new value replaces the repository LiveData that is being observed.
 */
package com.zenletia.galtabex.download.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.lesson.download.IDownloadItem

class DownloadManagerViewModel : LoadMoreViewModel() {

    val repository = DownloadManagerRepository()

    val manageStateLiveData = MutableLiveData<Boolean>()

    private val deleteParam = MutableLiveData<List<IDownloadItem>>()

    /**
     * Each deleteList call yields a new repository LiveData, and switchMap stops forwarding the
     * previous one.
     */
    val deleteLiveData: LiveData<Boolean> = Transformations.switchMap(deleteParam) {
        repository.deleteDownloadList(it)
    }

    private val downloadLiveData = MutableLiveData<Boolean>()

    val downloadList: LiveData<List<IDownloadItem>> = Transformations.map(
            Transformations.switchMap(downloadLiveData) {
                repository.getDownloadingFiles()
            }) {
        // Closes the dialog opened by startAllDownload or pauseAllDownload once a list arrives.
        // This only runs while downloadList has an observer.
        if (pageLiveData.value == PageLiveData.OPEN_DIALOG) {
            pageLiveData.value = PageLiveData.CLOSE_DIALOG
        }
        it
    }

    fun startAllDownload() {
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        repository.startDownloadList(downloadList.value?.toList())
    }

    fun refreshDownloadList() {
        downloadLiveData.value = true
    }


    fun pauseAllDownload() {
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        downloadList.value?.let {
            repository.pauseDownloadList(it)
        }
    }

    fun onClickLessonItem(item: IDownloadItem) {
        // Status 2 pauses the item, statuses 3 and 4 start it, and any other status does nothing.
        when (item.downloadStatus) {
            2 -> repository.pauseDownloadingItem(item)
            3 -> repository.startDownloadingItem(item)
            4 -> repository.startDownloadingItem(item)
        }
    }

    fun deleteList(list: List<IDownloadItem>) {
        deleteParam.value = list
    }

    /**
     * Copies isChecked from old items onto new items with the same downloadUrl, so selections
     * survive a reload. If several old items share a URL, the last one in oldList wins.
     */
    fun refreshCheckState(oldList: List<IDownloadItem>, newList: List<IDownloadItem>) {
        newList.forEach {
            oldList.forEach { it1 ->
                if (it.downloadUrl == it1.downloadUrl) {
                    it.isChecked = it1.isChecked
                }
            }
        }
    }

}
