package com.zenletia.galtabex.account.adress

import android.text.InputFilter
import android.text.Spanned

//过滤器，过滤空格
class SpaceInputFilter : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // An empty result drops the typed space; null keeps the input unchanged.
        if (source == " ") return ""
        return null
    }
}
