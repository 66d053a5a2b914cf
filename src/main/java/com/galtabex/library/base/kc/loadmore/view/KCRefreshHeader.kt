/*
 * A pull-to-refresh header that shows frame-by-frame drawable animations and a state hint inside
 * one inflated child layout. The RefreshHeader callbacks drive it. Pull resets the first loading
 * frame and the hint. onPositionChange starts the looping loading animation when a touch pull
 * crosses the refresh position. refreshing and complete swap the hint text, and playFinishAnim
 * cancels the loop and plays the finish frames once.
 */
package com.galtabex.library.base.kc.loadmore.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.galtabex.library.base.util.InflateUtil
import com.galtabex.library.base.util.LogUtil
import com.galtabex.library.base.kc.R

class KCRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet ?= null):FrameLayout(context, attrs), RefreshHeader {

    companion object {
        /**
         * Exposes the 500 ms cycle so callers can time work against one pass of either animation.
         */
        fun getAnimDuration() = animDuration
        private val logTag = "KCRefreshHeader"
        private val animDuration = 500L
    }
    private val mRefreshRes = intArrayOf(
            R.drawable.loading1, R.drawable.loading2, R.drawable.loading3, R.drawable.loading4,
            R.drawable.loading5, R.drawable.loading6, R.drawable.loading7
    )
    private val mFinishRes = intArrayOf(
            R.drawable.finish1, R.drawable.finish2, R.drawable.finish3, R.drawable.finish4,
            R.drawable.finish5, R.drawable.finish6, R.drawable.finish7
    )
    /**
     * The lazy delegate is first read in init, so the layout is inflated and attached during
     * construction.
     */
    private val mChildView: View by lazy {
        InflateUtil.inflate<View>(context, R.layout.default_finish_anim_layout)
    }
    private var mRefreshAnim:ValueAnimator? = null
    private var startPlayFinishAnim = false

    init {
        addView(mChildView)
        mChildView.findViewById<ImageView>(R.id.anim_img).setImageResource(R.drawable.loading1)
    }

    /**
     * Builds the looping animator once and reuses it. A call while it runs does nothing, so
     * repeated crossings in onPositionChange don't restart the cycle.
     */
    private fun startRefreshAnim(){
        if (mRefreshAnim == null) {
            // The animated value wraps onto mRefreshRes: a repeating animator never reaches its end
            // value, so the end is one past the last frame.
            mRefreshAnim = ValueAnimator.ofInt(0, mRefreshRes.size)
            mRefreshAnim?.repeatCount = ValueAnimator.INFINITE
            mRefreshAnim?.repeatMode = ValueAnimator.RESTART
            mRefreshAnim?.duration = animDuration
            mRefreshAnim?.addUpdateListener { va ->
                val position = va.animatedValue as Int
                mChildView.findViewById<ImageView>(R.id.anim_img).setImageResource(mRefreshRes[position % mRefreshRes.size])
            }
        }
        if (!mRefreshAnim!!.isRunning()){
            LogUtil.debug(logTag, "start")
            LogUtil.printStackTrace(logTag, 20)
            mRefreshAnim!!.start()
        }
    }

    /**
     * Cancelling leaves the image on the last frame shown and keeps the animator for the next
     * start.
     */
    private fun stopRefreshAnim(){
        if (mRefreshAnim != null) {
            LogUtil.debug(logTag, "cancel")
            mRefreshAnim!!.cancel()
        }
    }

    override fun reset() {
        mChildView.findViewById<ImageView>(R.id.anim_img).setImageResource(R.drawable.loading1)
    }

    override fun complete() {
        // The delay is animDuration minus 200, so the completion text appears 300 ms after the
        // call.
        postDelayed({ mChildView.findViewById<TextView>(R.id.state_text).text = "刷新完成" }, animDuration - 200)
    }

    override fun refreshing() {
        mChildView.findViewById<TextView>(R.id.state_text).text = "正在刷新"
    }

    /**
     * The loading loop is cancelled first so its update listener cannot overwrite the finish
     * frames.
     */
    fun playFinishAnim(){
        startPlayFinishAnim = true
        stopRefreshAnim()
        // Values 0 to 6 index the seven finish frames directly. Unlike the loop, this animator
        // ends on its end value, so the last finish frame stays shown.
        val animator = ValueAnimator.ofInt(0, 6)
        animator.addUpdateListener { va ->
            val position = va.animatedValue as Int
            mChildView.findViewById<ImageView>(R.id.anim_img).setImageResource(mFinishRes[position])
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startPlayFinishAnim = false
            }
        })
        animator.setDuration(animDuration)
        animator.start()
    }

    override fun pull() {
        mChildView.findViewById<ImageView>(R.id.anim_img).setImageResource(R.drawable.loading1)
        mChildView.findViewById<TextView>(R.id.state_text).text = "准备刷新"
    }

    // Crossing the refresh position while pulling updates the hint text and starts the loading animation
    override fun onPositionChange(currentPos: Float, lastPos: Float, refreshPos: Float, isTouch: Boolean, state: State) {
        // Example with refreshPos 100: lastPos 100 and currentPos 99 takes this branch. lastPos 99
        // and currentPos 100 takes neither, because the second branch needs currentPos strictly
        // above.
        if (currentPos < refreshPos && lastPos >= refreshPos) {
            // Only a touch-driven pull in the PULL state reacts. The same crossing without touch
            // or in another state changes nothing.
            if (isTouch && state == State.PULL) {
                postDelayed({ mChildView.findViewById<TextView>(R.id.state_text).text = "下拉刷新" }, animDuration - 200)
                startRefreshAnim()
            }
        } else if (currentPos > refreshPos && lastPos <= refreshPos) {
            if (isTouch && state == State.PULL) {
                postDelayed({ mChildView.findViewById<TextView>(R.id.state_text).text = "释放立即刷新" }, animDuration - 200)
                startRefreshAnim()
            }
        }
    }
}
