/*
 * RxJava function that wraps a DownPPTPage in Observable.just, which emits that single page and
 * then completes.
 */
package com.galtabex.live.main.presenter

import com.galtabex.live.model.proto.message.DownPPTPage
import io.reactivex.Observable
import io.reactivex.functions.Function

object PptPageToObservable : Function<DownPPTPage, Observable<DownPPTPage>> {
    override fun apply(downPPTPage: DownPPTPage): Observable<DownPPTPage> {
        return Observable.just(downPPTPage)
    }
}
