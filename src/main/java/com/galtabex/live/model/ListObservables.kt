/*
 * Flattens an Observable of lists into one that emits every element of each emitted list.
 */
package com.galtabex.live.model

import io.reactivex.Observable

fun <T> Observable<ArrayList<T>>.fromArrayList(): Observable<T> {
    return this.flatMap { Observable.fromIterable(it) }
}

fun <T> Observable<List<T>>.fromList(): Observable<T> {
    return this.flatMap { Observable.fromIterable(it) }
}
