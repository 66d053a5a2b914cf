/*
 * Decorates a ClassroomAdapter list by marking the item just before the first
 * AnnouncementFilterBean. getItemOffsets gives that item 15dp of bottom space. onDraw paints a
 * white rectangle over the decorated bounds of the visible child that comes before the first
 * visible filter item. Both methods find their target again from the adapter's dataList on every
 * call, and they share only the paint and a reused Rect.
 */
package com.galtabex.classroom.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galtabex.classroom.model.bean.AnnouncementFilterBean
import com.galtabex.classroom.common.dp2Pixels

class AnnouncementDividerDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    /**
     * getDecoratedBoundsWithMargins overwrites this Rect on each onDraw call.
     */
    private var bounds = Rect()

    init {
        paint.color = Color.parseColor("#FFFFFF")
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The adapter must be a ClassroomAdapter, and dataList[0] needs a non-empty list.
        val dataList = (parent.adapter as ClassroomAdapter).dataList
        // Position of the item right before the first announcement filter
        var findPosition = -1
        // When the list starts with a filter, no item precedes it, so no offset is added. Example:
        // [A, B, Filter, C] gives findPosition 1, and B gets the gap. The loop stops after the
        // first match, so later filters are ignored.
        if (dataList[0] !is AnnouncementFilterBean) {
            for (i in dataList.indices) {
                if (findPosition != -1) {
                    break
                }
                if (dataList[i] is AnnouncementFilterBean) {
                    findPosition = i - 1
                }
            }
        }
        val up = parent.getChildAdapterPosition(view)
        if (up == findPosition) {
            outRect.set(0, 0, 0, 15.dp2Pixels().toInt())
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val dataList = (parent.adapter as ClassroomAdapter).dataList
        // Child index of the visible view right before the announcement filter
        var findPosition = -1
        var count = 0
        val childCount = parent.layoutManager?.childCount ?: 0
        var tmpView: View? = null
        for (i in 0 until childCount) {
            val layoutManager = parent.layoutManager ?: break
            tmpView = layoutManager.getChildAt(i) ?: break
            val tmpPosition = parent.getChildAdapterPosition(tmpView)
            // Skips views with no adapter position and positions beyond dataList.
            if (tmpPosition >= 0 && dataList.size > tmpPosition) {
                if (dataList[tmpPosition] is AnnouncementFilterBean) {
                    // If the first visible child is a filter, this gives -1 and nothing is drawn.
                    // Example: visible positions 4, 5 and 6, with 6 a filter, give child index 1,
                    // which is position 5.
                    findPosition = count - 1
                    break
                }
            }
            count++
        }
        if (findPosition >= 0) {
            // The bounds include decoration offsets, so the 15dp gap is painted white as well.
            parent.getDecoratedBoundsWithMargins(parent.getChildAt(findPosition), bounds)
            canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
        }
    }
}
