/*
 * Converts 50 dp to pixels on the application context, as a lazy initializer function.
 */
package com.zenletia.galtabex.invite

import com.galtabex.library.base.color.DensityUtils
import com.zenletia.galtabex.KcApplicationDelegate

object CardWidthProvider : () -> Int {
    override fun invoke(): Int {
        return DensityUtils.dp2px(KcApplicationDelegate.instance, 50f)
    }
}
