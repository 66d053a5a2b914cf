package com.zenletia.galtabex.common.chooser

import com.bignerdranch.expandablerecyclerview.model.Parent
import com.zenletia.galtabex.common.ui.CheckAbleItem

/**
 * P is contravariant; the data methods take child lists only, and P only bounds C.
 */
interface ExpandableDataListener<in P : Parent<C>, C : CheckAbleItem> {

    fun setData(data: List<C>)

    fun setDataWithFlag(dataFlag: Boolean, data: List<C>)

    fun notifyDataChanged()

    fun clear()

}
