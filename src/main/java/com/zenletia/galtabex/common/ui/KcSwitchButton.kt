/*
 * Draws a pill-shaped on/off switch: a rounded background whose color marks the state, and a
 * circular thumb that sits at the left end when off and at the right end when on. onSizeChanged
 * derives all geometry from the view size and snaps color and thumb to the current state, and
 * onDraw only paints those fields. Every state change goes through toggle, which flips checked,
 * restarts a 300 ms animator whose listener moves the thumb and blends the background color, and
 * then notifies the listener. Touch input and setChecked both end in toggle.
 */
package com.zenletia.galtabex.common.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import com.galtabex.library.base.color.getColorCompat
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.dpToPx

/**
 * 自定义开关按钮View
 */
class KcSwitchButton constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), Checkable {
    //默认宽度
    private val defaultHeight = dpToPx(40f).toInt()
    //默认高度
    private val defaultWidth = dpToPx(20f).toInt()

    /**
     * Only the pre-Lollipop drawing path uses this rect, and it is reused so no RectF is allocated
     * on each draw.
     */
    private val rect: RectF = RectF()
    private val argbEvaluator = ArgbEvaluator()


    /* ------ ↓↓↓↓↓ Measure数据 ↓↓↓↓↓ ------ */

    // 背景半径
    private var bgRadius: Float = 0f

    // 背景区域
    private var bgRight: Float = 0f
    private var bgBottom: Float = 0f

    // 按钮半径
    private var btRadius: Float = 0f

    // 按钮X坐标的起始值（最小值）(未开启状态)
    private var btXMin: Float = 0f
    // 按钮X坐标的（进度100%时）停止值（最大值）(开启状态)
    private var btXMax: Float = 0f

    // 按钮X坐标
    private var btX: Float = 0f

    // 按钮Y坐标
    private var btY: Float = 0f

    /* ------ ↑↑↑↑↑ Measure数据 ↑↑↑↑↑ ------ */

    /* ------ ↓↓↓↓↓ 绘制 ↓↓↓↓↓ ------ */

    //背景画笔
    private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 背景开启颜色
    private val bgCheckColorLazy by lazy {
        context.getColorCompat(R.color.yellow_ffdd00)
    }
    // 背景关闭颜色
    private val bgUnCheckColorLazy by lazy {
        context.getColorCompat(R.color.gray_ee)
    }

    //按钮画笔
    private val btPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    //按钮颜色
    private val btColorLazy by lazy {
        context.getColorCompat(R.color.white)
    }

    /* ------ ↑↑↑↑↑ 绘制 ↑↑↑↑↑ ------ */

    /* ------ ↓↓↓↓↓ 动画 ↓↓↓↓↓ ------ */

