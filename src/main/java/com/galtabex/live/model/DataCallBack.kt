package com.galtabex.live.model

/** Receives one result of type D. */
fun interface DataCallBack<D> {
    fun accept(o: D)
}
