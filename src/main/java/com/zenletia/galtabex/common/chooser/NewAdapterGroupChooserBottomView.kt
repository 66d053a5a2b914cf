/*
 * A concrete bottom bar whose left side is a select-all checkbox and whose right side is an action
 * label showing the selected count. ChooserSelectionHelper passes its counts to
 * refreshBottomButtonStatus, which sets enablement, texts, checkbox state and colors. Clicks are
 * dispatched by view id to optional lambdas.
 */
package com.zenletia.galtabex.common.chooser

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zenletia.galtabex.R

class NewAdapterGroupChooserBottomView constructor(context: Context, attrs: AttributeSet)
    : BottomButtonView(context, attrs) {

    /**
     * The right label before the count suffix; a new value appears only on the next refresh.
     */
    private var rightBaseText: String = "下载"
    private val selectAllTextId = R.string.view_lesson_cache_select_all

    override fun onClick(v: View?) {
        // A null view gives a null id, which falls to the empty branch.
        val vId = v?.id
        when (vId) {
            com.galtabex.shell.R.id.btn_left -> {
                leftClickListener?.invoke()
            }
            R.id.tvRight -> {
                rightClickListener?.invoke()
            }
            else -> {
            }
        }
    }

    private var leftClickListener: (() -> Unit)? = null
    private var rightClickListener: (() -> Unit)? = null


    fun setLeftClickedListener(listener: (() -> Unit)?) {
        this.leftClickListener = listener
    }

    fun setRightListener(clickListener: () -> Unit) {
        this.rightClickListener = clickListener
    }

    fun setRightBaseText(text: String) {
        rightBaseText = text
    }

    /**
     * Takes a color resource id, which is applied on the next refresh.
     */
    fun setRightEnableColor(color: Int) {
        tvRightEnableColor = color
    }


    fun refreshBottomButtonStatus(selectedNum: Int, selectableNum: Int){
        // The check on selectableNum keeps the checkbox unchecked for an empty list, where 0
        // equals 0.
        var isSelectAll = (selectedNum == selectableNum && selectableNum > 0)
        if (selectableNum > 0) {
            this.setTvRightEnable(true && selectedNum > 0)
            // For example, 3 selected shows the base label plus "(3)", while 0 selected shows the
            // bare label and disables the button.
            setTvRightText(rightBaseText + if (selectedNum > 0) "(${selectedNum})" else "")
            this.setTvLeftEnable(true)
            this.setTvLeftText(selectAllTextId)
        } else {
            this.setTvRightEnable(false)
            this.setTvLeftEnable(false)
            this.setTvLeftText(selectAllTextId)
            this.setTvRightText(rightBaseText)
        }

        this.setTvLeftSelected(isSelectAll)

        // Repaints with the current color fields, using the enabled flags the calls above just
        // stored.
        this.setTvLeftColor(tvLeftEnableColor, tvLeftUnableColor)
        this.setTvRightColor(tvRightEnableColor, tvRightUnableColor)
    }

}
