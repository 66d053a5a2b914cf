/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing each clicked view straight to it.
 */
package com.galtabex.live.camera

import android.view.View

class FunctionClickListener : View.OnClickListener {
    private val listener: (View) -> Unit
    constructor(listener: (View) -> Unit) : super() {
        this.listener = listener
    }

    override fun onClick(v: View) {
        listener.invoke(v)
    }
}
