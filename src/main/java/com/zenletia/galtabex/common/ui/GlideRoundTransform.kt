/*
 * Glide bitmap transformation that draws the input through a shader into a same-sized bitmap whose
 * corners are rounded by a radius given in dp. The radius is fixed at construction and feeds both
 * drawing and the cache id.
 */
package com.zenletia.galtabex.common.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Glide 圆角 工具类.
 */
class GlideRoundTransform @JvmOverloads constructor(context: Context, dp: Int = 4) : BitmapTransformation(context) {

    /**
     * Pixels from dp via the system display density; for example density 3 and the default 4 dp
     * give 12f.
     */
    private val radius: Float = Resources.getSystem().displayMetrics.density * dp

    /**
     * The rounded radius is part of the id, so Glide caches each radius separately; a 12f radius
     * appends "12" to the class name.
     */
    override fun getId(): String = GlideRoundTransform::class.java.name + Math.round(radius)

    companion object {
        // Radius of the most recently constructed transform; each instance draws and builds its
        // cache id with its own radius.
        var cornerRadius = 0f

        private fun createRoundBitmap(pool: BitmapPool, bitmap: Bitmap?, radius: Float): Bitmap? {
            var bitmapInner = bitmap ?: return null
            // A bitmap of the same size from the pool is reused when available; otherwise a new
            // ARGB_8888 one is allocated.
            var result: Bitmap? = pool[bitmapInner.width, bitmapInner.height, Bitmap.Config.ARGB_8888]
            if (result == null) {
                result = Bitmap.createBitmap(bitmapInner.width, bitmapInner.height, Bitmap.Config.ARGB_8888)
            }
            val canvas = Canvas(result)
            val paint = Paint()
            // CLAMP tiling with no shader matrix maps each source pixel to the same coordinates,
            // so the image fills the rect unscaled.
            paint.shader = BitmapShader(bitmapInner, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP)
            paint.isAntiAlias = true
            val rectF = RectF(0f, 0f, bitmapInner.width.toFloat(), bitmapInner.height.toFloat())
            // Only the rounded rect is painted; on a newly created bitmap the cut corners stay
            // transparent.
            canvas.drawRoundRect(rectF, radius, radius, paint)
            return result
        }
    }

    /**
     * 传入dp值 进行圆角预处理
     *
     * @param context 上下文
     * @param dp      dp
     */
    init {
        cornerRadius = radius
    }

    /**
     * outWidth and outHeight are ignored; the result always has the input bitmap's size.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        return createRoundBitmap(pool, toTransform, radius)
    }

}
