package com.zenletia.galtabex.common.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout

/**
 * 选择项网格
 */
class SimpleGridLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridLayout(context, attrs)
