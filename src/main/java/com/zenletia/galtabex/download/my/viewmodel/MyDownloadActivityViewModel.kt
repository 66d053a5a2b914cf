/*
 * deleteCourses puts the id list into deleteIdsLiveData, and courseDelFinished follows it by
 * switchMap: each new list starts repository.deleteCourseList and drops the result of the previous
 * one.
 */
package com.zenletia.galtabex.download.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.viewmodel.PageViewModel
import com.zenletia.galtabex.download.my.MyDownloadRepository

/** My downloads page: edit (select) mode and deleting the selected courses. */
class MyDownloadActivityViewModel : PageViewModel() {

    private val repository = MyDownloadRepository()

    val isEdit = MutableLiveData<Boolean>()

    private val deleteIdsLiveData = MutableLiveData<List<String>>()

    /**
     * Nothing is deleted until courseDelFinished has an active observer.
     */
    val courseDelFinished: LiveData<Boolean> = Transformations.switchMap(deleteIdsLiveData) {
        repository.deleteCourseList(it)
    }

    fun selectModeLiveData(): LiveData<Boolean> = isEdit

    fun deleteCourses(courseIds: List<String>) {
        deleteIdsLiveData.value = courseIds
    }
}
