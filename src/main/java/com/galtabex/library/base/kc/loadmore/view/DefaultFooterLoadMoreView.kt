/*
 * A LinearLayout footer for a list that shows or hides itself, a load button and a rotating icon
 * according to a FooterStatus. After inflation the button's clicks are routed to this view. A
 * click moves the footer to the loading state and then calls the one registered load-more
 * listener, if any. The hint text can be replaced from a string resource.
 */
package com.galtabex.library.base.kc.loadmore.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.galtabex.library.base.color.ViewUtils
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.kc.R

/**
 * 描述:footer 上拉加载框
 */

class DefaultFooterLoadMoreView(private val mContext: Context, attrs: AttributeSet) : LinearLayout(mContext, attrs), View.OnClickListener {

    /**
     * Null means a button click only changes the footer's state.
     */
    private var mLoadMoreListener: (() -> Unit)? = null

    /**
     * Last status applied; null until setStatus first runs.
     */
    private var status: FooterStatus? = null

    /**
     * The only caller shown is onClick, which passes FOOTER_LOADING; a null status takes the else
     * branch, which acts like FOOTER_GONE.
     */
    private fun setStatus(status: FooterStatus?) {
        this.status = status
        when (status) {
            // The icon is hidden before the whole footer is made gone.
            FooterStatus.FOOTER_GONE -> {
                ViewUtils.hide(this.findViewById(R.id.default_footer_loading_icon))
                this.setViewGone()
            }
            // The footer becomes visible and the icon starts rotating to show a request in
            // progress.
            FooterStatus.FOOTER_LOADING -> {
                this.setViewVisible()
                this.findViewById<Button>(R.id.default_footer_loading_btn).setViewVisible()
                this.findViewById<Button>(R.id.default_footer_loading_btn).setViewVisible()
                this.findViewById<Button>(R.id.default_footer_loading_btn).text = mContext.getText(R.string.default_footer_load_more_loading)
                this.findViewById<Button>(R.id.default_footer_loading_btn).setViewGone()
                ViewUtils.showRotating(this.findViewById(R.id.default_footer_loading_icon))
            }
            FooterStatus.FOOTER_READY -> {
                this.setViewVisible()
                this.findViewById<Button>(R.id.default_footer_loading_btn).setViewVisible()

                ViewUtils.hide(this.findViewById(R.id.default_footer_loading_icon))
                this.findViewById<Button>(R.id.default_footer_loading_btn).setViewGone()
                this.findViewById<Button>(R.id.default_footer_loading_btn).setViewGone()
            }
            // Completed state: the icon is hidden and the button text becomes the load-completed
            // string.
            FooterStatus.FOOTER_DONE -> {
                this.setViewVisible()
                this.findViewById<Button>(R.id.default_footer_loading_btn).setViewGone()
                ViewUtils.hide(this.findViewById(R.id.default_footer_loading_icon))
                this.findViewById<Button>(R.id.default_footer_loading_btn).setViewGone()
                this.findViewById<Button>(R.id.default_footer_loading_btn).setViewVisible()
                this.findViewById<Button>(R.id.default_footer_loading_btn).text = mContext.getText(R.string.default_footer_load_more_completed)
            }
            else -> {
                ViewUtils.hide(this.findViewById(R.id.default_footer_loading_icon))
                this.setViewGone()
            }
        }
    }

    override fun onClick(v: View) {
        // Only the loading button is registered in onFinishInflate, so clicks from other views are
        // ignored.
        if (v.id == R.id.default_footer_loading_btn) {
            // The loading state is set first, so the spinner already shows when the listener
            // starts the request.
            setStatus(FooterStatus.FOOTER_LOADING)
            mLoadMoreListener?.invoke()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The child views can only be found once inflation has finished, so the click handler is
        // attached here.
        this.findViewById<Button>(R.id.default_footer_loading_btn).setOnClickListener(this)
    }

    /**
     * 自定义 底部更多提示文案
     */
    fun setFooterloadingText(resId: Int) {
        // resId must name a string resource; Resources.getString throws NotFoundException
        // otherwise.
        this.findViewById<TextView>(R.id.default_footer_loading_tv).text =
                context.resources.getString(resId)
    }

    // 加载更多监听者
    fun setLoadMoreListener(listener: () -> Unit) {
        // Replaces any earlier listener; only one is kept.
        this.mLoadMoreListener = listener
    }
}
