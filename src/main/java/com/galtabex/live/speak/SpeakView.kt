package com.galtabex.live.speak

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galtabex.live.binding.LayoutSpeakBinding

/**
 * The hand-up button with the mic animation behind it, bound to the mic panel's MicViewModel.
 */
class SpeakView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: LayoutSpeakBinding = LayoutSpeakBinding.inflate(LayoutInflater.from(context), this, true)

    fun setModel(model: MicViewModel) {
        binding.setSpeaker(model)
    }
}
