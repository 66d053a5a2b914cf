/*
 * Hosts up to maxChildCount rows stacked in fixed vertical slots, each row inflated with a title
 * and a remove button, and lets the user reorder rows by dragging them with a ViewDragHelper.
 * Every slot, filled or empty, is painted with a dashed rounded border and its own background
 * text. While a row is dragged, any row whose bounds contain the dragged row's center jumps into
 * the slot the dragged row last owned; on release the dragged row snaps into the slot recorded in
 * layoutTopOfChildren. Order is read back by sorting children by their top edge, and objectiveMap
 * turns each row back into its string.
 */
package com.zenletia.galtabex.profile.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.galtabex.library.base.color.TagLogger
import com.zenletia.galtabex.R
import kotlin.math.max
import kotlin.math.min

/**
 * 目标报考位次拖动排序
 */
class ObjectiveSortView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ViewGroup(context, attrs, defStyle) {

    /**
     * 子view允许的最大数量
     */
    val maxChildCount: Int

    /**
     * 子view的高度
     */
    private val childHeight: Int

    /**
     * Vertical gap in pixels between consecutive slots; defaults to 100.
     */
    private val childGapSize: Int

    /**
     * 子view的坐标
     */
    private val childTops: IntArray

    /**
     * 绘制文字的画笔
     */
    private val textPaint = Paint()

    /**
     * 绘制边框的画笔
     */
    private val borderPaint = Paint()


    /**
     * 单个字符的平均宽度
     */
    private val textHeight: Float

    /**
     * 边框圆角矩形
     */
    private val borderRectF = RectF()


    /**
     * Background text per slot; if the attribute text contains "%d", slot i gets i + 1
     * substituted, so the default "%d" with three slots yields "1", "2", "3".
     */
    private val itemBgText: Array<String>

    /**
     * 边框宽度
     */
    private val borderWidth: Float

    /**
     * 子view四边的内边框距离
     */
    private val childDrawablePadding: Float

    private val dragHelper: ViewDragHelper

    /**
     * Links each row inflated by addObjective to its string; a view added by another path has no
     * entry and is left out of getSortedObjectives.
     */
    private val objectiveMap: HashMap<View, String>

    /**
     * Top of the slot the dragged row will snap to on release; set at capture and replaced on
     * every swap.
     */
    private var layoutTopOfChildren: Int = 0

    /**
     * True from capture to release; onLayout skips relayout while it is set so drag offsets are
     * not undone.
     */
    private var dragging: Boolean = false

    /**
     * Holds the last nonzero dy; when its sign flips, lastDragSwapView is cleared so the row just
     * passed can be swapped back.
     */
    private var dragDirection: Int = 0

    /**
     * Row moved by the latest swap; a second swap with it is skipped until the drag direction
     * reverses.
     */
    private var lastDragSwapView: View? = null

    private var onRemoveListener: ((removedObjective: String) -> Unit)? = null

    init {
        // 调用 super() 时，super 方法中，如果调用了 setWillNotDraw()，此处需要将
        // setWillNotDraw 方法重写为空方法，防止提前设置了 mWillNotDraw 为 true。
        super.setWillNotDraw(false)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ObjectiveSortView)
        maxChildCount = typedArray.getInt(R.styleable.ObjectiveSortView_osv_maxChildCount, 3)
        // Fewer than two slots is rejected at construction; the default is three.
        if (maxChildCount < 2) {
            throw IllegalArgumentException("maxChildCount 必须 >= 2")
        }

        childGapSize = typedArray.getDimensionPixelSize(R.styleable.ObjectiveSortView_osv_childGap, 100)
        childHeight = typedArray.getDimensionPixelSize(R.styleable.ObjectiveSortView_osv_childHeight, 100)
        // Slot i starts at i * (childHeight + childGapSize); with both defaults of 100 the tops
        // are 0, 200 and 400.
        childTops = IntArray(maxChildCount) { it * (childHeight + childGapSize) }

        val text = typedArray.getText(R.styleable.ObjectiveSortView_osv_childBgText) ?: "%d"
        val numberText = text.toString()
        // Font size defaults to half the row height.
        textPaint.textSize = typedArray.getDimension(R.styleable.ObjectiveSortView_osv_bgFontSize, childHeight / 2f)
        textHeight = textPaint.measureText(numberText) / numberText.length
        val hasNumberFormat = numberText.contains("%d")
        itemBgText = Array(maxChildCount) {
            if (hasNumberFormat) {
                numberText.format(it + 1)
            } else {
                numberText
            }
        }
        textPaint.isAntiAlias = true
        textPaint.color = typedArray.getColor(R.styleable.ObjectiveSortView_osv_bgTextColor, Color.parseColor("#FFCCCCCC"))

