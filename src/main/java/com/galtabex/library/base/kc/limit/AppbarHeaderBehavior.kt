/*
 * Ties a title's visibility to how far the app bar has scrolled. Each nested-scroll start, step
 * and stop calls fixHeaderTop, which reads the coordinator's first child as an AppBarLayout and
 * compares the absolute value of its top with a threshold. It then calls showTitle or hideTitle on
 * the Context. Only the XML constructor stores that Context; with the no-arg constructor it stays
 * null and every check returns early.
 */
package com.galtabex.library.base.kc.limit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

open class AppbarHeaderBehavior : AppBarLayout.ScrollingViewBehavior {

    private var context: Context? = null
    private var lastRefreshTime: Long = 0
    /**
     * Last reported state. It starts false, so hideTitle is not called until showTitle has been.
     */
    private var changeFlag: Boolean = false

    constructor() : super() {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
    }

    private fun fixHeaderTop(context: Context?, parent: CoordinatorLayout) {
        if (context == null) return
        if (context is CoordinatorLayoutTitleInterface) {
            val topView = parent.getChildAt(0) as AppBarLayout
            // With getTop() returning 120, a bar top of -130 gives 130 >= 120, so the title is
            // shown.
            val flag = Math.abs(topView.top) >= getTopViewTop(context, parent)
            if (flag == changeFlag) return
            changeFlag = flag
            if (flag) {
                context.showTitle()
            } else {
                context.hideTitle()
            }
        } else {
            // A host that does not implement the interface fails on the first scroll callback.
            throw Exception("Must let ${context.toString()} extends CoordinatorLayoutTitleInterface")
        }
    }

    private fun getTopViewTop(context: Context?, parent: CoordinatorLayout): Int {
        if (context != null && context is CoordinatorLayoutTitleInterface) {
            // The default -1, or zero, falls back to the coordinator's own top.
            if (context.getTop() > 0) {
                return context.getTop()
            }
        }
        return parent.top
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View,
                                target: View, dxConsumed: Int, dyConsumed: Int,
                                dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        fixHeaderTop(context, coordinatorLayout)
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View,
                                     directTargetChild: View, target: View,
                                     axes: Int, type: Int): Boolean {
        fixHeaderTop(context, coordinatorLayout)
        // Accepts every nested scroll on any axis.
        return true
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View,
                                    target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        fixHeaderTop(context, coordinatorLayout)
    }
}
