package com.zenletia.galtabex.lesson.afterClass.ui

import androidx.lifecycle.Observer

/** Observer that ignores the result of opening the player. */
class NoOpObserver<T> : Observer<Boolean> {
    override fun onChanged(canPlay: Boolean?) = Unit

    companion object {

        val instance: NoOpObserver<Any> = NoOpObserver()

    }
}
