/*
 * Draws a square circular progress gauge for a daily target: a background bitmap and stroked ring,
 * a gradient arc whose sweep is a percentage, then either a done/total count with a label or a
 * completion bitmap. setNumber stores the counts, derives the percentage and invalidates.
 * onMeasure makes the view square, and every helper positions itself from measuredWidth alone. All
 * helpers share one Paint, so onDraw's call order and the resets between them decide which style
 * each helper starts from.
 */
package com.zenletia.galtabex.lesson.practice.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.zenletia.galtabex.R

/**
 * 今日目标，正确率百分比进度条
 *
 */
class AfterClassTargetProgressBar : View {

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attributeSet: AttributeSet) : super(ctx, attributeSet) {
        // Runs after the property initializers, so an attribute overrides its default only when
        // the layout sets it.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.RoundProgressBar)

        if (array.hasValue(R.styleable.RoundProgressBar_radius)) {
            mRadius = array.getDimension(R.styleable.RoundProgressBar_radius, mRadius)
        }

        if (array.hasValue(R.styleable.RoundProgressBar_roundColor)) {
            progressBgColor = array.getColor(
                R.styleable.RoundProgressBar_roundColor,
                progressBgColor
            )
        }

        if (array.hasValue(R.styleable.RoundProgressBar_roundProgressColor)) {
            progressColor = array.getColor(
                R.styleable.RoundProgressBar_roundProgressColor,
                progressColor
            )
        }

        if (array.hasValue(R.styleable.RoundProgressBar_round_progressbar_type)) {
            this.progressTypeStr = array.getString(R.styleable.RoundProgressBar_round_progressbar_type)
        }

        array.recycle()
    }

    /**
     * A percentage from 0 to 100, not degrees; drawProgressCircle scales it by 360/100 into the
     * arc sweep.
     */
    private var angle: Float = 0f

    private var done: Int = 0

    private var total: Int = 0

    private var isShowComplete = false

    // 中心圆半径
    private var mRadius = dip2px(88f)

    //画笔
    private val paint = Paint()

    //圆背景
    private var progressBgColor: Int = getColorCompat(context, R.color.white)

    //进度圆
    private var progressColor: Int = getColorCompat(context, R.color.practice_right)

    //字体颜色
    private val textColor: Int = getColorCompat(context, R.color.btn_txt_black)

    //显示进度字符串
    private var progressTypeStr: String = ""

    //进度文字大小
    private var progressStrSize: Float = DensityUtils.spToPx(context, 18f)

    /**
     * Stroke width of both rings, also used to raise the ring and text from the centre.
     */
    private var circleWidth = dip2px(10f)

    /**
     * Reassigned on every drawProgressCircle call.
     */
    private lateinit var rect: RectF

    /**
     * 绘制圆和背景
     */
    private fun drawBackgroundCircle(canvas: Canvas?) {
        // The stroke settings made here stay in place afterwards; drawProgressCircle relies on
        // them, since it only adds a colour and a shader.
        paint.reset()
        paint.color = this.progressBgColor
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = this.circleWidth

        // Source area of the bitmap: skips the top circleWidth pixels and reaches 216dp on each
        // side.
        val rect = Rect(
            0,
            this.circleWidth.toInt(),
            dip2px(216f).toInt(),
            dip2px(216f).toInt()
        )
        // Uses measuredWidth for both axes, which holds because onMeasure makes the view square.
        val rect1 = Rect(
            (this.measuredWidth - rect.width()) / 2,
            ((this.measuredWidth - rect.height()) / 2) + this.circleWidth.toInt(),
            (this.measuredWidth + rect.width()) / 2,
            (this.measuredWidth + rect.height()) / 2
        )
        canvas?.drawBitmap(
            BitmapFactory.decodeResource(context.resources, R.drawable.after_class_guide_progress_circle),
            rect, rect1, paint
        )
        canvas?.drawCircle(
            (this.measuredWidth / 2).toFloat(),
            this.mRadius + this.circleWidth,
            this.mRadius,
            paint
        )
    }

    /**
     * 绘制完成title
     */
    private fun drawComplete(canvas: Canvas?) {
        // Source area of 114dp by 89dp, centred the same way as the background bitmap.
        val rect = Rect(0, 0, dip2px(114f).toInt(), dip2px(89f).toInt())
        val rect1 = Rect(
            (this.measuredWidth - rect.width()) / 2,
            (this.measuredWidth - rect.height()) / 2,
            (this.measuredWidth + rect.width()) / 2,
            (this.measuredWidth + rect.height()) / 2
        )
        canvas?.drawBitmap(
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.after_class_guide_progress_done
            ), rect, rect1, paint
        )
    }

    /**
     * 绘制圆形彩带
     */
    private fun drawProgressCircle(canvas: Canvas?) {
        // Square of side 2*mRadius, centred horizontally and raised by circleWidth.
        rect = RectF(
            (this.measuredWidth / 2 - this.mRadius),
            (this.measuredWidth / 2 - this.mRadius - this.circleWidth),
            (this.measuredWidth / 2 + this.mRadius),
            (this.measuredWidth / 2 + this.mRadius - this.circleWidth)
        )
        this.paint.color = this.progressColor

        // Vertical gradient over the view height with stops at 0 and 0.8; CLAMP keeps the second
        // colour for the bottom fifth. The shader takes the place of the solid colour set above.
        val gradient = LinearGradient(
            0f, 0f, 0f, this.measuredWidth.toFloat(),
            intArrayOf(Color.parseColor("#F76B1C"), Color.parseColor("#FAD961")),
            floatArrayOf(0f, 0.8f), Shader.TileMode.CLAMP
        )

        paint.shader = gradient

        // Starts at 12 o'clock and sweeps clockwise; angle 75 gives 270 degrees, ending at 9
        // o'clock.
        canvas?.drawArc(
            rect,
            -90f,
            ((this.angle / 100f) * 360),
            false,
            paint
        )
        // Clears the shader so that the text is not painted with the gradient.
        paint.reset()
    }

    /**
     * 绘制文字
     */
    private fun drawText(canvas: Canvas?) {
        //加载自定义字体
        val typePerson = ResourcesCompat.getFont(context, R.font.after_class_num_font)
        this.paint.isAntiAlias = true
        this.paint.textSize = DensityUtils.spToPx(context, 40f)
        this.paint.color = textColor


        //绘制完成试题
        this.paint.typeface = typePerson
        // The count ends 5dp left of centre and shares a baseline with the total, which is drawn
        // rightward from the centre.
        canvas?.drawText(
            "${this.done}",
            (this.measuredWidth / 2) - paint.measureText(
                "${this.done}"
            ) - dip2px(5f),
            (this.measuredWidth / 2f) - this.circleWidth, this.paint
        )
        paint.reset()


        //绘制总试题
        this.paint.typeface = typePerson
        this.paint.isAntiAlias = true
        this.paint.textSize = progressStrSize
        this.paint.color = textColor
        val sumText = "/  ${this.total}"
        canvas?.drawText(
            sumText,
            (this.measuredWidth / 2).toFloat(),
            (this.measuredWidth / 2f) - this.circleWidth, this.paint
        )
        paint.reset()


        //绘制文字
        this.paint.isAntiAlias = true
        this.paint.textSize = progressStrSize
        this.paint.color = textColor
        // getDrawTxtX measures with the text size set just above; this block sets no typeface, so
        // the default one applies.
        canvas?.drawText(
            "今日目标", getDrawTxtX("今日目标"),
            (this.measuredWidth / 2f) + dip2px(12.5f), this.paint
        )
    }


    /**
     * Silences the lint warning about the Rects, gradient and decoded bitmaps allocated while
     * drawing.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawBackgroundCircle(canvas)
        drawProgressCircle(canvas)
        // Gives drawComplete and drawText a default paint to start from.
        this.paint.reset()
        if (isShowComplete) {
            //完成文字
            drawComplete(canvas)
        } else {
            //绘制文字
            drawText(canvas)
        }
    }

    /**
     * 调整view大小
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredSize =
            (mRadius * 2 + paddingLeft + paddingRight).toInt()
        // Taking the smaller resolved side makes the view square. Example: a desired 352px under
        // an AT_MOST 300 width and an unspecified height gives defSize 300 and mRadius 150 without
        // padding.
        val sizeWidth = View.resolveSize(desiredSize, widthMeasureSpec)
        val sizeHeight = View.resolveSize(desiredSize, heightMeasureSpec)
        val defSize = sizeWidth.coerceAtMost(sizeHeight)
        // Overwrites the attribute radius, so the next measure pass starts from this value.
        mRadius = (defSize - paddingLeft - paddingRight) / 2f
        setMeasuredDimension(defSize, defSize)
    }

    /**
     * 是否展示完成文字
     */
    fun showComplete() {
        // Does not invalidate, so the completion bitmap appears on the next redraw.
        isShowComplete = true
    }

    /**
     * 获取显示文本的x位置
     */
    private fun getDrawTxtX(s: String): Float {
        // measuredWidth / 2 is integer division, so a 301px view centres on 150.
        return (this.measuredWidth / 2 - paint.measureText(s) / 2)
    }

    /**
     * 转换尺寸
     */
    private fun dip2px(dp: Float) = DensityUtils.dpToPx(context, dp).toFloat()

    /**
     * 设置圆的值
     *
     * @param done  正确题
     * @param total 总正确题
     */
    fun setNumber(done: Int, total: Int) {
        this.done = done
        this.total = total
        // Clamps to 100 when done exceeds total. Example: done 3 and total 4 give 300/4 = 75. Done
        // 0 with total 0 gives 0f/0, which is NaN.
        this.angle = if (done > total) {
            100f
        } else {
            ((100 * done).toFloat()) / total
        }
        invalidate()
    }
}
