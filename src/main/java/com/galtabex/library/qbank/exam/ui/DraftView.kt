/*
 * Collects one-finger strokes as Paths and repaints all of them in onDraw. A stroke starts on
 * touch down, grows with each move and ends on up or cancel. paths and undone work as two stacks:
 * undo moves the newest stroke to undone and redo moves it back, so with [A, B] drawn, undo leaves
 * [A] and redo restores [A, B]. Starting a stroke, setPaths or clearPaths empties undone, and
 * every change calls invalidate.
 */
package com.galtabex.library.qbank.exam.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The scratch pad: one finger draws strokes; strokes can be undone, redone and cleared.
 */
class DraftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    enum class DraftEvent { NONE, PAINT, DRAG }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 4f
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * The drawn strokes, oldest first; getPaths hands out this same list, not a copy.
     */
    private var paths = ArrayList<Path>()
    private val undone = ArrayList<Path>()
    private var current: Path? = null

    fun getPaths(): ArrayList<Path> = paths

    fun setPaths(list: ArrayList<Path>) {
        // The caller's list is adopted directly, and the old redo history no longer matches it.
        paths = list
        undone.clear()
        invalidate()
    }

    fun hasPaths(): Boolean = paths.isNotEmpty()

    fun canRedo(): Boolean = undone.isNotEmpty()

    fun undo() {
        if (paths.isNotEmpty()) undone.add(paths.removeAt(paths.size - 1))
        invalidate()
    }

    fun redo() {
        if (undone.isNotEmpty()) paths.add(undone.removeAt(undone.size - 1))
        invalidate()
    }

    fun clearPaths() {
        paths.clear()
        undone.clear()
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // The path joins paths on touch down, so a tap with no move still leaves a one-point
            // stroke, and any new stroke ends redo.
            MotionEvent.ACTION_DOWN -> current = Path().apply { moveTo(event.x, event.y) }.also {
                paths.add(it)
                undone.clear()
            }
            // Moves arriving with no open stroke are ignored.
            MotionEvent.ACTION_MOVE -> current?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> current = null
        }
        invalidate()
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paths.forEach { canvas.drawPath(it, paint) }
    }
}
