/*
 * Contract for a receiver of list data that it can refresh and clear.
 */
package com.zenletia.galtabex.common.chooser

interface DataListener<in T> {
    fun setData(data: List<T>)
    fun setDataWithFlag(dataFlag: Boolean, data: List<T>)
    fun notifyDataChanged()
    fun clear()
}
