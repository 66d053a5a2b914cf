package com.zenletia.galtabex.course.ui

import android.view.View

/**
 * 相当于 kotlin java 里面的空函数{}
 */
object NoOpClickListener : View.OnClickListener {
    /**
     * Ignores every click; v may be null.
     */
    override fun onClick(v: View?) = Unit
}
