/*
 * A GLSurfaceView that draws YUV frames through a YUVFrameRender and resizes itself so the video
 * fits inside its parent. update passes frame bytes to the renderer. updateSize stores the frame
 * size and then, on the main thread, asks EventTracker.measure for a size fitted to the parent and
 * writes it into the layout params. updateVideoSize re-applies the stored size. Resizing needs the
 * view to be attached to a ViewGroup parent with layoutParams already set.
 */
package com.galtabex.live.ui.widget

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.ViewGroup

import com.galtabex.live.model.proto.message.Size
import com.galtabex.live.log.EventTracker
import com.galtabex.live.log.FrameSize

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class YUVView(context: Context, attrs: AttributeSet) : GLSurfaceView(context, attrs) {
    /**
     * The field is nullable and reassignable, but update dereferences it with !!, so setting it to
     * null makes the next update throw.
     */
    var yuvRender: YUVFrameRender? = YUVFrameRender(this)
    var videoSize: FrameSize? = null
    fun update(yuvData: ByteArray, w: Int, h: Int) {
        yuvRender!!.update(yuvData, w, h)
    }

    /**
     * This does nothing until updateSize has stored a size.
     */
    fun updateVideoSize() {
        videoSize?.let {
            val size =
                com.galtabex.live.model.proto.message.Size.newBuilder().setW(it.width().toFloat())
                    .setH(it.height().toFloat()).build()
            updateSize(size)
        }
    }

    fun updateSize(size: Size) {
        // Float sizes are truncated, so a width of 1279.9 becomes 1279.
        val frameSize = FrameSize(size.w.toInt(), size.h.toInt())
        videoSize = frameSize
        // Resize the view on the main thread to fit the video inside the parent
        GlobalScope.launch(Dispatchers.Main) {
            // If the view is detached when the coroutine runs, parent is null and this cast
            // throws.
            val parent1 = parent as ViewGroup
            EventTracker.log(
                this@YUVView.javaClass.name,
                "originWidth:${measuredWidth} originHeight:${measuredHeight} layoutParams:${this@YUVView.layoutParams.width} ${this@YUVView.layoutParams.height} parent:${parent1.width}"
            )
            // The field is read when the coroutine runs, so two quick updateSize calls both resize
            // to the latest size.
            videoSize?.let { videoSize ->
                val measureSize = EventTracker.measure(
                    FrameSize(parent1.width, parent1.height),
                    FrameSize(videoSize.width(), videoSize.height())
                )
                EventTracker.log(this@YUVView.javaClass.name, "measureSize:$measureSize")
                val params = this@YUVView.layoutParams
                params.height = measureSize.height()
                params.width = measureSize.width()
                setLayoutParams(params)
                requestLayout()
                EventTracker.log(
                    this@YUVView.javaClass.name,
                    "measureheight:${measureSize.height()} width:${measureSize.width()} measuredWidth:$measuredWidth measuredHeight:$measuredHeight"
                )
            }
        }
    }
}
