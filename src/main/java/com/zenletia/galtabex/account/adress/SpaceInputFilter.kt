package com.zenletia.galtabex.account.adress

import android.text.InputFilter
import android.text.Spanned

//过滤器，过滤空格
class SpaceInputFilter : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // The input less its spaces, typed or pasted; null keeps input without spaces unchanged.
        val input = source?.subSequence(start, end)?.toString() ?: return null
        return if (input.contains(' ')) input.replace(" ", "") else null
    }
}
