/*
 * A panel that slides in from its right edge and lets the user pick one of five fixed playback
 * speeds. Every constructor inflates the same layout and sets up the same click handlers, so the
 * panel behaves the same however it is created. Picking a speed reports the value to `callback`
 * and then slides the panel away. Tapping the background or the close view slides it away without
 * reporting anything.
 */
package com.galtabex.classroom.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.classroom.R
import com.galtabex.classroom.common.gone
import com.galtabex.classroom.common.visible
import com.galtabex.classroom.view.ValueChangeListener
import kotlinx.android.synthetic.main.classroom_play_speed_landscape_layout.view.*

class PlaySpeedWidget : FrameLayout {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.classroom_play_speed_landscape_layout, this)
        // Taps on the widget itself that no child handles close the panel without reporting a
        // speed.
        setOnClickListener {
            dismiss()
        }
        speed1.setOnClickListener {
            // The speeds are fixed at 1, 1.3, 1.5, 1.8 and 2. Changing this set means editing all
            // three constructors, since each one repeats the same setup.
            onSpeedChanged(1F)
        }
        speed1_3.setOnClickListener {
            onSpeedChanged(1.3F)
        }
        speed1_5.setOnClickListener {
            onSpeedChanged(1.5F)
        }
        speed1_8.setOnClickListener {
            onSpeedChanged(1.8F)
        }
        speed2.setOnClickListener {
            onSpeedChanged(2F)
        }
        closeView.setOnClickListener {
            dismiss()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.classroom_play_speed_landscape_layout, this)
        setOnClickListener {
            dismiss()
        }
        speed1.setOnClickListener {
            onSpeedChanged(1F)
        }
        speed1_3.setOnClickListener {
            onSpeedChanged(1.3F)
        }
        speed1_5.setOnClickListener {
            onSpeedChanged(1.5F)
        }
        speed1_8.setOnClickListener {
            onSpeedChanged(1.8F)
        }
        speed2.setOnClickListener {
            onSpeedChanged(2F)
        }
        closeView.setOnClickListener {
            dismiss()
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.classroom_play_speed_landscape_layout, this)
        setOnClickListener {
            dismiss()
        }
        speed1.setOnClickListener {
            onSpeedChanged(1F)
        }
        speed1_3.setOnClickListener {
            onSpeedChanged(1.3F)
        }
        speed1_5.setOnClickListener {
            onSpeedChanged(1.5F)
        }
        speed1_8.setOnClickListener {
            onSpeedChanged(1.8F)
        }
        speed2.setOnClickListener {
            onSpeedChanged(2F)
        }
        closeView.setOnClickListener {
            dismiss()
        }
    }

    // Receives the chosen speed. When it is null, picking a speed only closes the panel.
    var callback: ValueChangeListener? = null

    fun dismiss() {
        // Slides the panel right by its own width so it ends fully off screen. It is hidden only
        // once the animation finishes, so it stays visible while sliding.
        animate().translationX(width.toFloat()).withEndAction {
            gone()
        }.start()
    }

    fun show() {
        // The panel starts one width to the right before it is made visible, so it appears off
        // screen and then slides in. If width is still 0 because layout has not run yet, it
        // appears in place without sliding.
        translationX = width.toFloat()
        visible()
        animate().translationX(0F).start()
    }

    private fun onSpeedChanged(speed: Float) {
        // The speed is reported before dismissing, so the listener gets the value even though the
        // panel then animates away.
        callback?.onValueChanged(speed)
        dismiss()
    }
}