    //进度ValueAnimator
    private val valueAnimatorLazy: ValueAnimator by lazy {
        // Lazy is required because animatorUpdateListener is declared below; an eager initializer
        // would run before that field is set and register null. The animator always runs 0 to 1,
        // and the listener turns that into a direction.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            repeatCount = 0
            addUpdateListener(animatorUpdateListener)
        }
    }

    // ValueAnimator的动画监听
    private val animatorUpdateListener: ValueAnimator.AnimatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener { animation ->
            //进度值
            val currentValue = animation.animatedValue as Float
            //起始颜色
            val startColor = if (checked) {
                bgUnCheckColorLazy
            } else {
                bgCheckColorLazy
            }
            //结束颜色
            val endColor = if (checked) {
                bgCheckColorLazy
            } else {
                bgUnCheckColorLazy
            }
            // checked already holds the new state here because toggle flips it before starting.
            // Example: with w=80 and h=40, btXMin=20 and btXMax=60; at progress 0.25 the thumb is
            // at 30 when turning on and at 50 when turning off.
            val currentX = if (checked) {
                (currentValue * (btXMax - btXMin))
            } else {
                ((1 - currentValue) * (btXMax - btXMin))
            }
            // 动画切换X值（即：位置）
            btX = btXMin + currentX
            // 动画切换颜色
            bgPaint.color = argbEvaluator.evaluate(currentValue, startColor, endColor) as Int
            invalidate()
        }

    /* ------ ↑↑↑↑↑ 动画 ↑↑↑↑↑ ------ */

    //是否开启
    private var checked: Boolean = false

    //初始化参数
    init {
        // A typed array is read only when XML attributes were supplied.
        val typedArray = if (null != attrs) context.obtainStyledAttributes(
            attrs,
            R.styleable.KcSwitchButton
        ) else null

        // Index 0 is the first attribute of the KcSwitchButton styleable. Because checked is
        // declared above this block, its own initializer runs first and does not overwrite this
        // value.
        checked = typedArray.optBoolean(0, false)
        btPaint.color = btColorLazy
        //回收
        typedArray?.recycle()
    }

    //开启回调
    private var onCheckedChangeListener: ((checked: Boolean) -> Unit)? = null

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onDraw(canvas: Canvas) {
        // The background radius is half the height, so the rounded rect draws as a pill, and the
        // thumb is painted over it.
        super.onDraw(canvas)
        //背景
        drawRoundRect(canvas, 0f, 0f, bgRight, bgBottom, bgRadius, bgPaint)
        //按钮
        canvas.drawCircle(btX, btY, btRadius, btPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                // Any non-EXACTLY mode, AT_MOST or UNSPECIFIED, is replaced, so wrap_content gives
                // a 40dp wide (defaultHeight) by 20dp high (defaultWidth) view.
                MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY)
            } else {
                widthMeasureSpec
            },
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY)
            } else {
                heightMeasureSpec
            }
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For h=40 the background radius is 20, and the thumb radius is 20 minus 1.5dp.
        bgRadius = h * 0.5f
        // 按钮比背景小1.5dp，两者之间留出缝隙
        btRadius = bgRadius - dpToPx(1.5f)

        //背景
        bgRight = w.toFloat()
        bgBottom = h.toFloat()

        //按钮
        btXMin = bgRadius
        // The thumb center runs from one radius in from the left edge to one radius in from the
        // right, so the circle stays inside the pill at both ends.
        btXMax = bgRight - btXMin

        //背景颜色
        bgPaint.color = if (checked) {
            // Size changes snap color and position to the state without animating.
            bgCheckColorLazy
        } else {
            bgUnCheckColorLazy
        }
        //按钮X坐标
        btX = if (checked) {
            btXMax
        } else {
            btXMin
        }
        //按钮Y坐标
        btY = bgRadius
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled switch consumes no events and never toggles.
        if (!isEnabled) return false
        // super still handles press and click behavior; its return value is ignored.
        super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            toggle()
        }
        // Returning true for ACTION_DOWN is what makes the framework deliver the later ACTION_UP,
        // which toggles even if lifted outside the bounds.
        return true
    }

    override fun setChecked(checkedParam: Boolean) {
        // An equal value only redraws; a different one runs a full toggle, so the listener also
        // fires for programmatic changes.
        if (checkedParam == isChecked) {
            invalidate()
            return
        }
        toggle()
    }

    fun setOnCheckedChangeListener(listener: ((checked: Boolean) -> Unit)) {
        this.onCheckedChangeListener = listener
    }

    override fun toggle() {
        checked = !checked
        // 显示动画
        if (valueAnimatorLazy.isRunning) valueAnimatorLazy.cancel()
        valueAnimatorLazy.start()
        // The listener runs right after the animation starts, before it finishes.
        onCheckedChangeListener?.invoke(checked)
    }

    /**
     * 绘制圆角矩形
     */
    private fun drawRoundRect(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        backgroundRadius: Float,
        paint: Paint
    ) {
        // API 21 and newer take the bounds as floats; older versions fill the shared rect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(
                left,
                top,
                right,
                bottom,
                backgroundRadius,
                backgroundRadius,
                paint
            )
        } else {
            rect.set(left, top, right, bottom)
            canvas.drawRoundRect(rect, backgroundRadius, backgroundRadius, paint)
        }
    }

    private fun TypedArray?.optBoolean(index: Int, defValue: Boolean): Boolean {
        // A missing typed array yields the default.
        return if (null == this) defValue else this.getBoolean(index, defValue)
    }
}
