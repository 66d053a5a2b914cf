/*
 * Glide transformation that takes the largest centred square, reuses a pooled bitmap when one is
 * free, and paints the square through a clamped shader as an antialiased circle. outWidth and
 * outHeight are not used.
 */
package com.galtabex.classroom.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/** Crops a teacher's avatar to the circle inside its centred square. */
internal class CircleCropTransformation(context: Context) : BitmapTransformation(context) {

    /**
     * The class name is the cache key, so every instance shares cached results.
     */
    override fun getId(): String = CircleCropTransformation::class.java.name

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val size = Math.min(toTransform.width, toTransform.height)
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
                ?: Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(Matrix().apply {
            // For a 400 by 300 source, size is 300 and the shift is (-50, 0), so source columns 50
            // to 349 fill the square.
            setTranslate(-(toTransform.width - size) / 2f, -(toTransform.height - size) / 2f)
        })
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = shader
        val radius = size / 2f
        // The centre and radius are both size/2, so the circle touches all four edges of the
        // square.
        Canvas(result).drawCircle(radius, radius, radius, paint)
        return result
    }
}
