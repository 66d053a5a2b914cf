/*
 * Renders a pager tab title that restyles itself when the indicator selects or deselects it: a
 * selected tab grows to 17sp, turns orange and uses the medium appearance, and a deselected tab
 * returns to 15sp with the dark color and the regular appearance.
 */
package com.zenletia.galtabex.lesson.exam.view

import android.content.Context
import androidx.core.widget.TextViewCompat
import com.galtabex.library.base.color.getColorCompat
import com.zenletia.galtabex.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil

class QuestionComplexTabTextView(context: Context) : SimplePagerTitleView(context) {

    init {
        // Only horizontal padding of 12dp is added, so the vertical space is left to the
        // indicator's layout.
        val padding = UIUtil.dip2px(context, 12.0)
        setPadding(padding,0,padding,0)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        textSize = 15f
        setTextColor(context.getColorCompat(R.color.black_ff323232))
        // The appearance is applied after the size and color, so any size or color the style
        // defines replaces the values set above.
        TextViewCompat.setTextAppearance(this, R.style.TextAppearanceCompat)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        textSize = 17f
        setTextColor(context.getColorCompat(R.color.orange1))
        TextViewCompat.setTextAppearance(this, R.style.TextAppearanceCompat_Medium)
    }
}
