package com.zenletia.galtabex.common.customview

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.zenletia.galtabex.R

/**
 * Display a circular progress bar which can show percent and some other formation.
 *
 */
class RoundProgressBar : View {
    /**
     * The radius of the progress ring, in px
     */
    private var radius = dip2px(17f)

    /**
     * The color of the background circle
     */
    private var progressBgColor = getColorCompat(context, R.color.gray_f8)

    /**
     * The color of the progress ring ,default blue
     */
    private var progressColor = getColorCompat(context, R.color.bule1)

    /**
     * The text which we want to show under the percent,you could set it blank.
     */
    private var progressTypeStr = ""
    private val paint = Paint()
    private lateinit var arcRect: RectF
    /**
     * The size of the progress text typeStr
     */
    private var progressStrSize = DensityUtils.sp2px(context, 11f).toFloat()

    /**
     * custom progress value
     */
    private var progress = 10f
    /**
     * Null if the font resource is missing; the text then uses the default typeface.
     */
    private val face: Typeface? by lazy {
        try {
            ResourcesCompat.getFont(context, R.font.after_class_num_font)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    constructor(ctx: Context, attributeSet: AttributeSet) : super(ctx, attributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundProgressBar)
        // attribute indices within R.styleable.RoundProgressBar
        if (typedArray.hasValue(3)) {
            radius = typedArray.getDimension(3, radius)
        }
        if (typedArray.hasValue(1)) {
            progressBgColor = typedArray.getColor(1, progressBgColor)
        }
        if (typedArray.hasValue(2)) {
            progressColor = typedArray.getColor(2, progressColor)
        }
        if (typedArray.hasValue(5)) {
            progressTypeStr = typedArray.getString(5)
        }
        if (typedArray.hasValue(4)) {
            progressStrSize = typedArray.getDimension(4, progressStrSize)
        }
        typedArray.recycle()
    }

    constructor(ctx: Context) : super(ctx)

    private fun getDrawTxtX(progressStr: String): Float {
        return measuredWidth / 2 - paint.measureText(progressStr) / 2
    }

    /**
     * The centre uses measuredWidth on both axes, which relies on onMeasure making the view
     * square.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = progressBgColor
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dip2px(5f)
        canvas?.drawCircle((measuredWidth / 2).toFloat(), (measuredWidth / 2).toFloat(), radius, paint)
        arcRect = RectF((measuredWidth / 2 - radius), (measuredWidth / 2 - radius), measuredWidth / 2 + radius, measuredWidth / 2 + radius)
        paint.color = progressColor
        // For example, progress 25 sweeps 90 degrees, starting from the top (-90).
        val sweepAngle = progress / 100 * 360
        canvas?.drawArc(arcRect, -90f, sweepAngle, false, paint)
        // Reset so the stroke style and width used for the ring don't outline the text.
        paint.reset()
        paint.isAntiAlias = true
        paint.textSize = DensityUtils.sp2px(context, 18f).toFloat()
        paint.color = getColorCompat(context, R.color.btn_txt_black)
        face?.let {
            paint.typeface = it
        }
        //最后该进度显示为10%,小数点后是0的时候，不用显示
        val progressStr = (if (progress.compareTo(progress.toInt()) == 0) progress.toInt().toString() else progress.toString()) + "%"
        canvas?.drawText(progressStr, getDrawTxtX(progressStr), measuredWidth / 2f, paint)
        paint.reset()
        paint.isAntiAlias = true
        paint.textSize = DensityUtils.sp2px(context, 10f).toFloat()
        paint.color = getColorCompat(context, R.color.gray_6d)
        //如果progressTypeStr添加了需要显示的类型文字，会显示在灰色百分比中
        if (!TextUtils.isEmpty(progressTypeStr)) {
            // The baseline sits 18sp below the percent text's baseline.
            canvas?.drawText(progressTypeStr, getDrawTxtX(progressTypeStr), measuredWidth / 2f + DensityUtils.sp2px(context, 18f), paint)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The default is 17dp radius plus the 5dp stroke and horizontal padding; at density 2 with
        // no padding that is 78px.
        val resize = (radius * 2 + dip2px(5f) + paddingLeft + paddingRight).toInt()
        val minSize = Math.min(resolveSize(resize, widthMeasureSpec), resolveSize(resize, heightMeasureSpec))
        // Overwrites radius to fit the smaller granted side with the stroke inside; if exactly 60px
        // is granted with no padding at density 2, the radius becomes 25px.
        radius = (minSize - paddingLeft - paddingRight - dip2px(5f)) / 2f
        setMeasuredDimension(minSize, minSize)
    }

    fun setProgress(progress: Float) {
        // Values at or above 100 become 100; lower values are kept as given.
        this.progress = if (progress >= 100) 100F else progress
        invalidate()
    }

    private fun dip2px(dp: Float) = DensityUtils.dp2px(context, dp).toFloat()
}
