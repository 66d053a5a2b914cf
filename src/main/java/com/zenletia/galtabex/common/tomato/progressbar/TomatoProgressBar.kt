/*
 * Draws a square focus dial with these parts: a gray background ring, a theme-colored arc that
 * shrinks as progress grows, a white center disc, and a smaller ring with a dot moving along it.
 * The time and state text are centered inside. onMeasure fixes the side and fills the RectF boxes
 * and center coordinate that onDraw reads, so drawing relies on a prior measure pass. setProcess
 * updates both progress values and the time text, then redraws once.
 */
package com.zenletia.galtabex.common.tomato.progressbar

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.galtabex.library.base.color.getColorCompat
import com.zenletia.galtabex.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * @desc :今日专注进度条
 */
class TomatoProgressBar constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    View(context, attrs) {
    companion object {
        private const val DEFAULT_SCALE = 1.0f
        /**
         * Fraction of the dial's side used as the inner ring's diameter. fgScaleLeft and
         * fgScaleRight are derived from it so that ring stays centered.
         */
        private const val DEFAULT_FG_SCALE = 0.6667f
        private const val MAX_PROCESS = 100f
        /**
         * Canvas angles run clockwise from three o'clock, so 270 degrees is twelve o'clock.
         */
        private const val ARC_START_ANGLE=270.0f
    }

    private var process: Float = 0f
        set(value) {
            // Values over 100 are cut to 100; negative values are stored unchanged.
            field = if (value > MAX_PROCESS) MAX_PROCESS else value
        }

    private var sProcess: Float = 0f

    set(value) {
            field = if (value > MAX_PROCESS) MAX_PROCESS else value
        }
    /**
     * 盘面所在正方形的宽高
     */
    var min = 0

    //字体
    private val face: Typeface? by lazy {
        ResourcesCompat.getFont(context, R.font.din_cond_bold)
    }

    /**
     * 默认缩放比例
     *
     */
    private var fgScale:Float  = DEFAULT_FG_SCALE
    set(value) {
        field =  value
        // Keeps the box centered: a scale of 0.6667 puts the left edge at 0.16665 and the right
        // edge at 0.83335 of the side.
        fgScaleLeft = (DEFAULT_SCALE - value) * 0.5f
        fgScaleRight =(DEFAULT_SCALE +  value) * 0.5f
        invalidate()
    }

    /**
     * 左方向缩放比例
     */
    var fgScaleLeft = (DEFAULT_SCALE - DEFAULT_FG_SCALE) * 0.5f
    /**
     * 右方向缩放比例
     */
    var fgScaleRight = (DEFAULT_SCALE + DEFAULT_FG_SCALE) * 0.5f

    /**
     * 圆坐标原点
     */
    var mTranslateXY: Float =0f

    /**
     * 状态文字
     */
    private val rectForeground = RectF()

    /**
     * 小圆环
     */
    private val rectState = RectF()

    /**
     * 背景圆弧
     */
    private val rectBackground = RectF()

    /**
     * 时间
     */
    private val rectTime = RectF()

