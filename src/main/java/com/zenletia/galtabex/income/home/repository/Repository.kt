/*
 * Loads income data over the network with RxJava and exposes each request as LiveData of DataWrap
 * states. loadIncome and loadIncomeDetail set a loading value synchronously, then run the request
 * on the io scheduler and deliver the result on the main thread. loadRecords sets no loading value
 * and posts its result instead. Each call builds a new LiveData, so callers must observe the
 * instance it returns.
 */
package com.zenletia.galtabex.income.home.repository

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.common.orElse
import com.zenletia.galtabex.common.oss.RequestHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class Repository {

    fun loadIncome(): LiveData<DataWrap<Pair<Income, CommonListEntity<IncomeRecord>>>> {
        val liveData = MutableLiveData<DataWrap<Pair<Income, CommonListEntity<IncomeRecord>>>>()
        // send initial value
        liveData.value = DataWrap.loading()
        // Zip emits only when both the summary and the first page of 12 records arrive; if either
        // request fails, or its data is null and the !! in map throws, the error branch runs.
        Single.zip(RequestHelper.getCommonRequest().getIncome().map { t -> t.data!! },
                RequestHelper.getCommonRequest().getIncomeRecords(1, 12).map { t -> t.data!! },
                BiFunction<Income, CommonListEntity<IncomeRecord>, Pair<Income, CommonListEntity<IncomeRecord>>> { t1, t2 -> Pair(t1, t2) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ item ->
                    if (item.second.page.totalCount.orElse(0) == 0) {
                        liveData.value = DataWrap.empty(item)
                    } else {
                        // Stamps the page number as 1 to match the first-page request above.
                        item.second.page.pageNum = 1
                        liveData.value = DataWrap.success(item)
                    }
                }, {
                    liveData.value = DataWrap.error()
                })

        return liveData
    }

    fun loadIncomeDetail(detailId: Int): LiveData<DataWrap<IncomeDetail>> {
        val liveData = MutableLiveData<DataWrap<IncomeDetail>>()
        //send initial value
        liveData.value = DataWrap.loading()
        RequestHelper.getCommonRequest().getIncomeDetail(detailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { t -> t.data }
                .subscribe({
                    liveData.value = DataWrap.success(it!!)
                }, {
                    liveData.value = DataWrap.error()
                })
        return liveData
    }


    fun loadRecords(page: Int, pageSize: Int): LiveData<DataWrap<CommonListEntity<IncomeRecord>>> {
        val liveData = MutableLiveData<DataWrap<CommonListEntity<IncomeRecord>>>()
        // No observeOn here, so the callbacks may run off the main thread, which is why they use
        // postValue.
        RequestHelper.getCommonRequest()
                .getIncomeRecords(page, pageSize)
                .subscribeOn(Schedulers.io())
                .map { t -> t.data }
                .subscribe({
                    // Records the requested page on the entity so consumers know which page this
                    // list holds.
                    it?.page?.pageNum = page
                    liveData.postValue(DataWrap.success(it!!))
                }, {
                    liveData.postValue(DataWrap.error())
                })

        return liveData
    }
}
