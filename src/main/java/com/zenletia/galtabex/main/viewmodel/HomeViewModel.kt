/*
 * Drives the home tab list. A trigger event is switched into either a repository fetch or the tabs
 * already shown, wrapped as success. The result is then mapped into a sorted list, and its state
 * is pushed to pageLiveData. loadTabs asks for data from the repository, while resortTab's trigger
 * lets tabs that are already loaded be sorted again without a fetch.
 */
package com.zenletia.galtabex.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import androidx.lifecycle.Transformations.switchMap
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.common.isNullOrEmpty
import com.zenletia.galtabex.DataState
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.home.InstallTip
import com.zenletia.galtabex.home.MainTabRepository
import com.zenletia.galtabex.objective.ObjectiveManager

class HomeViewModel : BaseViewModel() {

    private val repository = MainTabRepository()

    /**
     * Carries no data. Only whether its value is null matters, because getTab treats a null
     * trigger as a request to reuse the current tabs.
     */
    private val loadAction = SingleLiveEvent<Unit>()

    // 值为null时（重新排序）优先使用已有数据
    val tabsLiveData: LiveData<List<HomeTab>?> = map(switchMap(loadAction) {
        getTab(it == null)
    }) {
        // The state is published before the empty check, so observers learn of a failure or empty
        // result even when null is returned.
        pageLiveData.value = it.state
        //如果数据为空返回null，加载失败
        if (it.data.isNullOrEmpty()) {
            return@map null
        }
        // A mutable copy is passed to the sorter, and the sorted order is read back from this same
        // list.
        val mutableTabs = it.data.orEmpty().toMutableList()
        //排序
        ObjectiveManager.sortHomeTabByObjective(mutableTabs)
        //成功返回数据
        mutableTabs
    }

    fun loadInstallTip(): LiveData<DataState<InstallTip>> {
        return repository.installTip()
    }

    fun loadTabs() {
        loadAction.value = Unit
    }

    fun resortTab() {
        loadAction.call()
    }

    private fun getTab(fromCached: Boolean): LiveData<DataState<List<HomeTab>>> {
        //返回已有数据
        val tabs = tabsLiveData.value
        // Cached tabs are reused only when they are not empty. If an earlier load left null, a
        // resort falls back to a fresh fetch.
        return if (fromCached && tabs != null && tabs.isNotEmpty()) {
            MutableLiveData<DataState<List<HomeTab>>>().apply {
                value = DataState.success(tabs)
            }
        } else {
            repository.getTabs()
        }
    }
}
