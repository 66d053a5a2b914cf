/*
 * A pull-down header for SmartRefreshLayout that shows a frame-by-frame image animation and a
 * status text inside one inflated child layout. The layout drives it through onStateChanged and
 * onStartAnimator. Pull and release states start a looping animator over the loading frames, and
 * the finish state cancels that loop and plays a one-shot sequence over the finish frames.
 * onFinish returns 600, which outlasts the 500 ms finish sequence. reset restores the first
 * loading frame without touching either animator.
 */
package com.zenletia.galtabex.main.mycourse.course.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.galtabex.library.base.utils.inflate
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.zenletia.galtabex.R

class MyCourseRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshHeader {

    private val loadingRes =
        intArrayOf(
            R.drawable.loading1,
            R.drawable.loading2,
            R.drawable.loading3,
            R.drawable.loading4,
            R.drawable.loading5,
            R.drawable.loading6,
            R.drawable.loading7
        )
    private val finishRes =
        intArrayOf(
            R.drawable.finish1,
            R.drawable.finish2,
            R.drawable.finish3,
            R.drawable.finish4,
            R.drawable.finish5,
            R.drawable.finish6,
            R.drawable.finish7
        )
    /**
     * The first access is the addView in init, so inflation happens during construction. Every
     * frame update looks up the image view again through findViewById on this view.
     */
    private val mChildView by lazy {
        context.inflate(R.layout.default_finish_anim_layout)
    }
    private var refreshAnimator: ValueAnimator? = null
    /**
     * Set true when playFinishAnim begins and back to false when its animator ends.
     */
    private var playingFinish: Boolean = false

    init {
        addView(mChildView)
        mChildView.findViewById<ImageView>(R.id.anim_img).setImageResource(R.drawable.loading1)
    }

    private fun startRefreshAnim() {
        if (refreshAnimator == null) {
            // Created once and reused. Values 0..7 wrap onto the seven loadingRes frames, about
            // 71 ms per frame over 500 ms.
            refreshAnimator = ValueAnimator.ofInt(0, loadingRes.size)
            refreshAnimator?.repeatCount = -1
            refreshAnimator?.repeatMode = ValueAnimator.RESTART
            refreshAnimator?.duration = 500
            refreshAnimator?.addUpdateListener {
                mChildView.findViewById<ImageView>(R.id.anim_img)
                    .setImageResource(loadingRes[(it.animatedValue as Int) % loadingRes.size])
            }
        }
        // Pull and release states can both call this during one gesture. Skipping start while the
        // loop runs keeps it from jumping back to frame 0.
        if (refreshAnimator?.isRunning != true) {
            refreshAnimator?.start()
        }
    }

    private fun stopRefreshAnim() {
        // Cancelling leaves the last drawn frame on screen. The animator is kept so the next start
        // can reuse it.
        refreshAnimator?.cancel()
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        startRefreshAnim()
    }

    private fun playFinishAnim() {
        playingFinish = true
        // The loop is cancelled first so its update listener cannot overwrite the finish frames
        // while they play.
        stopRefreshAnim()
        // Values 0 to 6 index the seven finishRes frames directly, with no modulo, at about 83 ms
        // per frame over 500 ms. A new animator is built on every call rather than cached.
        val animator = ValueAnimator.ofInt(0, 6)
        animator.addUpdateListener {
            mChildView.findViewById<ImageView>(R.id.anim_img)
                .setImageResource(finishRes[it.animatedValue as Int])
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                playingFinish = false
            }
        })
        animator.duration = 500
        animator.start()
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Refreshing only changes the text, because the loop is already running from an earlier
        // pull state or from onStartAnimator. States not listed leave the view as it is.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                val textView = mChildView.findViewById<TextView>(R.id.state_text)
                textView.text = "下拉刷新"
                startRefreshAnim()
            }
            RefreshState.Refreshing -> {
                val textView = mChildView.findViewById<TextView>(R.id.state_text)
                textView.text = "正在刷新"
            }
            RefreshState.ReleaseToRefresh -> {
                val textView = mChildView.findViewById<TextView>(R.id.state_text)
                textView.text = "释放立即刷新"
                startRefreshAnim()
            }
            RefreshState.RefreshFinish -> {
                val textView = mChildView.findViewById<TextView>(R.id.state_text)
                textView.text = "刷新完成"
                playFinishAnim()
            }
            else -> {
            }
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The 600 ms returned here covers the 500 ms finish sequence with about 100 ms to spare.
        return 600
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /**
     * This does not stop an animator that is running, so its next update will replace this frame.
     */
    fun reset() {
        mChildView.findViewById<ImageView>(R.id.anim_img).setImageResource(R.drawable.loading1)
    }
}
