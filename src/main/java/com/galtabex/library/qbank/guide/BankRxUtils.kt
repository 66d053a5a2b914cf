/*
 * Runs a blocking job on an IO thread and passes its single result or its error to callbacks on
 * the Android main thread, with JSON file saving and loading built on it. createRxSubscribe calls
 * getData inside a Flowable, switches threads through SchedulerTransformer, then hands the value
 * to setData, or logs the throwable and hands it to onError. One Gson instance serves both
 * directions.
 */
package com.galtabex.library.qbank.guide

import com.google.gson.GsonBuilder
import com.galtabex.library.base.color.FileUtils
import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.qbank.constant.BankInitializer
import com.galtabex.library.qbank.network.BankSuperRetrofit
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object BankRxUtils {
    val TAG = "RxUtils"
    val gson = GsonBuilder().create()

    fun <T> createRxSubscribe(
            subscribeProcess: ResultCallback<T>
    ) {
        // Exceptions thrown by getData go to the error consumer, not to the caller; with only one
        // item emitted, BUFFER never holds more than that item.
        Flowable.create(ProcessObservable(subscribeProcess), BackpressureStrategy.BUFFER)
                .compose(flowableApplyScheduler()).subscribe(ProcessNextObserver(subscribeProcess), ProcessErrorObserver(subscribeProcess))
    }

    /**
     * The unchecked cast holds because the transformer only moves work between threads and never
     * touches items, so one instance serves every element type.
     */
    fun <D> flowableApplyScheduler(): FlowableTransformer<D, D> = SchedulerTransformer as FlowableTransformer<D, D>

    object SchedulerTransformer : FlowableTransformer<Any, Any> {
        override fun apply(upstream: Flowable<Any>): Flowable<Any> {
            // getData runs on the IO pool, while setData and onError run on the main thread.
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    class ProcessObservable<T>(private val callback: ResultCallback<T>) : FlowableOnSubscribe<T> {

        override fun subscribe(emitter: FlowableEmitter<T>) {
            // Emits exactly once and never calls onComplete; a null from getData makes RxJava 2
            // take the error path instead of reaching setData.
            emitter.onNext(callback.getData())
        }
    }

    private class ProcessNextObserver<T>(private val callback: ResultCallback<T>) : ValueConsumer<T>() {
        override fun handleValue(value: T) {
            callback.setData(value)
        }
    }

    private class ProcessErrorObserver(private val callback: ResultCallback<*>) : ValueConsumer<Throwable>() {
        override fun handleValue(throwable: Throwable) {
            TagLogger.error(TAG, throwable.toString())
            callback.onError(throwable)
        }
    }

    fun <T> saveBeanToFile(data: T, fileName: String) = createRxSubscribe(SaveBeanSubscribe(data, fileName))

    private class SaveBeanSubscribe(private val data: Any?, private val fileName: String) : ResultCallback<Boolean> {
        override fun getData(): Boolean {
            val json = gson.toJson(data)
            // The Boolean returned here is what setData logs; nothing reaches the caller of
            // saveBeanToFile.
            return FileUtils.writeFile(BankInitializer.application, json, fileName)
        }

        override fun onError(throwable: Throwable) {
            TagLogger.info(TAG, "save file fail $throwable")
        }

        override fun setData(data: Boolean) {
            logSaveResult(data)
        }

        private fun logSaveResult(success: Boolean) = TagLogger.info(TAG, "save file result = $success")
    }

    fun <T> readBeanFromFile(fileName: String, clazz: Class<T>, listener: BankSuperRetrofit.Callback<T>) = createRxSubscribe(ReadBeanSubscribe(fileName, clazz, listener))

    private class ReadBeanSubscribe<T>(private val fileName: String, private val clazz: Class<T>,
                                       private val listener: BankSuperRetrofit.Callback<T>) : ResultCallback<T> {
        override fun getData(): T = gson.fromJson<T>(FileUtils.readFile(BankInitializer.application, fileName), clazz)

        override fun onError(throwable: Throwable) {
            // Every failure, including a parse error or a null result, is reported as code -1 with
            // an empty message.
            listener.onFail(-1, "")
        }

        override fun setData(data: T) {
            listener.onSuccess(data, 0L)
        }
    }

}
