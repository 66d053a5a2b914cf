/*
 * Converts dp to pixels for Java callers by delegating to DensityUtils.dp2px.
 */
package com.galtabex.library.base.util

import android.content.Context
import com.galtabex.library.base.color.DensityUtils

object DisplayUtils {
    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = DensityUtils.dp2px(context, dp)
}
