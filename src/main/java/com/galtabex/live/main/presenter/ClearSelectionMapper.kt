/*
 * RxJava mapper that sets selected to false and returns the same AnswerItem instance, mutating it
 * rather than copying it.
 */
package com.galtabex.live.main.presenter

import com.galtabex.live.model.bean.AnswerItem
import io.reactivex.functions.Function

object ClearSelectionMapper : Function<AnswerItem, AnswerItem> {
    override fun apply(answerItem: AnswerItem): AnswerItem {
        answerItem.selected = false
        return answerItem
    }
}
