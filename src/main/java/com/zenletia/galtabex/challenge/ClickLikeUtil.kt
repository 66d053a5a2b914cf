/*
 * Drives a press-and-hold like button. A touch listener on a parent view opens a count popup on
 * the first press and reports the like through the callback. A main-thread handler then bumps an
 * on-screen xN counter and vibrates every 300 ms while the finger stays down. Lifting stops the
 * counter and queues a dismiss one second later; pressing the same view again within that second
 * cancels the dismiss and keeps counting.
 */
package com.zenletia.galtabex.challenge

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.SayGoodPopupWindow
import com.zenletia.galtabex.daysign.bean.DaySignListBean

/**
 * 点赞工具类
 */
class ClickLikeUtil {
    var popupWindow: SayGoodPopupWindow? = null
    //是否超时
    var overflag = false
    //记录点赞数量
    var sayGoodsCount: Int = 0
    //定义一次有效点击时长
    var clickTime: Long = 400
    var mLastDownTime: Long = 0
    //定时器
    private val sayGoodHandlerOver = Handler(Looper.getMainLooper())
    //点赞超时后触发事件检测
    var runnable: Runnable = Runnable {
        // A new press clears overflag before this runs, so a dismiss that is already queued does
        // nothing once the user has come back.
        if (!overflag) {
            return@Runnable
        }
        if (popupWindow != null && popupWindow?.anchorView != null) {
            popupWindow?.anchorView?.findViewById<ImageView>(R.id.say_goods_icon)?.clearAnimation()
        }
        popupWindow?.dismiss()
        popupWindow = null
        sayGoodsCount = 0
    }

    //点赞显示 数量+1逻辑
    private val sayGoodHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val text = popupWindow?.contentView?.findViewById<TextView>(R.id.text)
            text?.let {
                // Pre-increment makes the first tick, sent at press time, show x1; holding for 700
                // ms ticks at 0, 300 and 600 ms and shows x3.
                it.text = "x${++sayGoodsCount}"
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getVibrator().vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                getVibrator().vibrate(100)
            }
            // Reposts a copy of the message, so ticking continues until a release or a new press
            // removes the pending messages.
            sendMessageDelayed(Message.obtain(msg), 300)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initClickEvent(
        goodParentView: ViewGroup,
        goodIconIv: View,
        data: DaySignListBean,
        click: ((via: String) -> Unit)
    ) {
        goodParentView.setOnTouchListener { view, ev ->
            when (ev.action) {
                //按下
                MotionEvent.ACTION_DOWN -> {
                    //当快速点击 或者点击其他热区的逻辑
                    mLastDownTime = System.currentTimeMillis()
                    // The same view is pressed again while its popup is still up, so the count is
                    // kept and the pending dismiss is cancelled.
                    if (popupWindow != null && popupWindow?.anchorView == view) {
                        overflag = false
                        sayGoodHandlerOver.removeCallbacks(runnable)
                    } else {
                        // If the user has already liked, "2" is reported and false is returned, so
                        // this gesture gets no popup, no counting and no release handling.
                        if (data.selfVote) {
                            sayGoods(data, click)
                            return@setOnTouchListener false
                        }
                        // A popup left open by another view is closed and its count reset before a
                        // new one is anchored here.
                        if (popupWindow != null) {
                            popupWindow?.dismiss()
                            sayGoodsCount = 0
                            sayGoodHandlerOver.removeCallbacks(runnable)
                        }

                        popupWindow = SayGoodPopupWindow(KcApplicationDelegate.instance).showAnimated(goodParentView)
                        popupWindow?.anchorView = view
                        sayGoods(data, click)
                        goodIconIv.startAnimation(SayGoodPopupWindow.createPulseAnimation())
                    }

                    //执行点击加数逻辑
                    sayGoodHandler.removeCallbacksAndMessages(null)
                    sayGoodHandler.sendMessage(Message.obtain())
                }
                //抬起
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    //移除点赞的逻辑
                    if (System.currentTimeMillis() - mLastDownTime > clickTime) {
                        // Both branches behave the same: stop ticking, mark the streak as over and
                        // queue the dismiss for one second later.
                        overflag = true
                        sayGoodHandler.removeCallbacksAndMessages(null)

                        sayGoodHandlerOver.postDelayed(runnable, 1000)
                    } else {
                        //这里记录下非常快的点击
                        overflag = true
                        sayGoodHandler.removeCallbacksAndMessages(null)
                        sayGoodHandlerOver.postDelayed(runnable, 1000)
                    }
                }
            }
            // Consuming the event is what lets this listener receive the later UP or CANCEL of the
            // same gesture.
            true
        }
    }

    /**
     * Cancels ticking and any queued dismiss, but leaves the popup itself showing.
     */
    fun removeAllMessage() {
        sayGoodHandler.removeCallbacksAndMessages(null)
        sayGoodHandlerOver.removeCallbacksAndMessages(null)
    }

    private fun sayGoods(bean: DaySignListBean, click: (String) -> Unit) {
        click(if (!bean.selfVote) "1" else "2")

    }


    /**
     * The vibrator is looked up from the current activity on the first vibration and reused
     * afterwards.
     */
    private val vibratorLazy = lazy(VibratorFactory)

    private fun getVibrator(): Vibrator = vibratorLazy.value

    private object VibratorFactory : Function0<Vibrator> {
        override fun invoke(): Vibrator {
            return ActivityHolder.currentActivity()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }


}
