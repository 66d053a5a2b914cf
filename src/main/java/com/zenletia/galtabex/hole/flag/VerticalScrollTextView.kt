/*
 * Shows one string of a list at a time and moves to the next every 3000 ms by reposting the same
 * Runnable on the view; start begins the loop, and stop or detaching from the window ends it.
 */
package com.zenletia.galtabex.hole.flag

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 中奖播报：一行一行轮流显示
 */
class VerticalScrollTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var dataSource: List<String> = emptyList()
    private var index = 0

    private val next = object : Runnable {
        override fun run() {
            if (dataSource.isEmpty()) return
            // The index wraps by modulo: with three items it shows 0, 1, 2, 0 and so on.
            text = dataSource[index % dataSource.size]
            index++
            postDelayed(this, 3000)
        }
    }

    fun setDataSource(list: List<String>) {
        dataSource = list
        index = 0
    }

    fun start() {
        // Pending runs are cleared first so that a second start never runs two loops at once.
        removeCallbacks(next)
        next.run()
    }

    fun stop() {
        removeCallbacks(next)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
