/*
 * Each setValue raises pending, and every observer is wrapped so that only the first wrapped
 * observer to run clears it and receives the value.
 */
package com.galtabex.library.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 只通知一次的LiveData：每次设值后，页面上的观察者只收到一次（旋转屏幕等重新订阅时不会重发）
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    /** 无参数的触发 */
    fun call() {
        // Triggers observers with null as the value.
        value = null
    }
}
