/*
 * Declares how to find start and end markers in a live action stream, with implementers supplying
 * the marker protocol ids.
 */
package com.galtabex.live.model.livedomain.datasource.chipplayback

import com.galtabex.live.model.bean.LiveAction
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface ISignalFinder {
    fun isStart(): Single<Boolean>
    fun isEnd(): Single<Boolean>
    val result: Observable<LiveAction<*>>
    fun findLastStartOrEnd(): Maybe<LiveAction<*>>
    val startId: Int
    val endId: Int
}
