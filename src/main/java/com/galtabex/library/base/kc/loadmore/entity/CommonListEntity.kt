/*
 * Holds one Gson-mapped, Serializable page of list results with its Page and stime.
 * setCurrentPageNumber changes the held Page in place and returns this for chaining.
 */
package com.galtabex.library.base.kc.loadmore.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommonListEntity<D>(
    @SerializedName(value = "list") val list: ArrayList<D>,
    @SerializedName(value = "page") var page: Page,
    @SerializedName("stime") val stime: Long
) : Serializable {

    fun isListNotEmpty(): Boolean {
        return list.isNotEmpty()
    }


    fun setCurrentPageNumber(pageNumber: Int): CommonListEntity<D> {
        page.pageNum = pageNumber
        return this
    }
}
