/*
 * Draws a list of incoming drawing messages (lines, text and wipe areas) over the view, scaling
 * coordinates from a design space 4000 units wide to the measured width. Each add or clear call
 * changes mDrawList on a single-thread dispatcher and calls postDraw. After 50 ms, postDraw clears
 * mCachedBitmap and replays every item in order. invalidateImage then waits another 50 ms on the
 * main thread, copies that result into mBitmap and invalidates, and onDraw blits mBitmap. Bitmaps
 * exist only once onMeasure sees a new non-zero size, so nothing is shown before then.
 */
package com.galtabex.live.main.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.galtabex.live.Logger2
import com.galtabex.live.R
import com.galtabex.live.log.doLog
import com.galtabex.live.model.proto.message.DownDrawLine
import com.galtabex.live.model.proto.message.DownDrawText
import com.galtabex.live.model.proto.message.DownWipeLineArea
import com.galtabex.live.model.proto.message.Point

import java.util.ArrayList
import java.util.concurrent.Executors

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DrawView : View {
    companion object {
        private var TAG = DrawView::class.java.simpleName
        /**
         * Incoming coordinates use this design space, but only designWidth sets mScale, so y
         * values are scaled by the same factor as x.
         */
        val designHeight = 3000
        val designWidth = 4000
    }

    // Drawing runs on its own single thread.
    val coroutineContext: CoroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    // Scale from the design width to the measured view width.
    private var mScale: Float = 1.0f
    private val mCachedCanvas = Canvas()
    /**
     * The drawing thread replays the list into mCachedBitmap, and mBitmap is the copy filled on
     * the main thread that onDraw reads.
     */
    private var mCachedBitmap: Bitmap? = null
    private var mBitmap: Bitmap? = null
    private var mLinePaint = Paint()
    private var mTextPaint = TextPaint()

    private val clearPaint = Paint()

    /**
     * Holds DownDrawLine, DownDrawText and DownWipeLineArea items in arrival order; replay order
     * matters because a wipe erases only what earlier items drew.
     */
    private val mDrawList = ArrayList<Any>()

    /**
     * Each new request cancels the pending job first, so a burst of calls produces one render.
     */
    var updateJob: Job? = null
    var drawJob: Job? = null

    private var textSize: TextSize? = null
    private var useLines = false

    /**
     * Width the bitmaps were last built for; resetting it to 0 forces a rebuild on the next
     * measure.
     */
    private var currWidth: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs on the drawing thread so the bitmap swap is ordered with list changes and replays.
        GlobalScope.launch(coroutineContext) {
            if (currWidth != measuredWidth && measuredWidth != 0 && measuredHeight != 0) {
                currWidth = measuredWidth
                // For example, a 1000 px wide view gives 0.25, so design x 2000 lands at 500 px.
                val scale = measuredWidth.toFloat() / designWidth
                if (scale != 0.0f) {
                    Logger2.log(TAG, "height:$measuredHeight measuredWidth:$measuredWidth")
                    mScale = scale
                    textSize?.updateScale(mScale)
                    mCachedBitmap  = null
                    mBitmap  = null
                    // New bitmaps start empty, so forceUpdate must replay the whole list into
                    // them.
                    mBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                    mCachedBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                    mCachedCanvas.setBitmap(mCachedBitmap)
                    forceUpdate()
                }
            }
        }
    }

    private fun forceUpdate() {
        GlobalScope.launch(coroutineContext) {
            postDraw()
        }
    }

    init {
        initPaints()
    }

    private fun initPaints() {
        mLinePaint.apply {
            color = Color.RED
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.live_line_width).toFloat()
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        mTextPaint.apply {
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.live_line_width).toFloat()
            color = Color.RED
            isAntiAlias = true
        }
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        // Built with the initial scale of 1.0; onMeasure later passes the real scale through
        // updateScale.
        textSize = TextSize(context, mScale)

        // On API 19 and above, drawLine uses drawLines; below that it builds a Path.
        useLines = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    }

    /**
     * Debounces: three adds within 50 ms cancel each other's jobs and lead to a single full
     * replay.
     */
    private fun postDraw() {
        drawJob?.cancel()
        drawJob = GlobalScope.launch(coroutineContext) {
            delay(50)

            this@DrawView::class.java.name.doLog("Draw start")
            if (mDrawList.size > 0) {
                // Every pass redraws all items, so the cache is wiped first; an empty list just
                // leaves it transparent.
                mCachedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                for (obj in mDrawList) {
                    if (obj is DownDrawLine) {
                        drawLine(mCachedCanvas, obj)
                    } else if (obj is DownDrawText) {
                        drawText(mCachedCanvas, obj)
                    } else if (obj is DownWipeLineArea) {
                        drawWipeLineArea(mCachedCanvas, obj)
                    }
                }
            } else {
                mCachedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            }
            this@DrawView::class.java.name.doLog("Draw end")

            // Hands the finished frame to the main thread.
            invalidateImage()
        }
    }

    fun invalidateImage() {
        this::class.java.name.doLog("invalidateImage")
        updateJob?.cancel()
        updateJob = GlobalScope.launch(Dispatchers.Main) {
            delay(50)

            this@DrawView::class.java.name.doLog("real draw")

            // Null before the first measure or after detach, in which case nothing is copied or
            // invalidated.
            val cachedBitmap = mCachedBitmap
            if (cachedBitmap != null) {
                // Clears mBitmap and then copies the cached frame over it, so pixels erased by
                // wipes also disappear from the shown image.
                val cachedCanvas = Canvas().apply {
                    setBitmap(mBitmap)
                }
                cachedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                cachedCanvas.drawBitmap(cachedBitmap, 0f, 0f, mLinePaint)

                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = mBitmap
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0f, 0f, mLinePaint)
        }
    }

    /**
     * Cancels pending jobs and drops both bitmaps. mDrawList is kept, and currWidth is reset so
     * the next onMeasure rebuilds the bitmaps and replays it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateJob?.cancel()
        drawJob?.cancel()
        mCachedBitmap = null
        mBitmap = null
        currWidth = 0
    }

    fun clearAll() {
        GlobalScope.launch(coroutineContext) {
            mDrawList.clear()
            postDraw()
        }
    }

    /**清除除了此widgetId的数据*/
    fun clear(widgetId: String) {
        // Wipe areas are never removed here. An item is only one type, so each step removes it at
        // most once.
        GlobalScope.launch(coroutineContext) {
            val iterator = mDrawList.iterator()
            while (iterator.hasNext()) {
                val drawItem = iterator.next()
                if (drawItem is DownDrawText && drawItem.widgetId != widgetId) {
                    iterator.remove()
                }

                if (drawItem is DownDrawLine && drawItem.widgetId != widgetId) {
                    iterator.remove()
                }
            }
            forceUpdate()
        }
    }

    /**
     * Each point clears a square wipeWidth wide centred on it; point (100,200), wipeWidth 40 and
     * scale 0.25 give Rect(20,45,30,55).
     */
    private fun drawWipeLineArea(canvas: Canvas, area: DownWipeLineArea) {
        val pointsList = area.pointsList
        val radius = area.wipeWidth

        pointsList.forEach {
            canvas.apply {
                // save and restore stop each point's clip from narrowing the clips of later
                // points.
                save()
                clipRect(Rect(((it.x - radius / 2) * mScale).toInt(), ((it.y - radius / 2) * mScale).toInt(), ((it.x + radius / 2) * mScale).toInt(), ((it.y + radius / 2) * mScale).toInt()))
                drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                restore()
            }
        }

    }

    private fun drawText(canvas: Canvas, text: DownDrawText) {
        val bbWidth: Float
        // Font size comes from TextSize, and bbWidth is then the factor that stretches the
        // measured text to the box width. A box 800 wide at scale 0.25 is 200 px, so text
        // measuring 100 px gives a factor of 2.
        mTextPaint.textSize = textSize?.getTextSizeForText(text) ?: 0f
        // Calculate scale.
        bbWidth = text.normalSize.w * mScale / mTextPaint.measureText(text.text)
        // Start at left bottom of max rectangle (scaled to canvas size).
        val left = text.startPoint.x * mScale
        val start: Float
        // With a box height, the baseline sits at the box bottom, raised by the scaled font
        // bottom. Without one, it sits one text size below the start point.
        if (text.normalSize.h > 0) {
            start = text.startPoint.y * mScale + text.normalSize.h * mScale - mTextPaint.fontMetrics.bottom * bbWidth
        } else {
            start = text.startPoint.y * mScale + mTextPaint.textSize
        }

        canvas.save()
        // Move to start point.
        canvas.translate(left, start)
        // Scale to fit the bounding box.
        if (bbWidth != 0f) {
            canvas.scale(bbWidth, bbWidth)
        }
        canvas.drawText(text.text, 0f, 0f, mTextPaint)
        canvas.restore()
    }

    private fun drawLine(canvas: Canvas, line: DownDrawLine) {
        // Without a custom width, the shared paint is used with its unscaled dimen width, and the
        // round cap and join set below then stay on it.
        var mLinePaint = this.mLinePaint
        val pointsList = line.pointsList
        //颜色是否自定义
        if (line.lineWidth != 0f) {
            mLinePaint = Paint()
            val color = line.color
            // Alpha is forced to 255, so custom-coloured lines are always opaque.
            mLinePaint.color = Color.argb(255, color.r, color.g, color.b)
            mLinePaint.strokeWidth = line.lineWidth * mScale
            mLinePaint.style = Paint.Style.STROKE
            mLinePaint.isAntiAlias = true
        }
        mLinePaint.strokeCap = Paint.Cap.ROUND
        mLinePaint.strokeJoin = Paint.Join.ROUND

        if (useLines) {
            // drawLines takes separate segments as pairs of points, so interior points are
            // doubled: A,B,C becomes A,B,B,C, which gives segments AB and BC.
            val points = ArrayList<Point>()
            for (i in 0 until pointsList.size) {
                if (i == 0 || i == pointsList.size - 1) {
                    points.add(pointsList[i])
                } else {
                    points.add(pointsList[i])
                    points.add(pointsList[i])
                }
            }

            val pts = FloatArray(points.size * 2)
            // Flattens the points into x at even indices and y at odd indices, each multiplied by
            // mScale.
            for (i in 0 until points.size * 2 step 2) {
                pts[i] = points[i / 2].x * mScale
                pts[i + 1] = points[i / 2].y * mScale
            }
            canvas.drawLines(pts, mLinePaint)

        } else {
            // The fallback connects the same points as a single path.
            val path = Path()
            for (i in 0 until pointsList.size) {
                if (i == 0) {
                    path.moveTo(pointsList[i].x * mScale, pointsList[i].y * mScale)
                } else {
                    path.lineTo(pointsList[i].x * mScale, pointsList[i].y * mScale)
                }
            }
            canvas.drawPath(path, mLinePaint)
        }
    }

    /**
     * A null line is ignored. Otherwise the line is appended on the drawing thread and a redraw is
     * scheduled.
     */
    fun addLine(line: DownDrawLine?) {
        this::class.java.name.doLog("addLine")
        line?.let {
            GlobalScope.launch(coroutineContext) {
                mDrawList.add(line)
                postDraw()
            }
        }
    }

    fun addText(text: DownDrawText?) {
        this::class.java.name.doLog("addText")
        text?.let {
            GlobalScope.launch(coroutineContext) {
                mDrawList.add(text)
                postDraw()
            }
        }
    }

    /**
     * Appended after the existing items, so it erases only items drawn before it in the replay.
     */
    fun addClearRect(area: DownWipeLineArea) {
        this::class.java.name.doLog("addClearRect")
        GlobalScope.launch(coroutineContext) {
            mDrawList.add(area)
            postDraw()
        }
    }
}
