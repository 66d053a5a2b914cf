/*
 * RxJava Consumer that sets selected to false, in place, on each AnswerItem it receives.
 */
package com.galtabex.live.main.presenter

import com.galtabex.live.model.bean.AnswerItem
import io.reactivex.functions.Consumer

object ClearSelectedConsumer : Consumer<AnswerItem> {
    override fun accept(t: AnswerItem) {
        t.selected = false
    }
}
