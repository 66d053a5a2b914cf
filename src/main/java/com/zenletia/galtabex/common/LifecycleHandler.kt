/*
 * Runs once-per-second repeating tasks on a Handler tied to a Lifecycle: countDown ticks down to
 * zero, while count ticks upward without end and saves its position in lastCount. pause() drops
 * every pending post; ON_DESTROY does the same, detaches the observer and resets the fields.
 */
package com.zenletia.galtabex.common

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleHandler : Handler {

    var lastCount = 0
    var isPause = true

    @JvmOverloads
    constructor(lifecycle: Lifecycle, looper: Looper = Looper.getMainLooper(), callback: Handler.Callback? = null) : super(looper, callback) {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (Lifecycle.Event.ON_DESTROY == event) {
                    source.lifecycle.removeObserver(this)
                    lastCount = 0
                    isPause = false
                    removeCallbacksAndMessages(null)
                }
            }
        })
    }

    fun pause() {
        removeCallbacksAndMessages(null)
        isPause = true
    }

    fun countDown(count: Int, task: (Int) -> Unit) {
        post(object : Runnable {
            private var counter = count
            override fun run() {
                // Post-decrement: count 3 gives task(3), (2), (1), (0), then stops; a negative
                // count runs task once.
                val current = counter--
                task(current)
                if (current > 0) {
                    postDelayed(this, 1_000)
                }
            }

        })
    }

    /**
     * Defaulting to lastCount resumes after pause(): if the last task got 4, lastCount is 5 and
     * the next call starts there.
     */
    fun count(count: Int = lastCount, task: (Int) -> Unit) {
        post(object : Runnable {
            private var counter = count
            override fun run() {
                task(counter)
                counter++
                lastCount = counter
                // Reposting this same Runnable keeps its counter across ticks.
                postDelayed(this, 1_000)
            }
        })
        isPause = false
    }
}
