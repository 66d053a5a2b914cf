package com.galtabex.live.model.livedomain.datasource.archive

import com.galtabex.live.log.log
import io.reactivex.functions.Consumer

object IndexErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Only a fixed message is logged; the throwable is dropped.
        IndexUtil.log("index error")
    }
}