        borderPaint.isAntiAlias = true
        borderPaint.color = typedArray.getColor(R.styleable.ObjectiveSortView_osv_borderColor, Color.parseColor("#FFE5E5E5"))
        borderPaint.style = Paint.Style.STROKE
        borderWidth = typedArray.getDimension(R.styleable.ObjectiveSortView_osv_borderWidth, 3f)
        borderPaint.strokeWidth = borderWidth
        borderPaint.strokeJoin = Paint.Join.ROUND
        // Border is dashed, 10 px drawn then 10 px skipped.
        borderPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)

        childDrawablePadding = typedArray.getDimension(R.styleable.ObjectiveSortView_osv_childDrawablePadding, 0f)
        typedArray.recycle()

        dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {

            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                return true
            }

            override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
                this@ObjectiveSortView.dragging = true
                super.onViewCaptured(capturedChild, activePointerId)
                // Bringing the row to front changes child index order, which is why order is
                // always derived from top rather than index.
                capturedChild.bringToFront()
                capturedChild.isPressed = true
                layoutTopOfChildren = capturedChild.top
            }

            override fun onViewPositionChanged(target: View, left: Int, top: Int, dx: Int, dy: Int) {
                // The default horizontal clamp keeps left at 0, so events without vertical
                // movement have nothing to swap.
                if (dy == 0) {
                    return
                }

                val targetCenterY = top + this@ObjectiveSortView.childHeight / 2
                if (dy < 0) {
                    if (dragDirection >= 0) {
                        dragDirection = dy
                        lastDragSwapView = null
                    }
                } else if (dy > 0) {
                    if (dragDirection <= 0) {
                        dragDirection = dy
                        lastDragSwapView = null
                    }
                }

                val childCount = this@ObjectiveSortView.childCount
                for (i in 0 until childCount) {
                    val child = this@ObjectiveSortView.getChildAt(i)
                    if (child == target) {
                        continue
                    }

                    // Inclusive range; for example, with height 100, a dragged row at top 150 has
                    // center 200 and matches a row spanning 200 to 300.
                    if (targetCenterY in child.top..(child.bottom)) {
                        if (lastDragSwapView == child) {
                            return
                        }

                        val childTop = child.top
                        // Moves the other row into the slot the dragged row currently claims, then
                        // the dragged row claims the vacated slot.
                        ViewCompat.offsetTopAndBottom(child, layoutTopOfChildren - child.top)
                        lastDragSwapView = child
                        layoutTopOfChildren = childTop
                        return
                    }
                }
            }

            // A positive range is what allows ViewDragHelper to drag vertically.
            override fun getViewVerticalDragRange(child: View): Int {
                return this@ObjectiveSortView.height - child.height
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                // Keeps the row inside the view; with height 500 and row height 100, top stays
                // within 0 to 400.
                return min(this@ObjectiveSortView.height - child.height, max(0, top))
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                releasedChild.isPressed = false
                this@ObjectiveSortView.onViewReleased(releasedChild)
            }
        })

        objectiveMap = hashMapOf()

    }

    fun canAddNewView(): Boolean {
        return childCount < maxChildCount
    }

    /**
     * Removes only the first matching row and does not call the remove listener.
     */
    fun removeObjective(objective: String) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (objective == objectiveMap[child]) {
                objectiveMap.remove(child)
                removeView(child)
                break
            }
        }
    }

    /**
     * 添加子控件，用用内置的子控件布局
     *
     * @param objective 子控件文字
     */
    fun addObjective(objective: String) {
        if (!canAddNewView()) {
            TagLogger.error("ObjectiveSortView", "addObjective()：超过上限！maxChildCount = $maxChildCount")
            return
        }

        // Inflated without attaching so that addView below applies the count limit.
        val child = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.objective_sort_view_item, this, false)
        child.findViewById<TextView>(com.galtabex.shell.R.id.titleTextView).text = objective
        // The remove button drops the row and its map entry, then reports the captured string to
        // the listener.
        child.findViewById<ImageView>(R.id.removeImageView).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                objectiveMap.remove(child)
                removeView(child)
                onRemoveListener?.invoke(objective)
            }
        })
        objectiveMap[child] = objective
        addView(child)
    }

    /**
     * Every add path passes through here, so rows past the limit are logged and dropped rather
     * than thrown.
     */
    override fun addView(child: View?, index: Int, params: LayoutParams?) {
        if (!canAddNewView()) {
            TagLogger.error("ObjectiveSortView", "View个数超过上限，最大:$maxChildCount")
            return
        }
        super.addView(child, index, params)
    }

    /**
     * Ignored so willNotDraw stays false, as set via super in init, and onDraw keeps running.
     */
    override fun setWillNotDraw(willNotDraw: Boolean) = Unit

    /**
     * Padding is always forced to zero because layout and drawing place rows from x 0 and the slot
     * tops.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(0, 0, 0, 0)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While a row is being dragged, the parent is asked not to steal the gesture, for example
        // to scroll.
        parent?.requestDisallowInterceptTouchEvent(dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING)
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(widthMeasureSpec)
        // Height always covers every slot, not just filled ones; with defaults it is 400 + 100 =
        // 500.
        val totalHeight = childTops[childTops.lastIndex] + childHeight
        setMeasuredDimension(max(suggestedMinimumWidth, size), totalHeight)
        measureChildren(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
            childHeight, MeasureSpec.EXACTLY))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // During a drag, layout runs only if the bounds changed.
        if (changed || !dragging) {
            // Sized for one slot; onDraw moves it to each slot in turn.
            borderRectF.set(childDrawablePadding + borderWidth, childDrawablePadding + borderWidth,
                measuredWidth - childDrawablePadding - borderWidth,
                childHeight - childDrawablePadding - borderWidth)
            val width = max(0, r - l)
            val height = max(0, b - t)
            if (width == 0 || height == 0) {
                return
            }

            layoutChild(width)
        }
    }

    /**
     * 重新布局子控件
     */
    private fun layoutChild(width: Int) {
        // Rows not yet laid out sort after laid-out ones, then by top, so new rows fill the next
        // free slot and existing rows keep their dragged order.
        val orderedChildren = (0 until childCount).map { getChildAt(it) }
            .sortedWith(compareBy<View>({ !ViewCompat.isLaidOut(it) }, { it.top }))
        for (i in orderedChildren.indices) {
            orderedChildren[i].let {
                val childPosition = childTops[i]
                it.layout(0, childPosition, width, childPosition + childHeight)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draws all slots, empty or not; children are drawn afterwards and cover the filled ones.
        for (i in 0 until maxChildCount) {
            val childPosition = childTops[i]

            borderRectF.offsetTo(borderWidth + childDrawablePadding, childPosition + borderWidth + childDrawablePadding)
            canvas.drawRoundRect(borderRectF, 10f, 10f, borderPaint)

            val text = itemBgText[i]
            val textLength = textPaint.measureText(text)
            val textX = borderRectF.centerX() - textLength / 2
            // Centers the text vertically by placing the baseline at the box middle minus the
            // midpoint of the font's top and bottom metrics.
            val textY = (borderRectF.bottom + borderRectF.top - textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2
            canvas.drawText(text, 0, text.length, textX, textY, textPaint)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        dragHelper.processTouchEvent(ev)
        // Always consumes the event so ViewDragHelper keeps receiving the rest of the gesture.
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (dragHelper.shouldInterceptTouchEvent(ev)) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Clears drag state and snaps the released row into the last claimed slot so it aligns with
     * childTops.
     */
    fun onViewReleased(releasedChild: View) {
        dragging = false
        lastDragSwapView = null
        dragDirection = 0
        ViewCompat.offsetTopAndBottom(releasedChild, layoutTopOfChildren - releasedChild.top)
    }


    /**
     * Rows sorted by top edge give the on-screen order, independent of child index.
     */
    fun getSortedObjectives(): List<String> {
        val childViewList = arrayListOf<View>()
        for (i in 0 until childCount) {
            childViewList.add(getChildAt(i))
        }
        if (childViewList.size > 1) {
            childViewList.sortWith(compareBy { it.top })
        }

        return arrayListOf<String>().apply {
            childViewList.forEach {
                objectiveMap[it]?.let {// 找不到不会加进去
                    add(it)
                }
            }
        }
    }

    /**
     * Replaces all rows; strings beyond maxChildCount are logged and skipped, and no remove
     * callbacks fire.
     */
    fun setObjectiveList(objectiveList: List<String>) {
        objectiveMap.clear()
        removeAllViews()
        objectiveList.forEach {
            addObjective(it)
        }
    }

    /**
     * Pass null to stop receiving removal callbacks.
     */
    fun setOnRemove(onRemove: ((removedObjective: String) -> Unit)?) {
        onRemoveListener = onRemove
    }
}
