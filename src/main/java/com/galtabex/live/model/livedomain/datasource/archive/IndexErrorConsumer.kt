package com.galtabex.live.model.livedomain.datasource.archive

import com.galtabex.live.log.log
import io.reactivex.functions.Consumer

object IndexErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // The throwable is included in the logged message.
        IndexUtil.log("index error: $t")
    }
}
