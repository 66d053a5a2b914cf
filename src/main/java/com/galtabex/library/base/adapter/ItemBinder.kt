/*
 * layoutId names the layout to inflate; bind fills that view with one item.
 */
package com.galtabex.library.base.adapter

import android.view.View

/**
 *ItemView数据绑定接口
 *
 **/
interface ItemBinder<T> {

    fun layoutId(): Int

    fun bind(view: View, item: T, position: Int)
}
