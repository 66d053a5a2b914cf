/*
 * A pull-to-refresh header for SmartRefreshLayout that loops through frame images, with a
 * scale-and-fade-in entrance, while a refresh runs. The layout drives it through onStateChanged
 * and onStartAnimator. Pulling down sets the label and restarts the animation set. The finish
 * state sets a done label and posts a runnable that cancels the animations two seconds later. One
 * AnimatorSet is built on the first start and then reused; a non-null refreshAnimator marks that
 * it has been built.
 */
package com.galtabex.library.base.kc.loadmore.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.kc.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

/**
 * My Course下拉刷新头：打点图片切换＋缩放渐显动画
 *
 */
class MyCourseRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), RefreshHeader {

    /**
     * 下拉刷新的时候的loading动画Frames
     */
    private val refreshFrames = intArrayOf(R.drawable.loading1, R.drawable.loading2, R.drawable.loading3, R.drawable.loading4)
    /**
     * 释放刷新的时候的loading动画Frames
     */
    private val finishFrames = intArrayOf(R.drawable.loading1, R.drawable.loading2, R.drawable.loading3, R.drawable.loading4)

    /**
     * 标记是否正在播放完成动画
     */
    private var finishing: Boolean = false

    /**
     * 动画执行体
     */
    private var refreshAnimator: ValueAnimator? = null

    /**
     * 动画执行体
     */
    private val animatorSet = AnimatorSet()

    /**
     * 刷新头的内容视图
     */
    private val childView: View by lazy {
        // Inflated on first access, which happens in init, so the header always holds this single
        // content view.
        context.getViewByResourceId(R.layout.default_finish_anim_layout)
    }


    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun getView(): View {
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move along with the content as it is pulled, rather than
        // staying fixed behind it.
        return SpinnerStyle.Translate
    }

    /**
     * 刷新完成后延迟2秒停止刷新动画
     */
    private val stopRefreshAnimRunnable: Runnable by lazy {
        Runnable {
            cancelAnimations()
        }
    }

    /**
     * Runs after the property initializers above, so the frame arrays exist and the lazy childView
     * inflates here; the first refresh frame is shown before any animation starts.
     */
    init {
        addView(childView)
        childView.findViewById<ImageView>(R.id.anim_img).setImageResource(refreshFrames[0])
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The layout waits this many milliseconds after finishing before closing the header.
        return 600
    }

    /**
     * 播放完成动画
     */
    private fun playFinishAnim() {
        finishing = true
        cancelAnimations()
        // Values run from 0 to the frame count, so with 4 frames the value 4 appears only at the
        // very end; the clamp below maps it to index 3.
        val finishAnimator = ValueAnimator.ofInt(0, finishFrames.size)
        finishAnimator.addUpdateListener { valueAnimator ->
            val frame = valueAnimator.animatedValue as Int
            val index = Math.min(frame, finishFrames.size - 1)
            childView.findViewById<ImageView>(R.id.anim_img).setImageResource(finishFrames[index])
        }
        finishAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                finishing = false
            }
        })
        finishAnimator.duration = 500
        finishAnimator.start()
    }

    /**
     * 开始播放刷新动画
     */
    private fun startRefreshAnim() {
        if (refreshAnimator == null) {
            // One 250 ms cycle covers all 4 frames, about 62 ms each, and repeats until cancelled;
            // the final value 4 is clamped to the last frame, as in the finish animation.
            refreshAnimator = ValueAnimator.ofInt(0, refreshFrames.size)
            refreshAnimator?.repeatCount = ValueAnimator.INFINITE
            refreshAnimator?.repeatMode = ValueAnimator.RESTART
            refreshAnimator?.duration = 250
            refreshAnimator?.addUpdateListener { valueAnimator ->
                val frame = valueAnimator.animatedValue as Int
                val index = Math.min(frame, refreshFrames.size - 1)
                childView.findViewById<ImageView>(R.id.anim_img).setImageResource(refreshFrames[index])
            }

            // The entrance scales and fades the whole content view from nothing to full size over
            // 350 ms.
            val startAnim1 = ObjectAnimator.ofFloat(childView, View.SCALE_X, 0F, 1F)
            startAnim1.repeatCount = 0
            startAnim1.duration = 350

            val startAnim2 = ObjectAnimator.ofFloat(childView, View.SCALE_Y, 0F, 1F)
            startAnim2.repeatCount = 0
            startAnim2.duration = 350

            val startAnim3 = ObjectAnimator.ofFloat(childView, View.ALPHA, 0F, 1F)
            startAnim3.repeatCount = 0
            startAnim3.duration = 350
            // The set holds the three entrance animators plus the endless frame loop, so it never
            // ends by itself and runs until cancelAnimations or cancel is called.
            animatorSet.playTogether(startAnim1, startAnim2, startAnim3)
            animatorSet.playSequentially(refreshAnimator)
        }
        // Prevents a second start from restarting a set that is already playing; callers that want
        // the entrance replayed cancel first, as PullDownToRefresh does.
        if (!animatorSet.isRunning)
            animatorSet.start()
    }

    private fun cancelAnimations() {
        animatorSet.cancel()
    }

    /**
     * Shows the first frame again without stopping the animators, so a running loop overwrites it
     * on its next update.
     */
    fun resetImage() {
        childView.findViewById<ImageView>(R.id.anim_img).setImageResource(refreshFrames[0])
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        startRefreshAnim()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                // 手指拖动下拉（推荐在这个状态下修改提示文字）
                childView.removeCallbacks(stopRefreshAnimRunnable)
                childView.findViewById<TextView>(R.id.state_text).text = "下拉刷新"
                animatorSet.cancel()
                startRefreshAnim()
            }
            RefreshState.RefreshFinish -> {
                // 结束刷新（推荐在这个状态下修改提示文字）
                childView.findViewById<TextView>(R.id.state_text).text = "刷新完成"
                // The loop keeps running for two seconds after the done label appears, then the
                // runnable cancels the set.
                childView.postDelayed(stopRefreshAnimRunnable, 2000)
            }
            else -> {
            }
        }
    }
}
