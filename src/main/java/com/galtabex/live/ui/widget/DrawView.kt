/*
 * Renders a shared drawing surface from line, text and eraser messages, which are kept in one
 * ordered list and replayed onto an offscreen bitmap sized to the view. Coordinates in the
 * messages are scaled by the view width divided by a fixed reference width. Every public change is
 * launched as a coroutine on the main dispatcher: it edits the list, clears the cached canvas,
 * replays the whole list and calls invalidate, so onDraw only copies the bitmap. onMeasure creates
 * the bitmap when the measured width changes, and it is released on detach; onDraw shows nothing
 * until a bitmap exists.
 */
package com.galtabex.live.ui.widget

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

import com.galtabex.live.LiveLog
import com.galtabex.live.R
import com.galtabex.live.main.ui.widget.TextSize
import com.galtabex.live.model.proto.message.DownDrawLine
import com.galtabex.live.model.proto.message.DownDrawText
import com.galtabex.live.model.proto.message.DownWipeLineArea
import com.galtabex.live.model.proto.message.Point
import com.galtabex.live.util.EventTracker

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DrawView :View {
    val coroutineContext: CoroutineContext = Dispatchers.Main
    companion object {
        private var TAG = "DrawView"
        /**
         * Only the width is used for scaling here: a 1000 px wide view gets mScale 0.25, so the
         * point (2000, 1500) lands at (500, 375).
         */
        var referenceWidth = 4000 // 标准的绘画宽和高，用于计算缩放
            private set
        var referenceHeight = 3000
            private set
    }
    private var mScale = 1.0f //缩放比例
    private var currWidth: Int = 0
    /**
     * Entries are replayed in the order they arrived, so an eraser area only removes pixels drawn
     * by entries that come before it in the list.
     */
    private val mDrawList = arrayListOf<Any>() //需要绘制的信息列表
    private var mLinePaint: Paint? = null //线画笔
    private var mTextPaint: Paint? = null //文字画笔
    private val clearPaint = Paint()
    private var mTextSize: TextSize? = null

    private val mCachedCanvas = Canvas()
    private var mBitmap: Bitmap ?= null

    private var useLines: Boolean = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init()
    }

    private fun init() {
        mLinePaint = Paint()
        mLinePaint!!.color = Color.RED
        mLinePaint!!.strokeWidth = resources.getDimensionPixelOffset(R.dimen.live_line_width).toFloat()
        mLinePaint!!.style = Paint.Style.STROKE
        mLinePaint!!.isAntiAlias = true

        mTextPaint = TextPaint()
        mTextPaint!!.strokeWidth = resources.getDimensionPixelOffset(R.dimen.live_line_width).toFloat()
        mTextPaint!!.color = Color.RED
        mTextPaint!!.isAntiAlias = true

        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        // Starts at scale 1.0; onMeasure passes the real scale once the view has a width.
        mTextSize = TextSize(context, mScale)
        //判断版本，如果大于等于19 使用canvas.drawLines 否则使用Path 进行绘制线
        useLines = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    }

    /**
     * 绘制所有的
     */
    private fun postDraw() {
        EventTracker.track(this::class.java.name, "Draw start")
        // The canvas is wiped before each replay so that entries are not painted over the pixels
        // of the previous pass.
        if(mDrawList.isEmpty()) {
            mCachedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        } else {
            mCachedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            for (any in mDrawList) {
                when(any) {
                    is DownDrawLine -> drawLine(mCachedCanvas, any)
                    is DownDrawText -> drawText(mCachedCanvas, any)
                    is DownWipeLineArea -> clearRect(mCachedCanvas, any)
                }
            }
        }
        EventTracker.track(this::class.java.name, "Draw end")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mBitmap?.recycle()
        mBitmap = null
        // Resetting the width to 0 makes the next onMeasure create a new bitmap if the view is
        // attached again.
        currWidth = 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mBitmap?.let {
            // The bitmap already has the measured size, so it is drawn at the origin without
            // scaling.
            canvas.drawBitmap(it, 0f, 0f, mLinePaint)

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The bitmap is rebuilt only when the width changes and both dimensions are non-zero; a
        // change in height alone keeps the old bitmap.
        if (currWidth != measuredWidth && measuredWidth != 0 && measuredHeight != 0) {
            currWidth = measuredWidth
            val scale = measuredWidth.toFloat() / referenceWidth
            if (scale != 0.0f) {
                LiveLog.logger.log(TAG, "height:$measuredHeight measuredWidth:$measuredWidth")
                mScale = scale
                mTextSize!!.updateScale(mScale)
                mBitmap?.recycle()
                mBitmap = null
                mBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                // The canvas is bound to the new bitmap before forceUpdate replays the list into
                // it.
                mCachedCanvas.setBitmap(mBitmap)
                forceUpdate()
            }
        }
    }

    /**
     * 强制更新
     */
    private fun forceUpdate() {
        // Running on the main dispatcher keeps every read and write of mDrawList on one thread.
        GlobalScope.launch(coroutineContext) {
            postDraw()
            invalidate()
        }
    }

    /**
     * 清空所有信息
     */
    fun clearAll() {
        GlobalScope.launch(coroutineContext) {
            mDrawList.clear()
            postDraw()
            invalidate()
        }
    }

    fun clear(widgetId: String) {
        GlobalScope.launch(coroutineContext) {
            val iterator = mDrawList.iterator()
            while (iterator.hasNext()) {
                val any = iterator.next()
                // Text and line entries whose widgetId differs from the argument are removed and
                // matching ones stay; eraser areas are never removed here.
                when(any) {
                    is DownDrawText -> {if (any.widgetId != widgetId) iterator.remove()}
                    is DownDrawLine -> {if (any.widgetId != widgetId) iterator.remove()}
                }
            }
            // This launches a second coroutine, so the redraw runs on a later pass of the main
            // loop.
            forceUpdate()
        }
    }

    /**
     * 橡皮擦功能
     */
    private fun clearRect(canvas: Canvas, area: DownWipeLineArea) {
        LiveLog.logger.log(TAG, "clearRect")
        val points: MutableList<Point> = area.pointsList
        val wipeWidth = area.wipeWidth //宽度为正方形
        // Each point clears a square of side wipeWidth centred on it, in reference units scaled to
        // view pixels.
        for (i in points.indices) {
            canvas.save()
            canvas.clipRect(
                Rect(
                    ((points[i].x - wipeWidth / 2) * mScale).toInt(),
                    ((points[i].y - wipeWidth / 2) * mScale).toInt(),
                    ((points[i].x + wipeWidth / 2) * mScale).toInt(),
                    ((points[i].y + wipeWidth / 2) * mScale).toInt()
                )
            )
            // The clip confines the CLEAR to that square, and restore drops the clip before the
            // next point.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas.restore()
        }
    }

    private fun drawText(canvas: Canvas, text: DownDrawText) {
        LiveLog.logger.log(TAG, "drawText")
        mTextPaint!!.textSize = mTextSize!!.getTextSizeForText(text)
        // Scales the text so its measured width fills the box width in view pixels: w 400 at scale
        // 0.25 gives 100 px, and a measured width of 200 gives scaleX 0.5.
        val scaleX = (text.normalSize.w * mScale) / mTextPaint!!.measureText(text.text)
        val fontMetrics: Paint.FontMetrics = mTextPaint!!.fontMetrics
        val startX = text.startPoint.x * mScale
        // With a positive box height, the baseline is placed so the scaled bottom of the font sits
        // on the box's lower edge; otherwise the baseline sits one text size below the start
        // point.
        val startY = if (text.normalSize.h > 0)
            text.startPoint.y * mScale + text.normalSize.h * mScale - fontMetrics.bottom * scaleX
        else text.startPoint.y * mScale + mTextPaint!!.textSize
        canvas.save()
        canvas.translate(startX, startY) //从哪个位置绘制，
        // A zero box width gives scaleX 0, and in that case the text is drawn unscaled.
        if (scaleX != 0f)
            canvas.scale(scaleX, scaleX)
        canvas.drawText(text.text, 0f, 0f, mTextPaint!!)
        canvas.restore()
    }

    private fun drawLine(canvas: Canvas, line: DownDrawLine) {
        LiveLog.logger.log(TAG, "drawLine line.lineWidth:" + line.lineWidth)
        val points = line.pointsList
        var paint = Paint()
        // A line width of 0 falls back to the shared red paint; the cap and join set below then
        // also change that shared paint.
        if (line.lineWidth != 0.0f) {
            LiveLog.logger.log(TAG, "drawLine lineWidth1:" + line.lineWidth)
            paint.color = Color.argb(255, line.color.r, line.color.g, line.color.b)
            paint.strokeWidth = line.lineWidth * mScale
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
        } else {
            LiveLog.logger.log(TAG, "drawLine mLinePaint")
            paint = mLinePaint!!
        }

        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        if (useLines) {
            // drawLines treats each pair of points as a separate segment, so inner points are
            // doubled: A, B, C becomes A, B, B, C, which gives segments AB and BC.
            val pointList = arrayListOf<Point>()
            for (i in 0 until points.size) {
                if ( i == 0 || i == points.size - 1) {
                    pointList.add(points[i])
                } else {
                    pointList.add(points[i])
                    pointList.add(points[i])
                }
            }
            //第i个点为起始点，i + 1为终值点
            val floatArray = FloatArray(pointList.size * 2)
            for (i in 0 until floatArray.size step 2) {
                floatArray[i] = pointList[i / 2].x * mScale
                floatArray[i + 1] = pointList[i / 2].y * mScale
            }
            canvas.drawLines(floatArray, paint)
        } else {
            // On older API levels the points are joined in order as a single path instead.
            val path = Path()
            for (i in 0 until points.size) {
                if (i == 0) {
                    path.moveTo(points[i].x * mScale, points[i].y * mScale)
                } else {
                    path.lineTo(points[i].x * mScale, points[i].y * mScale)
                }
            }
            canvas.drawPath(path, paint)
        }
    }

    fun addLine(downDrawLine: DownDrawLine?) {
        EventTracker.track(this::class.java.name, "addLine")
        // A null message is ignored; otherwise it is appended and the whole list is replayed.
        downDrawLine?.let {
            GlobalScope.launch(coroutineContext) {
                mDrawList.add(it)
                postDraw()
                invalidate()
            }
        }
    }

    fun addText(downDrawText: DownDrawText?) {
        EventTracker.track(this::class.java.name, "addText")
        downDrawText?.let {
            GlobalScope.launch(coroutineContext) {
                mDrawList.add(it)
                postDraw()
                invalidate()
            }
        }
    }

    /**
     * Unlike the other add methods, this one takes a non-null area and always appends it before
     * replaying.
     */
    fun addClearRect(downWipeLineArea: DownWipeLineArea) {
        EventTracker.track(this::class.java.name, "addClearRect")
        GlobalScope.launch(coroutineContext) {
            mDrawList.add(downWipeLineArea)
            postDraw()
            invalidate()
        }
    }
}
