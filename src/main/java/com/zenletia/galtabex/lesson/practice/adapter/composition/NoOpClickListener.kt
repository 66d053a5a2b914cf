/*
 * Provides one shared click listener whose onClick ignores every click.
 */
package com.zenletia.galtabex.lesson.practice.adapter.composition

import android.view.View

/**
 * 空点击监听，不做任何处理
 */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
