/*
 * Converts dp and sp to pixels and back with the system Resources' display metrics; dpToPx,
 * dip2px, dipToPx, dp and dp2Pixels all return dp2px's result.
 */
package com.galtabex.library.base.color

import android.content.Context

/**
 * dp / sp 与像素的换算
 */
object DensityUtils {

    // The screen's metrics, which need no context: callers may convert before their activity is attached.
    private fun density(context: Context?) = android.content.res.Resources.getSystem().displayMetrics.density

    private fun scaledDensity(context: Context?) = android.content.res.Resources.getSystem().displayMetrics.scaledDensity

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at density
     * 2.75 gives 27.5 + 0.5, so 28px.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = (dp * density(context) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dipToPx(context: Context?, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dp(context: Context?, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dp2Pixels(context: Context?, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun sp2px(context: Context?, sp: Float): Int = (sp * scaledDensity(context) + 0.5f).toInt()

    /**
     * Unlike sp2px, this keeps the fraction; px2sp divides by the same scaled density.
     */
    @JvmStatic
    fun spToPx(context: Context?, sp: Float): Float = sp * scaledDensity(context)

    @JvmStatic
    fun px2sp(context: Context?, px: Float): Float = px / scaledDensity(context)
}