    /**
     *进度环
     */
    private val themePaint: Paint = Paint().apply {
        isAntiAlias  = true
        color = context.getColorCompat(R.color.red_FF4C4C)
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * 背景圆环
     */
    private val bgPaint: Paint = Paint().apply {
        isAntiAlias  = true
        style = Paint.Style.STROKE
        color = context.getColorCompat(R.color.gray_ebebeb)
    }
    /**
     * 时间画笔
     */
    private val timePaint: Paint = Paint().apply {
        isAntiAlias  = true
        color = context.getColorCompat(R.color.black_ff303346)
        textSize = spToPx(60f)
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    /**
     * 状态画笔
     */
    private val statePaint: Paint = Paint().apply {
        isAntiAlias = true
        color = context.getColorCompat(R.color.black_ff303346)
        textSize = spToPx(15f)
        textAlign = Paint.Align.CENTER
    }

    /**
     * 标识颜色
     */
    private val thumbBgPaint: Paint = Paint().apply {
        isAntiAlias  = true
        style = Paint.Style.STROKE
        color = context.getColorCompat(R.color.gray_f2)
    }

    //去人进度背景颜色
    private val thumbPathwayPaint: Paint = Paint().apply {
        isAntiAlias  = true
        color = context.getColorCompat(R.color.white)
    }


    /**
     * Set in dp but stored in pixels. The initial 5dp also goes to themePaint, which draws both
     * the arc and the dot.
     */
    var fgPaintWidth: Float = dpToPx(5f).also { themePaint.strokeWidth = it }
        set(value) {
            field =dpToPx(value).also {
                themePaint.strokeWidth = it
            }
            // A relayout is needed because onMeasure insets rectBackground by half the wider
            // stroke.
            requestLayout()
            invalidate()
        }

    /**
     * Taken in raw pixels, unlike fgPaintWidth. bgPaint's stroke width only changes when this
     * setter runs.
     */
    var bgPaintWidth: Float = DEFAULT_SCALE
        set(value) {
            field =  value.also { bgPaint.strokeWidth = it }
            requestLayout()
            invalidate()

        }

    /**
     *  时间
     */
     var time: String = ""

    /**
     * 专注状态
     */
     var state: String = ""
    set(value) {
        field = value
        invalidate()
    }


    /**
     * 刷新
     *
     * @param process 进度条
     * @param sProcess 小东点进度
     * @param time 时间字符串
     */
    fun setProcess(process:Float,sProcess:Float,time:String){
        this.process = process
        this.sProcess =sProcess
        this.time = time
        invalidate()
    }

    fun spToPx(sp: Float) = sp * Resources.getSystem().displayMetrics.scaledDensity

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc starts degree past twelve o'clock and sweeps the remaining 360 minus degree,
        // ending back at twelve, so it shows what has not yet elapsed. For example, process 25
        // gives a start at three o'clock and a 270-degree sweep.
        val degree=  360 * process / 100
        // 绘制背景圆环
        canvas.drawOval(rectBackground, bgPaint)

        // Reset on every draw because drawTomatoProgress switches this shared paint to FILL.
        themePaint.style=Paint.Style.STROKE

        // 前景圆环
        canvas.drawArc(rectBackground, degree+ ARC_START_ANGLE, 360- degree,false,themePaint)

        // 中心圆
        val thumbRadius = min* 0.5f* fgScale
        // The disc is 10dp wider than the inner ring and is drawn first, so the ring and dot sit
        // on top.
        canvas.drawCircle(mTranslateXY,mTranslateXY,thumbRadius+ dpToPx(10f), thumbPathwayPaint)

        // 小圆环
        canvas.drawOval(rectState, thumbBgPaint)
        drawTomatoProgress(canvas)
        //   时间
        drawStr(rectTime, timePaint,canvas, time )
        //状态
        drawStr(rectForeground, statePaint,canvas, state )

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expectHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val expectWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The view is always square: offered 400 by 300, it measures 300 by 300 with its center at
        // 150.
        min = min(expectWidth, expectHeight)
        setMeasuredDimension(min, min)

        mTranslateXY = min *0.5f
        /*计算矩形的边框*/
        val strokeWidthHalf = 0.5f* (if (fgPaintWidth > bgPaintWidth) fgPaintWidth else bgPaintWidth)
        //背景圆环
        rectBackground.left = strokeWidthHalf
        // Insetting by half the wider stroke keeps the whole ring inside the view.
        rectBackground.right =min- strokeWidthHalf
        rectBackground.top = strokeWidthHalf
        rectBackground.bottom =min- strokeWidthHalf

        // With side 300 and the default scale, rectState spans about 50 to 250, a radius of 100
        // matching thumbRadius in onDraw. The time box covers about 100 to 170 and the state box
        // about 180 to 200.
        val tempFgScaleSize = fgScaleLeft *min
        val tempTimeScaleSize = fgScaleLeft *min *2
        val tempStateScaleSize = 1.8f * fgScaleLeft * min * 2
        // 小圆环
        rectState.left = tempFgScaleSize
        rectState.right = fgScaleRight * min
        rectState.top = tempFgScaleSize
        rectState.bottom = fgScaleRight * min

        // 时间
        rectTime.left = tempFgScaleSize
        rectTime.right = fgScaleRight * min
        rectTime.top = tempTimeScaleSize
        rectTime.bottom = fgScaleLeft*1.7f * min * 2

        //状态
        rectForeground.left = tempFgScaleSize
        rectForeground.right = fgScaleRight * min
        rectForeground.top = tempStateScaleSize
        rectForeground.bottom = fgScaleLeft * min * 4

    }


    fun dpToPx(dp: Float): Float {
        val scale: Float = Resources.getSystem().displayMetrics.density
        return dp * scale
    }


    /**
     * The argument goes through getColorCompat, like the R.color ids used for the other paints.
     */
    fun setThemeColor(color: Int) {
        themePaint.color = context.getColorCompat(color)
        invalidate()
    }


    /**
     * 绘制进度小圆点
     */
   private fun drawTomatoProgress(canvas: Canvas){
       // Subtracting 90 puts 0 percent at twelve o'clock. Since screen y grows downward, 25
       // percent gives 0 degrees, cos 1 and sin 0, which places the dot on the ring's right edge.
       val fgDegrees = 360 *sProcess / 100 -90
       // 获取到小圆的半径
       var rOfThumb= fgScale*min*0.5f
       // cos
       val rx = cos(Math.toRadians(fgDegrees.toDouble()))
       // sin
       val ry = sin(Math.toRadians(fgDegrees.toDouble()))
       // The paint is left in FILL, which is why onDraw resets it before the arc.
       themePaint.style=Paint.Style.FILL
       canvas.drawCircle((mTranslateXY + rOfThumb * rx).toFloat(), (mTranslateXY + rOfThumb * ry).toFloat(), dpToPx(5f),themePaint)
   }

    /**
     * 绘制文本
     *
     * @param rect
     * @param paint
     * @param canvas
     * @param str
     */
    private fun drawStr(rect:RectF,paint: Paint, canvas: Canvas,str:String="") {
        // 文本居中
        val fontMetrics=paint.fontMetrics
        val toper = fontMetrics.top
        val bottomer = fontMetrics.bottom

        var rectCenterY=rect.centerY()
        // Font top is negative and bottom positive, so subtracting their average centers the
        // glyphs. For example, top -60 and bottom 16 put the baseline 22 pixels below the box
        // center.
        var baseLineY=rectCenterY-toper/2-bottomer/2
        paint.typeface = face
        canvas.drawText(str,rect.centerX(),baseLineY,paint)
    }
}
