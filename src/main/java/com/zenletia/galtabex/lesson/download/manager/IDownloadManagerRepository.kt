/*
 * Declares what a download-management screen needs from its data source, generic over the item
 * type. It covers loading the list and starting, pausing and deleting downloads. It also sends
 * tracking events tied to a page. Loads and deletions return a MutableLiveData, and the caller
 * observes it for the result that arrives later.
 */
package com.zenletia.galtabex.lesson.download.manager

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo

interface IDownloadManagerRepository<T : IDownloadItem> {

    /**
     * String codes for selection state: a checked item is sent as "0" and an unchecked one as "1",
     * not the other way round.
     */
    companion object {
        const val CHECKED_STATUS = "0"
        const val UNCHECKED_STATUS = "1"
        const val OTHER_STATUS = "2"
    }

    fun getPageInfo(): PageInfo

    fun getAppPageView(): AppEvent

    fun pauseDownloadList(list: List<T>?)

    fun pauseDownloadingItem(item: T)

    fun startDownloadList(list: List<T>)

    fun startDownloadingItem(item: T)

    fun getDownloadList(): MutableLiveData<MutableList<T>>

    fun deleteDownloadList(list: List<T>): MutableLiveData<DataWrap<Boolean>>

    fun trackerDownloadListEvent(type: String? = null, count: String? = null)

    fun trackerDownloadOnClickEvent(item: T, type: String? = null, status: String? = null)

    fun trackerDownloadStatusEvent(item: T, status: String)

    fun trackerEditItemOnClickEvent(item: T, isChecked: Boolean)

    fun trackerEditButtonOnClickEvent(isEditStatus: Boolean)

    fun trackerBottomButtonEvent(type: String? = null, count: String? = null)
}
