/*
 * Draws a horizontal row of rounded dots, one per ViewPager page, with the selected dot given its
 * own size and color. setupWithViewPager attaches a page listener, an adapter-change listener and
 * a data set observer, so indicatorSize and selectedPosition follow the pager's count and current
 * item. Changing the count requests a new layout, since the measured width depends on it; changing
 * the selection only redraws. Sizes, colors and the gap are read once from styled attributes, with
 * dp-based defaults. In edit mode the getters return fixed values so layout previews show five
 * dots.
 */
package com.zenletia.galtabex.main.view

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.View.MeasureSpec
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenletia.common.orElse
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.runSafely
import kotlin.math.max
import kotlin.math.min

class HomeBannerIndicator @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributes, defStyleAttr) {

    /**
     * This paint is shared by all dots; onDraw sets its color before drawing each one.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * This rect is reused for every dot in onDraw rather than allocated per dot.
     */
    private val rectF = RectF()
    private val selectedWidth: Int
    private val selectedHeight: Int
    private val unselectedWidth: Int
    private val unselectedHeight: Int
    private val selectedColor: Int
    private val unselectedColor: Int
    private val childGap: Int

    /**
     * The pager currently attached; it is kept so a later setupWithViewPager can detach the
     * listeners from it.
     */
    private var viewPager: ViewPager? = null
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            selectedPosition = position
        }
    }
    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            // When the adapter's data changes, the count is re-read through the attached pager,
            // which resizes and clamps the selection.
            indicatorSize = viewPager?.adapter?.count ?: 0
        }
    }
    private val adapterChangeListener = object : ViewPager.OnAdapterChangeListener {

        override fun onAdapterChanged(
            viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?
        ) {
            // The data set observer moves from the old adapter to the new one. PagerAdapter's
            // observable throws IllegalStateException when registering an observer twice or
            // unregistering one it does not hold, so each call is wrapped separately.
            indicatorSize = newAdapter?.count ?: 0
            runSafely { oldAdapter?.unregisterDataSetObserver(dataSetObserver) }
            runSafely { newAdapter?.registerDataSetObserver(dataSetObserver) }
        }
    }

    var indicatorSize: Int = 0
        get() = if (isInEditMode) 5 else field
        set(value) {
            field = value
            // This keeps the selection within the new range: shrinking from 5 to 3 with selection
            // 4 gives 2, and a size of 0 gives 0. Going through the selectedPosition setter also
            // triggers a redraw.
            if (selectedPosition >= value - 1) {
                selectedPosition = max(0, value - 1)
            }
            requestLayout()
        }

    var selectedPosition: Int = 0
        get() {
            return when {
                isInEditMode -> 2
                else -> field
            }
        }
        set(value) {
            // Only the upper bound is clamped: with size 3, a value of 7 becomes 2. Values below
            // zero are stored as given.
            field = min(value, max(0, indicatorSize - 1))
            invalidate()
        }

    init {
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.HomeBannerIndicator)
        // This is pixels per dp, rounded to the nearest whole number. At 2.75 it becomes 3, so the
        // defaults are a 30x15 selected dot, 15x15 other dots and a 15px gap.
        val density = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics
        ) + 0.5f).toInt()
        // Indices into R.styleable.HomeBannerIndicator
        try {
            selectedWidth = typedArray.getDimensionPixelSize(R.styleable.HomeBannerIndicator_indicator_selectedWidth, density * 10)
            selectedHeight = typedArray.getDimensionPixelSize(R.styleable.HomeBannerIndicator_indicator_selectedHeight, density * 5)
            unselectedWidth = typedArray.getDimensionPixelSize(R.styleable.HomeBannerIndicator_indicator_unselectedWidth, density * 5)
            unselectedHeight = typedArray.getDimensionPixelSize(R.styleable.HomeBannerIndicator_indicator_unselectedHeight, density * 5)
            selectedColor = typedArray.getColor(R.styleable.HomeBannerIndicator_indicator_selectedColor, Color.RED)
            unselectedColor = typedArray.getColor(R.styleable.HomeBannerIndicator_indicator_unselectedColor, Color.DKGRAY)
            childGap = typedArray.getDimensionPixelSize(R.styleable.HomeBannerIndicator_indicator_childGap, density * 5)
        } finally {
            // Recycling happens in finally, so the TypedArray is returned even if reading an
            // attribute throws.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // All dots share this vertical centre: top padding plus half the taller dot height. With
        // paddingTop 4 and heights 10 and 5, the centre is at 9.
        val offsetY = paddingTop + maxOf(selectedHeight, unselectedHeight) / 2f
        // Zero or one page draws nothing, although onMeasure still reserves room for a selected
        // dot.
        if (indicatorSize <= 1) return
        var offsetX = paddingStart.toFloat()
        for (index in 0 until indicatorSize) {
            val radius: Float
            // Dots are placed left to right from paddingStart; each one moves offsetX by its own
            // width plus childGap.
            if (index == selectedPosition) {
                paint.color = selectedColor
                // selectedHeight / 2 is integer division, so an odd height of 5 puts the top at
                // offsetY - 2.
                val roundTop = offsetY - selectedHeight / 2
                rectF.set(offsetX, roundTop.toFloat(), offsetX + selectedWidth, roundTop + selectedHeight.toFloat())
                offsetX += (childGap + selectedWidth)
                // A radius of half the shorter side gives fully rounded ends, so a 10x5 dot
                // becomes a pill and a 5x5 dot a circle.
                radius = min(selectedWidth, selectedHeight) / 2f
            } else {
                paint.color = unselectedColor
                val roundTop = offsetY - unselectedHeight / 2
                rectF.set(
                    offsetX,
                    roundTop.toFloat(),
                    offsetX + unselectedWidth,
                    roundTop + unselectedHeight.toFloat()
                )
                offsetX += (childGap + unselectedWidth)
                radius = min(unselectedWidth, unselectedHeight) / 2f
            }
            canvas.drawRoundRect(rectF, radius, radius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // The width allows one selected dot, n-1 unselected dots and n-1 gaps, with no trailing
        // gap. With n=4, widths 10 and 5, gap 5 and no padding: 3*(5+5)+10 = 40.
        val targetWidth = paddingStart + paddingEnd + max(0, indicatorSize - 1) *
                (unselectedWidth + childGap) + selectedWidth
        width = when (widthMode) {
            // AT_MOST caps the content width at the parent's limit but keeps at least the
            // suggested minimum; UNSPECIFIED uses the content width.
            MeasureSpec.AT_MOST -> max(min(targetWidth, width), suggestedMinimumWidth)
            MeasureSpec.EXACTLY -> width
            else -> max(targetWidth, suggestedMinimumWidth)
        }

        var height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val targetHeight = paddingTop + paddingBottom + max(selectedHeight, unselectedHeight)
        height = when (heightMode) {
            MeasureSpec.AT_MOST -> max(min(targetHeight, height), minimumHeight)
            MeasureSpec.EXACTLY -> height
            else -> max(targetHeight, minimumHeight)
        }

        setMeasuredDimension(width, height)
    }

    /**
     * Size is set before position so the position is clamped against the new count. Passing null
     * detaches everything and resets both values to 0.
     */
    fun setupWithViewPager(viewPager: ViewPager?) {
        indicatorSize = viewPager?.adapter?.count.orElse(0)
        selectedPosition = viewPager?.currentItem.orElse(0)
        runSafely { this.viewPager?.adapter?.unregisterDataSetObserver(dataSetObserver) }
        runSafely { viewPager?.adapter?.registerDataSetObserver(dataSetObserver) }
        this.viewPager?.removeOnPageChangeListener(pageChangeListener)
        this.viewPager?.removeOnAdapterChangeListener(adapterChangeListener)
        viewPager?.addOnAdapterChangeListener(adapterChangeListener)
        viewPager?.addOnPageChangeListener(pageChangeListener)
        // The pager is stored last so the removals above act on the previously attached pager.
        this.viewPager = viewPager
    }
}
