/*
 * RxJava Predicate that passes an AnswerItem only when its selected flag is true.
 */
package com.galtabex.live.main.presenter

import com.galtabex.live.model.bean.AnswerItem
import io.reactivex.functions.Predicate

object SelectedAnswerPredicate : Predicate<AnswerItem> {
    override fun test(answerItem: AnswerItem): Boolean {
        return answerItem.selected
    }
}
