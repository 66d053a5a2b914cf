/*
 * Moves work off the main thread with RxJava 2. subscribeCallback runs a ResultCallback's provide
 * on the io scheduler and returns its value or error to the same callback on the Android main
 * thread, using ioMainFlowableTransformer for the thread switch. ioMainSingleTransformer applies
 * the same io-then-main switch to an Observable.
 */
package com.zenletia.galtabex.util;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.common.network.base.CommonConsumer;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import org.reactivestreams.Publisher;

public class RxUtils {

    /**
     * Emits the single value from provide through onNext. Flowable.create catches an exception
     * thrown by provide and passes it to the error consumer, which logs it and then calls onError
     * on the main thread. A null from provide is not a valid RxJava 2 item, so it also takes the
     * error path.
     */
    public static <T> void subscribeCallback(ResultCallback<T> callback) {
        Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) {
                emitter.onNext(callback.provide());
            }
        }, BackpressureStrategy.BUFFER)
                .compose(RxUtils.<T>ioMainFlowableTransformer())
                .subscribe(new CommonConsumer<T>() {
                    @Override
                    protected void handleResult(T t) {
                        callback.onSuccess(t);
                    }
                }, new CommonConsumer<Throwable>() {
                    @Override
                    protected void handleResult(Throwable throwable) {
                        TagLogger.error("RxUtils", throwable.toString());
                        callback.onError(throwable);
                    }
                });
    }

    @NonNull
    public static <D> ObservableTransformer<D, D> ioMainSingleTransformer() {
        return new ObservableTransformer<D, D>() {
            @Override
            public ObservableSource<D> apply(@NonNull Observable<D> upstream) {
                // subscribeOn runs the upstream work on the io pool, and observeOn delivers items
                // and errors on the main thread, so downstream code may touch views.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <D> FlowableTransformer<D, D> ioMainFlowableTransformer() {
        return new FlowableTransformer<D, D>() {
            @Override
            public Publisher<D> apply(@NonNull Flowable<D> upstream) {
                // Same thread switch as ioMainSingleTransformer, for Flowable streams such as the
                // one built in subscribeCallback.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * Contract used by subscribeCallback: provide runs on an io thread, then onSuccess or onError
     * runs on the main thread.
     */
    public interface ResultCallback<R> {

        R provide();

        void onSuccess(R data);

        void onError(Throwable throwable);
    }

    /**
     * No-op implementation for callers that override only some methods. Because provide returns
     * null here, subscribeCallback would route it to onError, so a subclass used there must
     * override provide.
     */
    public static class EmptyResultCallback<R> implements ResultCallback<R> {

        @Override
        public R provide() {
            return null;
        }

        @Override
        public void onSuccess(R data) {
        }

        @Override
        public void onError(Throwable throwable) {
        }
    }
}
