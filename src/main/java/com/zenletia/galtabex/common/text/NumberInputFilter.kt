package com.zenletia.galtabex.common.text

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * 输入框过滤器。
 */
class NumberInputFilter(maxDecimalDigits: Int) : InputFilter {

    /**
     * With maxDecimalDigits 2, "12", "12." and "12.34" match, but "12.345" and ".5" do not.
     */
    private val decimalRegex = Regex("\\d+(\\.\\d{0,$maxDecimalDigits})?")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The check uses dest with the range dstart..dend replaced by source, as the edit would leave it.
        val sb = SpannableStringBuilder(dest)
        sb.replace(dstart, dend, source, start, end)
        //匹配正则，不符合则过滤输入框
        return if (decimalRegex.matches(sb)) source else ""
    }
}
