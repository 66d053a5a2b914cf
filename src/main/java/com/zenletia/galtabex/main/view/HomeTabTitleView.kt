/*
 * A pager tab title that restyles itself when the indicator selects or deselects it. The
 * constructor stores the two sizes, starts at the normal size and adds side padding, and each
 * callback then sets size, weight, color and text appearance.
 */
package com.zenletia.galtabex.main.view

import android.content.Context
import android.os.Build
import androidx.core.widget.TextViewCompat
import com.galtabex.library.base.color.getColorCompat
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.isBold
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil

class HomeTabTitleView : SimplePagerTitleView {

    val selectTextSize: Float
    val normalTextSize: Float

    /**
     * Both sizes are taken as the TextView's default unit, so the defaults give 18 selected and 16
     * normal.
     */
    constructor(context: Context, selectTextSize: Float = 18f, normalTextSize: Float = 16f) : super(context) {
        this.selectTextSize = selectTextSize
        this.normalTextSize = normalTextSize

        setTextSize(normalTextSize)
        // 12dp horizontal padding
        val padding = UIUtil.dip2px(context, 12.0)
        setPadding(padding, 0, padding, 0)
    }


    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        isBold()
        // Below KITKAT only the color is set, so size and weight stay as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            textSize = normalTextSize
            paint.isFakeBoldText = false
            setTextColor(context.getColorCompat(R.color.black_ff323232))
            // The style is applied last, so any attribute it defines overrides the values set just
            // above.
            TextViewCompat.setTextAppearance(this, R.style.TextAppearanceCompat)
        } else {
            setTextColor(context.getColorCompat(R.color.black_ff323232))
        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        isBold()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            textSize = selectTextSize
            // Fake bold draws a heavier stroke through the paint, without needing a bold typeface.
            paint.isFakeBoldText = true
            setTextColor(context.getColorCompat(R.color.black_ff323232))
            TextViewCompat.setTextAppearance(this, R.style.TextAppearanceCompat_Medium)
        } else {
            setTextColor(context.getColorCompat(R.color.black_ff323232))
        }
    }
}
