package com.zenletia.galtabex.common.network.base

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The result of one request. It holds the request's subscription and disposes of it once the last
 * observer goes away.
 */
class RequestResultLiveData<D> : MutableLiveData<D>() {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onInactive() {
        super.onInactive()
        if (!hasObservers()) {
            disposables.clear()
        }
    }
}
