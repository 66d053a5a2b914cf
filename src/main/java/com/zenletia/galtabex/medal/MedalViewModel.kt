/*
 * Runs the medal screens by feeding three private triggers into
 * transformSingleParamAndSplitLiveData with pageLiveData: the list trigger, the medal id and the
 * wear parameters. Each trigger has a public LiveData that carries its repository call's result.
 * onCreate requests the list, and the detail and wear requests take their id from the MedalItem in
 * the intent.
 */
package com.zenletia.galtabex.medal

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel

class MedalViewModel : LoadMoreViewModel() {
    private val repository by lazy { MedalRepository() }

    // Each emission triggers a reload of the medal list
    private val listParamsLiveData by lazy {
        MutableLiveData<Unit>()
    }
    val medalListLiveData: LiveData<MedalListEntity> = transformSingleParamAndSplitLiveData(listParamsLiveData, pageLiveData) {
        repository.requestMedalList()
    }

    val medalItem: MedalItem? by lazy {
        // Cached on first read; a missing extra, or one that is not a MedalItem, gives null.
        intent?.getSerializableExtra("extra") as? MedalItem
    }

    private val medalIdLiveData by lazy {
        MutableLiveData<String>()
    }
    val medalDetailLiveData: LiveData<MedalDetailEntity> = transformSingleParamAndSplitLiveData(medalIdLiveData, pageLiveData) {
        repository.requestMedalDetail(it)
    }

    private val wearMedalLiveData = MutableLiveData<MedalRepository.WearMedalParams>()
    val wearMedalResultLiveData: LiveData<String> = transformSingleParamAndSplitLiveData(wearMedalLiveData, pageLiveData) {
        repository.requestWearMedalResultInfo(it)
    }

    fun getMedalId(): String {
        // Empty when there is no MedalItem extra.
        return medalItem?.id?.toString() ?: ""
    }

    fun loadMyMedalList() {
        listParamsLiveData.value = null
    }

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent) {
        super.onCreate(savedInstanceState, intent)
        loadMyMedalList()
    }

    fun getMedalDetailInfo() {
        medalIdLiveData.value = getMedalId()
    }

    fun wearMedal(wearType: String) {
        // Both strings must be numeric: an empty id or a wearType like "x" makes toInt throw
        // NumberFormatException.
        wearMedalLiveData.value = MedalRepository.WearMedalParams(getMedalId().toInt(), wearType.toInt())
    }
}
