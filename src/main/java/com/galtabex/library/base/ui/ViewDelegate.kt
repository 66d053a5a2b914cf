/*
 * Swaps a loading, empty or error view in and out of a root layout. showState makes every other
 * child INVISIBLE and records each child's earlier visibility only once. showContent removes the
 * state view and puts each recorded visibility back.
 */
package com.galtabex.library.base.ui

import android.view.View
import android.view.ViewGroup

/**
 * 在根布局上切换内容、加载、空、错误视图：状态视图铺满根布局，内容子视图在此期间隐藏
 * (invisible, not gone: they keep their size, so a screen can load its pictures and measure them while loading)
 */
class ViewDelegate(private val rootView: ViewGroup) {

    private var stateView: View? = null
    /** 被隐藏的内容子视图及其原来的可见性 */
    private val hiddenViews = LinkedHashMap<View, Int>()

    fun showContent() {
        removeStateView()
        for ((view, visibility) in hiddenViews) {
            view.visibility = visibility
        }
        hiddenViews.clear()
    }

    fun showLoading(view: View) = showState(view)

    fun showEmpty(view: View) = showState(view)

    fun showError(view: View) = showState(view)

    private fun showState(view: View) {
        // A different state view replaces the old one; the same view is kept and only shown again.
        if (stateView !== view) {
            removeStateView()
        }
        for (i in 0 until rootView.childCount) {
            val child = rootView.getChildAt(i)
            // Children already recorded are skipped, so switching from loading to error keeps
            // their visibility from before any state was shown, not INVISIBLE.
            if (child !== view && !hiddenViews.containsKey(child)) {
                hiddenViews[child] = child.visibility
                child.visibility = View.INVISIBLE
            }
        }
        // A view still held by another parent is detached first, since a View can have only one
        // parent.
        if (view.parent !== rootView) {
            (view.parent as? ViewGroup)?.removeView(view)
            rootView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        view.visibility = View.VISIBLE
        stateView = view
    }

    private fun removeStateView() {
        stateView?.let { rootView.removeView(it) }
        stateView = null
    }
}
