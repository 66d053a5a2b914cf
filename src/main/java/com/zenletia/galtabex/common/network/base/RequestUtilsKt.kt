/*
 * Turns one RxJava response into LiveData of DataWrap, subscribed on an io thread, with an
 * optional loading state posted first. The view-model helpers start a new request on each trigger
 * value and push every state into pageLiveData. They forward data only outside loading and error.
 * The paged variants also stamp the requested page number and report page success.
 */
package com.zenletia.galtabex.common.network.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Only the first emission is used; an empty source becomes a NoSuchElementException that reaches
 * the error branch.
 */
fun<D> Observable<BaseApi<D>>.request(showLoading: Boolean = true): LiveData<DataWrap<D>> =take(1).singleOrError().request(showLoading)

fun<D> Flowable<BaseApi<D>>.request(showLoading: Boolean = true): LiveData<DataWrap<D>> =take(1).singleOrError().request(showLoading)

fun <D> Single<BaseApi<D>>.request(showLoading: Boolean = true): LiveData<DataWrap<D>> {
    // Captured on the calling thread, because the io-thread callback would not show who made the
    // request.
    val throwable = getCallStack()
    val result = RequestResultLiveData<DataWrap<D>>()

    if (showLoading) {
        result.postValue(DataWrap.loading())
    }

    // The BaseApi wrapper is dropped here, so only its data field reaches the success callback.
    val disposable = subscribeOn(Schedulers.io())
            .map { it.data }
            .subscribe({
                // Paged payloads must go through requestPagedList; the exception carries the
                // captured caller stack as its cause.
                if (it is CommonListEntity<*>) {
                    throw UnsupportedOperationException("use requestPagedList(pageNumber) instead of request() for BaseApi<CommonListEntity<*>>", throwable)
                }
                result.postValue(DataWrap.success(it!!))
            }, {
                result.postValue(DataWrap.error(throwable = it))
            })
    result.addDisposable(disposable)

    return result
}

fun<D> Observable<BaseApi<CommonListEntity<D>>>.requestPagedList(pageNumber: Int, showLoading: Boolean = true): LiveData<DataWrap<CommonListEntity<D>>> =
        take(1).singleOrError().requestPagedList(pageNumber, showLoading)


fun<D> Flowable<BaseApi<CommonListEntity<D>>>.requestPagedList(pageNumber: Int, showLoading: Boolean = true): LiveData<DataWrap<CommonListEntity<D>>> =
        take(1).singleOrError().requestPagedList(pageNumber, showLoading)

/**
 * Unlike request, the whole data object is kept, and an empty or missing list is posted as
 * DataWrap.empty instead of success.
 */
fun <D> Single<BaseApi<CommonListEntity<D>>>.requestPagedList(pageNumber: Int, showLoading: Boolean = true): LiveData<DataWrap<CommonListEntity<D>>> {
    val result = RequestResultLiveData<DataWrap<CommonListEntity<D>>>()

    if (showLoading) {
        result.postValue(DataWrap.loading())
    }

    val disposable = subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val it = response.data
                // For example, pageNumber 3 sets pageNum to 3 whatever the server sent, which
                // transformPagedListRequest later reads back.
                it?.page?.pageNum = pageNumber
                if (it?.list?.isNotEmpty() == true) {
                    result.postValue(DataWrap.success(it))
                } else {
                    result.postValue(DataWrap.empty(it))
                }
            }, {
                result.postValue(DataWrap.error(throwable = it))
            })
    result.addDisposable(disposable)

    return result
}

/**
 * 转换为 LiveData 会丢失调用栈，[getCallStack] 用于获取调用位置栈信息
 */
private fun getCallStack(): Throwable {
    val throwable = Throwable()
    // Drops the two innermost frames, this helper and its direct caller, so the trace starts
    // nearer the request site.
    throwable.stackTrace = throwable.stackTrace.copyOfRange(2, throwable.stackTrace.size)
    return throwable
}

fun <P, D> BaseViewModel.transformRequest(
        trigger: LiveData<P>,
        transformer: (P) -> LiveData<DataWrap<D>>): LiveData<D> {

    return transformRequestWithCallback(trigger, transformer) {}
}

fun <P, D> BaseViewModel.transformRequestWithCallback(
        trigger: LiveData<P>,
        transformer: (P) -> LiveData<DataWrap<D>>,
        callback: (DataWrap<D>) -> Unit
): LiveData<D> {
    // Each new trigger value calls transformer and switches to its LiveData, so results of an
    // older request stop being forwarded.
    val synthetic = Transformations.switchMap(trigger) {
        val transform = transformer(it)
        return@switchMap transform
    }

    val mediatorLiveData = MediatorLiveData<D>()
    mediatorLiveData.addSource(synthetic) { result ->
        if (result == null) {
            return@addSource
        }

        val state = result.state
        // Every state reaches pageLiveData, so page status shows loading and error while the data
        // keeps its last value.
        pageLiveData.value = state

        // 加载中和出错时不更新数据
        if (state != PageLiveData.LOADING && state != PageLiveData.ERROR) {
            mediatorLiveData.value = result.data
        }

        callback(result)
    }

    return mediatorLiveData
}

fun <P, D> LoadMoreViewModel.transformPagedListRequest(
        trigger: LiveData<P>,
        transformer: (P) -> LiveData<DataWrap<CommonListEntity<D>>>): LiveData<CommonListEntity<D>> {

    return transformRequestWithCallback(trigger, transformer) {

        // Only a NORMAL wrap with data reports page success; a missing page gives pageNum 0.
        if (it.state == PageLiveData.NORMAL && it.data != null) {
            val data = it.data
            val page = data?.page
            val pageNum = data?.page?.pageNum ?: 0
            onRequestSuccess(page, pageNum)
        }
    }
}
