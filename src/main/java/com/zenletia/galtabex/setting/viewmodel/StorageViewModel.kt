/*
 * Lists storage locations for a picker and saves the one the user chooses.
 */
package com.zenletia.galtabex.setting.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenletia.galtabex.setting.model.StorageModel
import com.zenletia.galtabex.setting.model.bean.StorageLocation

class StorageViewModel(application: Application) : AndroidViewModel(application) {

    val storageModel: StorageModel = StorageModel.getInstance()

    val storageListState = MutableLiveData<List<StorageLocation>>()

    /**
     * 选择存储位置
     *
     * @param item
     */
    fun selectStorage(item: StorageLocation) {
        // This only saves the choice; call refreshStorages to get a list with the new selection
        // marked.
        storageModel.saveCurrentStorage(item)
    }

    fun refreshStorages() {
        // Each call rebuilds the filtered list and reads the saved choice again.
        storageListState.value = storageModel.storages
    }

}
