/*
 * Sets a label TextView's background drawable level and text color from its label type, an
 * optional state and an enabled flag. State 6 or 7 overrides the type, and a disabled label
 * overrides both.
 */
package com.zenletia.galtabex.listen.label

import android.widget.TextView
import com.galtabex.library.base.color.getColorCompat
import com.zenletia.galtabex.R

/**
 * Label 状态和样式设置
 */
fun TextView.applyLabelStyle(
    labelType: Int?,
    state: Int? = -1,
    enabled: Boolean = true
) {
    // 确定标签级别
    var textLevel = when (labelType) {
        // Types 1 and 2 give level 2, and types 3 to 5 give level 1. A null or any other type
        // gives level 0.
        1, 2 -> 2
        5, 3, 4 -> 1
        else -> 0 // 默认样式
    }

    // 根据状态更新级别
    val colorRes: Int = when (state) {
        // Example: type 1 with state 6 ends at level 3 in red. The default state -1, or null,
        // falls to the type-based color, so type 4 gives level 1 in green.
        6 -> {
            textLevel = 3
            R.color.red_FF4C4C
        }

        7 -> {
            textLevel = 0
            R.color.black_323232
        }

        else -> {
            // 根据标签类型确定颜色
            when (labelType) {
                1, 2 -> R.color.orange1
                5, 3, 4 -> R.color.green_08d9aa
                else -> R.color.black_323232
            }
        }
    }

    // 更新背景和颜色
    val finalColorRes = if (!enabled) R.color.gray_ffa8a8a8 else colorRes
    // Disabled wins over any state, giving level 4 and gray text.
    val finalTextLevel = if (!enabled) 4 else textLevel
    background.level = finalTextLevel
    setTextColor(context.getColorCompat(finalColorRes))
}
