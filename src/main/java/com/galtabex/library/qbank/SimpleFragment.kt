/*
 * Shows a fragment whose whole view is a single TextView built in code, with fixed text at size
 * 30, no layout inflation and no use of saved state.
 */
package com.galtabex.library.qbank

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

class SimpleFragment : Fragment() {

    /**
     * Silences the lint warning about the literal, untranslated text set below.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val textView = TextView(activity)
        textView.text = "SimpleFragment"
        textView.textSize = 30f
        return textView
    }
}
