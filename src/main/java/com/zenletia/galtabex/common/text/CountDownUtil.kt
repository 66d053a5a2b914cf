/*
 * Runs one-second CountDownTimers, one per string key, counting down to an end time measured
 * against ServerClock. Running timers live in a shared map. Re-adding a key cancels its timer and
 * starts a new one, a finished timer removes itself, and clear cancels every timer. The TextView
 * overload writes to the view only while the view's tag still equals the key, so a view rebound to
 * another key is not overwritten.
 */
package com.zenletia.galtabex.common.text

import android.os.CountDownTimer
import android.widget.TextView
import com.zenletia.galtabex.ServerClock

class CountDownUtil {
    /**
     * Maps each key to its running timer; an entry is removed on finish, on restart or by clear.
     */
    private val hashMap = HashMap<String, CountDownTimer>()

    /**
     * 添加TextView到定时器队列
     */
    fun add(textView: TextView, key: String, timeMillis: Long, onTickString: (timeMillis: Long) -> String, onFinishString: (timeMillis: Long) -> String) {
        if (hashMap[key] == null) {
            // Remaining time is the end time minus server time; for example, end 10_000 and now
            // 4_000 give a 6_000 ms timer that ticks about once a second.
            val millisInFuture = timeMillis - ServerClock.getCurrentTimeMillis()
            // An end time already in the past starts no timer and leaves the view's text
            // unchanged.
            if (millisInFuture < 0) {
                return
            }
            hashMap[key] = object : CountDownTimer(millisInFuture, 1000) {
                override fun onFinish() {
                    hashMap[key]?.cancel()
                    hashMap.remove(key)
                    if (textView.tag == key) {
                        textView.text = onFinishString.invoke(timeMillis)
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (textView.tag == key) {
                        // The callbacks get the fixed end time rather than millisUntilFinished, so
                        // each lambda works out its own remaining time.
                        textView.text = onTickString.invoke(timeMillis)
                    }
                }

            }.start()
        } else {
            // If the key is running but the view's tag differs, nothing happens and the old timer
            // keeps going.
            if (textView.tag == key) {
                hashMap[key]?.cancel()
                hashMap.remove(key)
                // The key was just removed, so the recursive call takes the first branch and
                // starts a fresh timer.
                add(textView, key, timeMillis, onTickString, onFinishString)
            }
        }
    }

    /**
     * 清除全部task
     */
    fun clear() {
        hashMap.forEach {
            it.value.cancel()
        }
        hashMap.clear()
    }

    /**
     * 添加倒计时
     */
    fun add(key: String, endTimeMillis: Long, onTickString: (timeMillis: Long) -> Unit, onFinishString: ((timeMillis: Long) -> Unit)? = null) {
        if (hashMap[key] == null) {
            val millisInFuture = endTimeMillis - ServerClock.getCurrentTimeMillis()
            if (millisInFuture < 0) {
                return
            }
            hashMap[key] = object : CountDownTimer(millisInFuture, 1000) {
                override fun onFinish() {
                    hashMap[key]?.cancel()
                    hashMap.remove(key)
                    // When no finish callback is given, the tick callback runs once more at the
                    // end.
                    if (onFinishString == null) {
                        onTickString.invoke(endTimeMillis)
                    } else {
                        onFinishString.invoke(endTimeMillis)
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    onTickString.invoke(endTimeMillis)
                }
            }.start()
        } else {
            // Unlike the TextView overload, an existing key here is always cancelled and
            // restarted.
            hashMap[key]?.cancel()
            hashMap.remove(key)
            add(key, endTimeMillis, onTickString, onFinishString)
        }
    }
}
