/*
 * Keeps one tomato record, taken from the intent's serialized extra or a fresh AddTomatoBody.
 * start() begins it, and addTomato ends and uploads it, skipping bodies whose activityId is "-1".
 */
package com.zenletia.galtabex.common.tomato

import com.galtabex.library.base.viewmodel.BaseViewModel

class TomatoViewModel : BaseViewModel() {

    val signInPushBody by lazy {
        (intent?.getSerializableExtra("KEY_TOMATO_PUSH_BODY") as? AddTomatoBody) ?: AddTomatoBody()
    }

    fun start() {
        signInPushBody.start()
    }

    fun addTomato(tomatoAddListener: TomatoAddListener) {
        if (signInPushBody.activityId == "-1"){
            return
        }
        signInPushBody.end()
        TomatoRepository.addTomato(signInPushBody, tomatoAddListener)
    }
}
