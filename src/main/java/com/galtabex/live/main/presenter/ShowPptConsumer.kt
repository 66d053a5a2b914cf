/*
 * Consumer that only logs each DownPPTPage through Logger2 under PlayerPresenter.logTag; it
 * displays nothing itself.
 */
package com.galtabex.live.main.presenter

import com.galtabex.live.Logger2
import com.galtabex.live.model.proto.message.DownPPTPage
import io.reactivex.functions.Consumer

object ShowPptConsumer : Consumer<DownPPTPage> {
    override fun accept(downPPTPage: DownPPTPage) {
        Logger2.log(PlayerPresenter.logTag, "show ppt = $downPPTPage")
    }
}
