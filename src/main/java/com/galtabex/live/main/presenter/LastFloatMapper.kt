/*
 * Maps a list of floats to an Observable emitting only its last element; an empty list completes
 * without emitting.
 */
package com.galtabex.live.main.presenter

import io.reactivex.Observable
import io.reactivex.functions.Function

object LastFloatMapper : Function<List<Float>, Observable<Float>> {
    override fun apply(floats: List<Float>): Observable<Float> {
        return Observable.fromIterable(floats)
                .lastElement().toObservable()
    }
}
