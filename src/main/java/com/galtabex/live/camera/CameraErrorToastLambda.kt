/*
 * A no-argument function object that shows a long toast with fixed text each time it is invoked.
 */
package com.galtabex.live.camera

import android.content.Context
import android.widget.Toast

internal class CameraErrorToastLambda(private val context: Context) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context,"相机异常",Toast.LENGTH_LONG).show()
    }
}
