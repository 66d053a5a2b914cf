/*
 * An abstract bottom bar that inflates its layout into itself and drives a left checkbox label and
 * a right text button. Child views are looked up lazily, and the init block reads them first,
 * which triggers the inflation. Each enable setter stores its flag, then recolors its text, and
 * the color setters later use that flag to choose between the enable and unable colors. Subclasses
 * supply onClick, which receives clicks from the left button and the right text.
 */
package com.zenletia.galtabex.common.chooser

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenletia.galtabex.R

abstract class BottomButtonView constructor(context: Context,
                                            attrs: AttributeSet?)
    : RelativeLayout(context, attrs), View.OnClickListener {

    /********** 视图部分  */

    private val relativeLayout: RelativeLayout by lazy {
        // Because this view is passed as the root, inflate attaches the layout to it and returns
        // this view, so every lookup below searches this view's own children.
        LayoutInflater.from(context).inflate(R.layout.view_adapter_chooser_bottom, this) as RelativeLayout
    }

    private val tvLeft: TextView by lazy {
        relativeLayout.findViewById<View>(R.id.tvLeft) as TextView
    }
    private val cbFile: CheckBox by lazy {
        relativeLayout.findViewById<View>(com.galtabex.shell.R.id.cb_file) as CheckBox
    }
    private val tvRight: TextView by lazy {
        relativeLayout.findViewById<View>(R.id.tvRight) as TextView
    }
    private val btnLeft by lazy {
        relativeLayout.findViewById<View>(com.galtabex.shell.R.id.btn_left)
    }

    /********** 私有数据部分  */
    private var tvLeftEnabled =  false
    /**
     * Holds the value last passed to setTvRightEnable, as tvLeftEnabled does for the left side, so
     * the color setters can pick a color without reading the view.
     */
    private var tvRightEnabled = false


    /********** 用于外部设置的数据  */
    var tvLeftEnableColor = R.color.black
    /**
     * These are color resource ids, not color values, and are resolved only when a setter runs, so
     * changing one repaints nothing until the next enable or color call.
     */
    var tvLeftUnableColor = R.color.gray_cc
    var tvRightEnableColor = R.color.orange1
    var tvRightUnableColor = R.color.gray_cc


    /**
     * The left text itself gets no listener; only the btn_left view and the right text report
     * clicks to onClick.
     */
    init {
        //注册事件监听
        btnLeft.setOnClickListener(this)
        tvRight.setOnClickListener(this)
    }

    /**
     * The parameters shadow the fields of the same names, so this recolors once with the given ids
     * and leaves the stored fields unchanged.
     */
    fun setTvRightColor(tvRightEnableColor: Int, tvRightUnableColor: Int) {
        tvRight.setTextColor(if (tvRightEnabled) getColorResource(tvRightEnableColor) else getColorResource(tvRightUnableColor))
    }

    fun setTvLeftEnable(isEnable: Boolean) {
        tvLeftEnabled = isEnable
        tvLeft.isEnabled = isEnable
        if (isEnable) {
            tvLeft.setTextColor(getColorResource(tvLeftEnableColor))
        } else {
            tvLeft.setTextColor(getColorResource(tvLeftUnableColor))
        }

    }

    fun setTvLeftSelected(selected: Boolean) {
        cbFile.isChecked = selected
    }

    fun setTvLeftText(tvLeftText: String) {
        tvLeft.text = tvLeftText
    }

    fun setTvRightEnable(isEnable: Boolean) {
        tvRightEnabled = isEnable
        tvRight.isEnabled = isEnable
        if (isEnable) {
            tvRight.setTextColor(getColorResource(tvRightEnableColor))
        } else {
            tvRight.setTextColor(getColorResource(tvRightUnableColor))
        }
    }

    fun setTvRightText(tvRightText: String) {
        tvRight.text = tvRightText
    }

    fun setTvLeftColor(tvLeftEnableColor: Int, tvLeftUnableColor: Int) {
        tvLeft.setTextColor(if (tvLeftEnabled) getColorResource(tvLeftEnableColor) else getColorResource(tvLeftUnableColor))
    }

    fun setTvLeftText(text: Int) {
        tvLeft.setText(text)
    }

    fun setTvRightText(tvRightText: Int) {
        tvRight.setText(tvRightText)
    }


    /*---- 私有方法  */
    private fun getColorResource(resourceId: Int): Int {
        // Converts a resource id to a color value; an unknown id throws
        // Resources.NotFoundException.
        return context.resources.getColor(resourceId)
    }
}
