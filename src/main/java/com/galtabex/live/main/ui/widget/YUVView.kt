package com.galtabex.live.main.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.view.TextureView
import android.view.ViewGroup
import com.galtabex.live.model.proto.message.Size
import java.nio.ByteBuffer

/**
 * Shows decoded I420 video frames: each frame is turned into a bitmap and drawn over the whole
 * view; setVideoSize fits the view into its parent at the video's aspect. A frame whose buffer is
 * shorter than width * height * 3 / 2 goes to the error callback instead.
 */
class YUVView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs) {

    private var frame: Bitmap? = null
    private var pixels = IntArray(0)
    private var errorCallback: (() -> Unit)? = null

    fun setErrorCallback(callback: () -> Unit) {
        errorCallback = callback
    }

    fun renderFrame(data: ByteBuffer, width: Int, height: Int) {
        if (width <= 0 || height <= 0 || data.remaining() < width * height * 3 / 2) {
            errorCallback?.invoke()
            return
        }
        val bitmap = frame?.takeIf { it.width == width && it.height == height }
            ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { frame = it }
        if (pixels.size != width * height) pixels = IntArray(width * height)
        i420ToArgb(data.duplicate(), width, height, pixels)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        refresh()
    }

    /** Draws the last frame again (after the view was shown or resized). */
    fun refresh() {
        val bitmap = frame ?: return
        val canvas = lockCanvas() ?: return
        try {
            canvas.drawBitmap(bitmap, null, Rect(0, 0, width, height), null)
        } finally {
            unlockCanvasAndPost(canvas)
        }
    }

    /** Fits the view into its parent at [size]'s aspect: 640x480 in 1920x1080 gives 1440x1080. */
    fun setVideoSize(size: Size) {
        val parent = parent as? ViewGroup ?: return
        if (size.w <= 0 || size.h <= 0 || parent.width == 0 || parent.height == 0) return
        val params = layoutParams
        if (size.h / size.w > parent.height.toFloat() / parent.width) {
            params.height = parent.height
            params.width = (parent.height * size.w / size.h).toInt()
        } else {
            params.width = parent.width
            params.height = (parent.width * size.h / size.w).toInt()
        }
        layoutParams = params
    }

    private fun i420ToArgb(data: ByteBuffer, width: Int, height: Int, out: IntArray) {
        val base = data.position()
        val uStart = base + width * height
        val vStart = uStart + width * height / 4
        for (y in 0 until height) {
            for (x in 0 until width) {
                val yy = (data.get(base + y * width + x).toInt() and 0xff) - 16
                val chroma = (y / 2) * (width / 2) + x / 2
                val u = (data.get(uStart + chroma).toInt() and 0xff) - 128
                val v = (data.get(vStart + chroma).toInt() and 0xff) - 128
                val c = 1.164f * yy
                val r = (c + 1.596f * v).toInt().coerceIn(0, 255)
                val g = (c - 0.392f * u - 0.813f * v).toInt().coerceIn(0, 255)
                val b = (c + 2.017f * u).toInt().coerceIn(0, 255)
                out[y * width + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
    }
}
