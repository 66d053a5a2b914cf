/*
 * Drives the income screen from three trigger events, where loadIncome, loadMore and
 * loadIncomeDetail each fire one, and each trigger is switchMapped into a repository request. The
 * first-page request returns both the income summary and the first page of records, and init
 * splits that pair into incomeLiveData and incomeRecordLiveData; the records stream also receives
 * later pages from loadMore. Each first-page and later-page response writes its state into the
 * shared pageLiveData before its data moves on. These Transformations are lazy, so a request runs
 * only while the LiveData derived from it has an active observer.
 */
package com.zenletia.galtabex.income.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.common.orElse
import com.zenletia.galtabex.income.home.repository.Income
import com.zenletia.galtabex.income.home.repository.IncomeDetail
import com.zenletia.galtabex.income.home.repository.IncomeRecord
import com.zenletia.galtabex.income.home.repository.Repository

class IncomeViewModel : LoadMoreViewModel() {

    private val repository = Repository()

    val incomeLiveData = MediatorLiveData<Income>()

    val incomeRecordLiveData = MediatorLiveData<MutableList<IncomeRecord>>()

    private val loadIncomeAction = SingleLiveEvent<Unit>()

    private val loadMoreAction = SingleLiveEvent<Unit>()

    private val loadIncomeDetailAction = SingleLiveEvent<Int>()

    private val firstPageLiveData: LiveData<Pair<Income, CommonListEntity<IncomeRecord>>?> = Transformations.map(
            Transformations.switchMap(loadIncomeAction) {
                repository.loadIncome()
            }) {
        // The state is published as a side effect of the map, so the loading or error state
        // reaches pageLiveData even when the data pair is null.
        pageLiveData.value = it.state
        it.data
    }

    private val incomeRecordLiveDataOrigin: LiveData<MutableList<IncomeRecord>> = Transformations.map(
            Transformations.switchMap(loadMoreAction) {
                // nextPageNumber and pageSize are read at the moment the action fires, and
                // switchMap drops a pending request's results if loadMore fires again first.
                repository.loadRecords(nextPageNumber, pageSize)
            }) {
        pageLiveData.value = it.state
        // Only a NORMAL response advances paging through onRequestSuccess, with pageNum falling
        // back to 1 when page or pageNum is null; any other state, or missing data, sends an empty
        // list downstream.
        if (it.state == PageLiveData.NORMAL) {
            it.data?.run {
                onRequestSuccess(page, page?.pageNum.orElse(1).toInt())
            }
        }
        (it.data?.list ?: listOf()).toMutableList()
    }

    val incomeDetailLiveData: LiveData<IncomeDetail> = transformSingleParamAndSplitLiveData(loadIncomeDetailAction, pageLiveData) {
        repository.loadIncomeDetail(it)
    }


    init {
        incomeLiveData.addSource(firstPageLiveData) { incomeLiveData.value = it?.first }
        // A first-page response without a list still sets an empty list, which clears rows left
        // from an earlier load.
        incomeRecordLiveData.addSource(firstPageLiveData) { incomeRecordLiveData.value = it?.second?.list?.toMutableList() ?: mutableListOf() }
        incomeRecordLiveData.addSource(incomeRecordLiveDataOrigin) { incomeRecordLiveData.value = it }
    }

    fun loadIncome() {
        // Paging data is reset before the trigger so that the new first-page request starts from
        // cleared load-more state.
        resetLoadMoreData()
        loadIncomeAction.call()
    }

    fun loadMore() {
        loadMoreAction.call()
    }

    fun loadIncomeDetail(detailId: Int) {
        loadIncomeDetailAction.value = detailId
    }
}
