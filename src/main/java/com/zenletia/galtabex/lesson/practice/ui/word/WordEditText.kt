/*
 * Renders an EditText as a row of fixed-width cells, one character per cell, for typing a word of
 * a set length. The constructor reads styled attributes into fields, copies them into the Paints
 * and registers the view as its own TextWatcher. While the view is attached and enabled, a Handler
 * flips isCursorShowing on a repeating delay. onMeasure derives letterWidth from the available
 * width and figureCount, and onDraw combines letterWidth, verCodeMargin and the selection end to
 * draw cell backgrounds, centred characters, underlines and the cursor. afterTextChanged trims
 * text past figureCount and reports to the listener.
 */
package com.zenletia.galtabex.lesson.practice.ui.word

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.galtabex.library.base.color.DensityUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.util.KeyboardUtils
import kotlin.jvm.JvmOverloads

/**
 * Implements WordEditInterface so callers can restyle it, and is its own TextWatcher so every edit
 * passes through afterTextChanged.
 */
class WordEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr), WordEditInterface, TextWatcher {

    companion object {
        /**
         * Blink delay in milliseconds, used when the attribute is absent, because
         * sendEmptyMessageDelayed takes milliseconds.
         */
        private const val DEFAULT_CURSOR_DURATION = 400

        /**
         * 获取屏幕宽度
         */

        fun getScreenWidth(context: Context): Int {
            // Returns the default display's full width in pixels. onMeasure and setFigures use it
            // as the width budget before subtracting this view's start and end margins.
            val dm = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val d = wm.defaultDisplay
            d.getMetrics(dm)
            return dm.widthPixels
        }
    }

    /**
     * 字符格数,默认为4
     */
    private var figureCount: Int = 0

    /**
     * 字符横向间距
     */
    private var verCodeMargin: Int = 0

    /**
     * 底线颜色
     */
    private var bottomLineColor: Int = 0

    /**
     * 选中时底线颜色
     */
    private var bottomSelectedColor: Int = 0

    /**
     * 底线高度
     */
    private var bottomLineHeight: Float = 0F

    /**
     * 当前格背景颜色
     */
    @ColorInt
    private var selectedBackgroundColor: Int = 0

    /**
     * 光标宽度
     */
    private var cursorWidth: Int = 0

    /**
     * 光标颜色
     */
    @ColorInt
    private var cursorColor: Int = 0

    /**
     * 光标闪动间隔
     */
    private var cursorDuration: Int = 0

    /**
     * Receives callbacks only while the view is enabled; when null, edits are not reported.
     */
    private var wordChangedListener: WordEditInterface.OnWordChangedListener? = null

    /**
     * 当前光标位置
     */
    private var currentPosition: Int = 0

    /**
     * 每个字符占据的宽度
     */
    private var letterWidth: Int = 0

    /**
     * 光标闪烁状态,为true时本次不绘制光标
     */
    private var isCursorShowing: Boolean = false

    /**
     * 光标闪动标记
     */
    private val WHAT_CURSOR = 1

    /**
     * 最大字符宽度
     */
    private val MAX_LETTER_WIDTH: Int by lazy {
        // Computed on first use as 25dp, so 75px at density 3. It caps letterWidth in onMeasure
        // and sizes the gap in setFigures.
        DensityUtils.dp2px(context, 25f)
    }

    /**
     * 选中画笔
     */
    private val selectedBackgroundPaint: Paint = Paint()

    /**
     * 未选中画笔
     */
    private val normalBackgroundPaint: Paint = Paint()

    /**
     * 底线样式
     */
    private val bottomNormalPaint: Paint = Paint()

    /**
     * 选中时底线样式
     */
    private val bottomSelectedPaint: Paint = Paint()

    /**
     * 光标画笔
     */
    private val cursorPaint: Paint = Paint()

    /**
     * 光标闪动
     */
    private val handler: Handler

