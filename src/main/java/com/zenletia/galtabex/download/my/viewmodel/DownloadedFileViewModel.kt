/*
 * Exposes the downloaded course lists as LiveData: refreshData pushes a value into a trigger
 * LiveData, which together with the paging LiveData feeds a transform that reloads from the
 * repository.
 */
package com.zenletia.galtabex.download.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.PageViewModel
import com.zenletia.galtabex.download.my.MyDownloadRepository

class DownloadedFileViewModel : PageViewModel() {

    private val repository = MyDownloadRepository()

    private val refreshLiveData = MutableLiveData<Unit>()

    val downloadedFiles: LiveData<List<Any>> = this@DownloadedFileViewModel.transformSingleParamAndSplitLiveData(refreshLiveData, pageLiveData) {
        repository.getDownloadedCourseLists()
    }

    fun refreshData() {
        // Setting any value, even null, notifies observers of refreshLiveData, and the loading
        // lambda never reads the value itself.
        refreshLiveData.value = null
    }

}
