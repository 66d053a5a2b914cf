/*
 * Groups Express items for an expandable list. Its list serves as the child list, and the group
 * starts expanded. Gson maps the JSON fields, and Parcelize lets the group travel in bundles.
 */
package com.zenletia.galtabex.lesson.order.address

import android.os.Parcelable
import com.bignerdranch.expandablerecyclerview.model.Parent
import com.google.gson.annotations.SerializedName
import com.zenletia.galtabex.account.adress.Express
import kotlinx.android.parcel.Parcelize

//快递分组
@Parcelize
class ExpressGroup(
    @SerializedName("list") val list: ArrayList<Express>,
    @SerializedName("tag") val tag: Int,
    @SerializedName("title") val title: String,
    @SerializedName("paytime") val paytime: Int
) : Parcelable, Parent<Express> {

    override fun getChildList(): MutableList<Express> {
        return list
    }

    override fun isInitiallyExpanded(): Boolean = true
}
