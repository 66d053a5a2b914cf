/*
 * Fetches the withdrawal limits and history and submits a withdrawal, each call handing back a new
 * LiveData that the network response fills later. The two loaders go through BaseRequestHelper
 * with a ResultCallback and publish DataWrap states that begin with loading. The withdrawal builds
 * its own RxJava chain that decodes the raw response text into a BaseApi. Nothing is shared
 * between calls, so each observer sees only its own request.
 */
package com.zenletia.galtabex.income.withdraw.model

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.RequestHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class WithdrawRepository {

    fun loadConfig(): LiveData<DataWrap<WithdrawConfig>> {
        val liveData = MutableLiveData<DataWrap<WithdrawConfig>>()
        // setValue requires the main thread, so this method must be called there; observers see
        // the loading state before any result arrives.
        liveData.value = DataWrap.loading()
        BaseRequestHelper.sendRequestWithListener(
            RequestHelper.getCommonRequest().getWithdrawConfig(),
            object : ResultCallback<WithdrawConfig> {
                override fun onSuccess(data: WithdrawConfig) {
                    liveData.value = DataWrap.success(data)
                }

                override fun onFail(code: Int, message: String?) {
                    liveData.value = DataWrap.error()
                }
            }
        )
        return liveData
    }

    fun loadRecords(): LiveData<DataWrap<List<WithdrawRecord>>> {
        val liveData = MutableLiveData<DataWrap<List<WithdrawRecord>>>()
        liveData.value = DataWrap.loading()
        BaseRequestHelper.sendRequestWithListener(
            RequestHelper.getCommonRequest().getWithdrawRecords(),
            object : ResultCallback<CommonListEntity<WithdrawRecord>> {
                override fun onSuccess(data: CommonListEntity<WithdrawRecord>) {
                    // A null list and an empty list both map to the empty state, never to success
                    // with no items.
                    if (data.list.isNullOrEmpty()) {
                        liveData.postValue(DataWrap.empty(arrayListOf()))
                    } else {
                        val list = data.list?.toList() ?: emptyList()
                        liveData.postValue(DataWrap.success(list))
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    // The error state still carries an empty list, as the empty state does.
                    liveData.postValue(DataWrap.error(arrayListOf()))
                }
            }
        )
        return liveData
    }

    fun withdraw(money: String): LiveData<BaseApi<*>?> {
        val liveData = MutableLiveData<BaseApi<*>?>()
        // No loading state is emitted here. Any failure, from a missing body hitting the !! to
        // malformed JSON, leaves the LiveData set to null on the main thread, either through
        // onErrorReturn or through the error consumer.
        RequestHelper.getCommonRequest().withdrawMoney(money)
            .subscribeOn(Schedulers.io())
            // error responses carry a BaseApi body as well
            .map { if (it.isSuccessful) it.body() else it.errorBody() }
            .map { it!!.string() }
            .map { Gson().fromJson(it, BaseApi::class.java) }
            .onErrorReturn { null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ api: BaseApi<*>? ->
                liveData.value = api
            }, { liveData.value = null })
        return liveData
    }
}
