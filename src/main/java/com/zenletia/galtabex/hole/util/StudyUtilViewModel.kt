package com.zenletia.galtabex.hole.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.hole.entity.StudyUtilEntity

/**
 * The study tools / columns pages: the host keeps the follow filter, each list page its list.
 */
class StudyUtilViewModel : BaseViewModel() {
    private val repository = StudyUtilRepository()
    private val paramsLiveData = MutableLiveData<Map<String, String>>()

    val utilList: LiveData<ArrayList<StudyUtilEntity>> =
        transformSingleParamAndSplitLiveData(paramsLiveData, pageLiveData) { repository.reloadStudyUtilList(it) }

    /** The follow filter chosen on the host: "0" all columns, "1" followed ones. */
    var currentFollow = StudyUtilFragment.FOLLOW_NONE
        private set

    val followChanged = MutableLiveData<String>()

    fun filterByType(follow: String) {
        currentFollow = follow
        followChanged.value = follow
    }

    fun reloadList(type: String, isFollow: String) {
        paramsLiveData.value = mapOf("type" to type, "isFollow" to isFollow)
    }
}
