/*
 * Scans a stream of live actions for the latest start or end marker at or before startTl and
 * answers start/end questions from it; subclasses supply startId, endId and result.
 */
package com.galtabex.live.model.livedomain.datasource.chipplayback

import com.galtabex.live.model.bean.LiveAction
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

abstract class AbsSignalFinder(
    val normalActions: LiveAction<*>,
    val allSignal: Observable<LiveAction<*>>,
    val startTl: Int//开始timeline
) : ISignalFinder {

    override fun isStart(): Single<Boolean> {
        return findLastStartOrEnd().filter { it.protocolId == startId }.isEmpty
    }

    override fun findLastStartOrEnd(): Maybe<LiveAction<*>> {
        // Every matching start/end action needs a non-null basePb, or the stream errors; with no
        // match the Maybe completes empty.
        return allSignal
                .filter { (it.protocolId == startId || it.protocolId == endId) && it.basePb!!.timeLine <= startTl }
                .lastElement()
    }

    override fun isEnd(): Single<Boolean> {
        return findLastStartOrEnd().filter { it.protocolId == endId }.isEmpty
    }
}
