/*
 * Lets the list of the ViewPager's current page decide whether its parent views may take over
 * touch events once a nested scroll begins in the CoordinatorLayout. It finds the pager by id and
 * asks its TitledFragmentPagerAdapter for the primary fragment. It then looks up that fragment's
 * RecyclerView and passes the list's item count into requestDisallowInterceptTouchEvent on the
 * scrolling child.
 */
package com.zenletia.galtabex.main.mycourse.course

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.common.TitledFragmentPagerAdapter
import com.galtabex.library.base.kc.limit.AppbarHeaderBehavior
import com.galtabex.shell.R

class MyCourseBehavior : AppbarHeaderBehavior {

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    //查找viewpager
    private fun findViewPagerView(layout: CoordinatorLayout?): ViewPager? {
        return layout?.findViewById(com.zenletia.galtabex.R.id.template_viewpager)
    }

    /**
     * Returns null if the pager is missing, its adapter is not a TitledFragmentPagerAdapter, there
     * is no primary fragment, or the fragment has no view yet.
     */
    private fun findCurrentRecyclerView(layout: CoordinatorLayout?): View? {
        val viewPager = findViewPagerView(layout)
        if (viewPager != null) {
            val adapter = viewPager.adapter as? TitledFragmentPagerAdapter
            val fragment = adapter?.getPrimaryFragment()
            if (fragment != null) {
                return fragment.view?.findViewById<RecyclerView>(R.id.common_recyclerview)
            }
        }
        return null
    }

    /**
     * Yields 0 when no list or adapter is found, so in that case the parents are still allowed to
     * intercept.
     */
    private fun getTodayLessonSize(layout: CoordinatorLayout?): Int {
        val view = (findCurrentRecyclerView(layout) as? RecyclerView)
        return (view?.adapter as? RecyclerView.Adapter<*>)?.itemCount ?: 0
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // The result of super is ignored. With 3 items the call below passes true, and with 2
        // items it passes false.
        super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
        // keep touch events in the current list only when it holds more than two items
        if (target == findCurrentRecyclerView(coordinatorLayout)) {
            (directTargetChild as? ViewGroup)?.requestDisallowInterceptTouchEvent(
                getTodayLessonSize(coordinatorLayout) > 2
            )
        }
        // Accepts every nested scroll, whatever its axes or type.
        return true
    }
}