    /**
     * initAttrs must run before initPaint, because initPaint copies the colour and size fields
     * into the Paints.
     */
    init {
        initAttrs(attrs)
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        initPaint()
        isFocusableInTouchMode = true
        super.addTextChangedListener(this)

        // The Handler is bound to the constructing thread's Looper. Each WHAT_CURSOR message flips
        // the blink phase, redraws and schedules the next one, so the blink repeats until
        // removeMessages runs in onDetachedFromWindow or setEnabled(false).
        handler = object : Handler() {
            override fun handleMessage(msg: Message?) {
                if (msg != null) {
                    if (msg.what == WHAT_CURSOR) {
                        isCursorShowing = !isCursorShowing
                        this@WordEditText.postInvalidate()
                        this.sendEmptyMessageDelayed(WHAT_CURSOR, cursorDuration.toLong())
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when the editable is null, so callers can compare lengths without null checks.
     */
    private fun getTextLength(): Int {
        val text = text
        text ?: return 0
        return text.length
    }

    override fun afterTextChanged(s: Editable) {
        // Records the caret before reporting, so the cell highlight follows the edit.
        currentPosition = selectionEnd
        postInvalidate()
        // Deleting the extra characters re-enters afterTextChanged with the trimmed text. That
        // inner call reports onWordComplete, then this call goes on to report onWordChanged.
        if (getTextLength() == figureCount && isEnabled) {
            wordChangedListener?.onWordComplete(getText().toString())
        } else {
            // For example, with figureCount 4, pasting "abcdef" gives length 6, and delete(4, 6)
            // leaves "abcd".
            if (getTextLength() > figureCount) {
                text?.delete(figureCount, getTextLength())
            }
            if (isEnabled) {
                wordChangedListener?.onWordChanged(getText().toString())
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Keeps currentPosition on the caret during an edit; onDraw also re-reads selectionEnd
        // before drawing.
        currentPosition = selectionEnd
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the blink chain only when enabled; otherwise it clears any pending blink.
        if (isEnabled) {
            handler.sendEmptyMessageDelayed(WHAT_CURSOR, cursorDuration.toLong())
        } else {
            handler.removeMessages(WHAT_CURSOR)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes pending blinks so no message redraws a detached view.
        handler.removeMessages(WHAT_CURSOR)
    }

    /**
     * Never calls super.onDraw, so the EditText's own text and caret are not drawn, and everything
     * visible comes from here.
     */
    override fun onDraw(canvas: Canvas) {
        currentPosition = selectionEnd
        // Cell i starts at i * (width + verCodeMargin). With letterWidth 60, no padding and a gap
        // of 6, cell 2 spans 132 to 192.
        val width = letterWidth - paddingLeft - paddingRight
        val height = measuredHeight - paddingTop - paddingBottom

        for (i in 0 until figureCount) {
            canvas.save()
            val left = width * i + verCodeMargin * i
            val right = left + width
            // Only the cell at the caret gets the selected background; the rest use the
            // transparent paint set in initPaint.
            if (i == currentPosition) {
                canvas.drawRect(
                        left.toFloat(), 0f, right.toFloat(), height.toFloat(), selectedBackgroundPaint
                )
            } else {
                canvas.drawRect(
                        left.toFloat(), 0f, right.toFloat(), height.toFloat(), normalBackgroundPaint
                )
            }
            canvas.restore()
        }

        val textStr = getText().toString()
        for (i in textStr.indices) {
            canvas.save()
            // Horizontal centre of cell i, used with CENTER alignment. With width 60 and gap 6, i
            // = 1 gives 66 + 30 = 96.
            val indexX = (width * i + verCodeMargin * i + width / 2).toFloat()
            paint.apply {
                textAlign = Paint.Align.CENTER
                color = currentTextColor
                val fontMetrics = paint.fontMetrics
                // Places the baseline so the glyph box is centred vertically, since top is
                // negative. Height 90, top -30 and bottom 8 give (90 - 8 - 30) / 2 + 30 = 56.
                val toY = (height - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top
                canvas.drawText(textStr[i].toString(), indexX, toY, this)
            }
            canvas.restore()
        }

        for (i in 0 until figureCount) {
            canvas.save()

            // Raising the line by half its stroke keeps the whole stroke inside the cell height.
            val y = height - bottomLineHeight / 2
            val startX = width * i + verCodeMargin * i
            val endX = startX + width

            // Cells before the caret use bottomNormalPaint; the caret's cell and the ones after it
            // use bottomSelectedPaint.
            if (i < currentPosition) {
                canvas.drawLine(
                        startX.toFloat(), y, endX.toFloat(), y, bottomNormalPaint
                )

            } else {
                canvas.drawLine(
                        startX.toFloat(), y, endX.toFloat(), y, bottomSelectedPaint
                )

            }
            canvas.restore()
        }

        // The cursor is drawn in the "off" blink phase only when it is visible, focused and
        // enabled, and the caret is inside the cells, so it disappears once every cell is filled.
        if (!isCursorShowing && isCursorVisible && currentPosition < figureCount && hasFocus() && isEnabled) {
            canvas.save()
            // Drawn at the left edge of the caret's cell, spanning the middle half of the height,
            // from height/4 to height - height/4.
            val left = currentPosition * (width + verCodeMargin)
            val startY = height / 4
            canvas.drawLine(
                    left.toFloat(), startY.toFloat(), left.toFloat(), (height - startY).toFloat(), cursorPaint
            )
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // layoutParams must be MarginLayoutParams, or this cast throws.
        var marginParams = (layoutParams as ViewGroup.MarginLayoutParams)
        var availableWidth = getScreenWidth(context)
        availableWidth -= marginParams.getMarginEnd() + marginParams.getMarginStart()
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = availableWidth
        }

        // Example: widthSize 1000, 4 cells and a gap of 15 give (1000 - 45) / 4 = 238, which is
        // capped to 75 when MAX_LETTER_WIDTH is 75.
        letterWidth = (widthSize - verCodeMargin * (figureCount - 1)) / figureCount
        if (letterWidth > MAX_LETTER_WIDTH) {
            letterWidth = MAX_LETTER_WIDTH
        }

        // Continuing the example, 4 * 75 + 15 * 4 = 360, which is less than 1000, so 360 is the
        // measured width.
        var realWidth = (letterWidth) * figureCount + verCodeMargin * (figureCount)
        realWidth = if (realWidth < widthSize) realWidth else widthSize

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        //非精确模式下使用默认高度
        if (heightMode != MeasureSpec.EXACTLY) {
            // Without an exact height, a fixed height of 32dp is used.
            heightSize = DensityUtils.dp2px(context, 32f)
        }
        setMeasuredDimension(realWidth, heightSize)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        currentPosition = selectionEnd
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled) {
            when (event.action) {
                // On press, the view takes focus, moves the caret to the tapped cell and shows the
                // keyboard. Returning false means the rest of the gesture is not delivered to this
                // view.
                MotionEvent.ACTION_DOWN -> {
                    val totalWidth = letterWidth - paddingLeft - paddingRight
                    val padding = (event.x + paddingLeft).toInt()
                    // The tapped cell is (x + paddingLeft) / (cell width + gap). For example, x 130
                    // with 60px cells, no gap and no padding gives index 2.
                    val selectIndex = padding / (totalWidth + verCodeMargin)
                    requestFocus()
                    if (getText() != null && getTextLength() > 0) {
                        // Taps past the typed text land on the first empty cell. With text "ab", a
                        // tap on cell 3 selects 2.
                        if (selectIndex < getTextLength()) {
                            setSelection(selectIndex)
                        } else {
                            setSelection(getTextLength())
                        }
                    } else {
                        setSelection(getTextLength())
                    }
                    KeyboardUtils.showKeyboard(this)
                    return false
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Both underline paints share one stroke width, so normal and selected lines stay the same
     * thickness.
     */
    override fun setBottomLineHeight(bottomLineHeight: Int) {
        this.bottomLineHeight = bottomLineHeight.toFloat()
        bottomNormalPaint.strokeWidth = this.bottomLineHeight
        bottomSelectedPaint.strokeWidth = this.bottomLineHeight
        postInvalidate()
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through ContextCompat.
     */
    override fun setBottomNormalColor(@ColorRes bottomNormalColor: Int) {
        bottomLineColor = getColor(bottomNormalColor)
        bottomNormalPaint.color = bottomLineColor
        postInvalidate()
    }

    override fun setBottomSelectedColor(@ColorRes bottomSelectedColor: Int) {
        this.bottomSelectedColor = getColor(bottomSelectedColor)
        bottomSelectedPaint.color = this.bottomSelectedColor
        postInvalidate()
    }

    /**
     * Restarts the blink only when attached (windowToken is non-null). Removing first keeps a
     * single message chain running.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            handler.removeMessages(WHAT_CURSOR)
        } else if (windowToken != null) {
            handler.removeMessages(WHAT_CURSOR)
            handler.sendEmptyMessageDelayed(WHAT_CURSOR, cursorDuration.toLong())
        }
    }

    /**
     * The gap is (available - n * MAX_LETTER_WIDTH) / n, clamped to 1dp to 5dp. Available 1000, n
     * 4 and max 75 give 175, which is clamped to 5dp. requestLayout lets onMeasure recompute
     * letterWidth.
     */
    override fun setFigures(figures: Int) {
        figureCount = figures
        val marginParams = layoutParams as ViewGroup.MarginLayoutParams
        var dyMargin: Int
        var availableWidth = getScreenWidth(context)
        availableWidth -= marginParams.marginEnd + marginParams.marginStart
        dyMargin = (availableWidth - figureCount * MAX_LETTER_WIDTH) / figureCount
        if (dyMargin > DensityUtils.dp2px(context, 5f)) {
            dyMargin = DensityUtils.dp2px(context, 5f)
        } else if (dyMargin < DensityUtils.dp2px(context, 1f)) {
            dyMargin = DensityUtils.dp2px(context, 1f)
        }
        verCodeMargin = dyMargin
        requestLayout()
    }

    override fun setOnWordChangedListener(listener: WordEditInterface.OnWordChangedListener) {
        wordChangedListener = listener
    }

    override fun setSelectedBackgroundColor(@ColorRes selectedBackground: Int) {
        selectedBackgroundColor = getColor(selectedBackground)
        selectedBackgroundPaint.color = selectedBackgroundColor
        postInvalidate()
    }

    override fun setVerCodeMargin(margin: Int) {
        // Only redraws, so letterWidth and the measured width keep their old values until the next
        // layout pass.
        this.verCodeMargin = margin
        postInvalidate()
    }

    private fun initPaint() {
        selectedBackgroundPaint.color = selectedBackgroundColor
        // Unselected cells always get a transparent fill, whatever the attributes say.
        normalBackgroundPaint.color = getColor(android.R.color.transparent)

        bottomNormalPaint.color = bottomLineColor
        bottomSelectedPaint.color = bottomSelectedColor

        bottomNormalPaint.strokeWidth = bottomLineHeight
        bottomSelectedPaint.strokeWidth = bottomLineHeight

        cursorPaint.isAntiAlias = true
        cursorPaint.color = cursorColor
        cursorPaint.style = Paint.Style.FILL_AND_STROKE
        cursorPaint.strokeWidth = cursorWidth.toFloat()
    }

    private fun getColor(@ColorRes color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    /**
     * Attributes are read by index with fallbacks: 4 cells, no gap, a 5dp underline, a 1dp cursor
     * and a 400ms blink.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerCodeEditText)
        figureCount = typedArray.getInteger(6, 4)
        verCodeMargin = typedArray.getDimension(8, 0f).toInt()
        bottomLineColor = typedArray.getColor(
                2, getColor(R.color.gray_99)
        )

        bottomSelectedColor = typedArray.getColor(
                1, getColor(R.color.gray_99)
        )

        bottomLineHeight = typedArray.getDimension(
                0, dp2px(5).toFloat()
        )

        selectedBackgroundColor = typedArray.getColor(
                7, getColor(R.color.transparent)
        )

        cursorWidth = typedArray.getDimension(
                5, dp2px(1).toFloat()
        ).toInt()

        cursorColor = typedArray.getColor(
                3, getColor(R.color.gray_6d)
        )

        cursorDuration = typedArray.getInteger(4, DEFAULT_CURSOR_DURATION)

        typedArray.recycle()
        // Forces left-to-right layout so the cells fill from the left, matching the x arithmetic
        // in onDraw and onTouchEvent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    private fun dp2px(dp: Int): Int {
        val resources = this.resources
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
        // The conversion truncates toward zero, so fractional pixels are dropped.
        return px.toInt()
    }
}
