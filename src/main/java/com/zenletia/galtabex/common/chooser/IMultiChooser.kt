/*
 * Contract over checkable items T, exposing a mutable item list and RecyclerView adapter, both
 * nullable.
 */
package com.zenletia.galtabex.common.chooser

import androidx.recyclerview.widget.RecyclerView
import com.zenletia.galtabex.common.ui.CheckAbleItem

interface IMultiChooser<T : CheckAbleItem> {
    fun changeItemChanged()
    fun getMultiChooseDataList(): MutableList<T>?
    fun getAdapter(): RecyclerView.Adapter<*>?
    fun resetBottomData(force: Boolean = false)
}
