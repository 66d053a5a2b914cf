/*
 * Draws the load-more footer row of a multi-type list from the state held in a LoadMoreViewModel,
 * and turns taps on that row into load-more requests. Each footer bind hides the button and shows
 * a spinning icon only while more data is loading. It shows either a hint text or the completed
 * text, depending on isLoadComplete, and sets the click listener again. The view model must be
 * updated before the footer is rebound for a change to appear.
 */
package com.galtabex.library.base.kc.loadmore.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.galtabex.library.base.widget.RotateImage

/**
 * 上拉加载的adapter
 *
 */
abstract class AbsLoadMoreAdapter<D : Any, DH : Any, DF : Any>(
        recyclerView: RecyclerView, itemLayoutId: Int, val viewModel: LoadMoreViewModel,
        val loadMoreCallBack: (() -> Unit)? = null)
    : MultiTypeRecyclerViewAdapter<D, DH, DF>(recyclerView, itemLayoutId) {

    override fun onBindFooterEvent(footerHolder: CacheViewHolder, view: View, data: DF, position: Int) {
        super.onBindFooterEvent(footerHolder, view, data, position)
        view.findViewById<View>(R.id.default_footer_loading_btn).setViewGone()
        // isComplete is read once so that the icon, hint and completed text all agree within this
        // bind.
        var isComplete = viewModel.isLoadComplete
        // The icon shows only while loading and not complete; for example, complete=false and
        // loading=false hides it.
        view.findViewById<View>(R.id.default_footer_loading_icon).setViewVisibleOrGone(!isComplete && viewModel.isLoadingMoreData)
        // Spinning is stopped when complete and started otherwise, even if the icon was just
        // hidden.
        if (isComplete) {
            view.findViewById<RotateImage>(R.id.default_footer_loading_icon).stop()
        } else {
            view.findViewById<RotateImage>(R.id.default_footer_loading_icon).start()
        }
        view.findViewById<View>(R.id.default_footer_loading_tv).setViewVisibleOrGone(!isComplete)

        // The hint shows the loading string while a request is in flight, else a fixed pull-up
        // prompt.
        view.findViewById<TextView>(R.id.default_footer_loading_tv).text = if (viewModel.isLoadingMoreData) {
            view.context.getString(R.string.default_footer_load_more_loading)
        } else {
            "上拉加载更多"
        }
        view.findViewById<View>(R.id.default_footer_complete_tv).setViewVisibleOrGone(isComplete)
        view.findViewById<TextView>(R.id.default_footer_complete_tv).text = viewModel.footerCompletedStr
        // The tap re-reads isLoadComplete instead of using isComplete, so a footer bound before
        // completion asks for nothing once loading has completed; a null callback makes taps do
        // nothing.
        view.setFilterClickListener {
            if (!viewModel.isLoadComplete) {
                loadMoreCallBack?.invoke()
            }
        }
    }
}
