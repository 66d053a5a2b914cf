/*
 * Groups Express entries under a tag, title and paytime as a parent for an expandable list, with
 * the list as its children. It is parcelled by hand, writing each entry as a Serializable.
 */
package com.zenletia.galtabex.account.adress

import android.os.Parcel
import android.os.Parcelable
import com.bignerdranch.expandablerecyclerview.model.Parent
import com.google.gson.annotations.SerializedName

/**
 *  @desc 地址分组
 */
class ExpressGroup(
    @SerializedName("list")
    val list: ArrayList<Express>,
    @SerializedName("tag")
    val tag: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("paytime")
    val paytime: Int
) : Parcelable, Parent<Express> {
    override fun getChildList(): List<Express> = list

    override fun describeContents(): Int = 0

    /**
     * Every group starts expanded.
     */
    override fun isInitiallyExpanded(): Boolean = true

    /**
     * The field order must match createFromParcel: count, each Express, tag, title, paytime. For
     * example, a group with two entries writes 2 and then two serialized objects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(list.size)
            list.forEach {
                writeSerializable(it)
            }
            writeInt(tag)
            writeString(title)
            writeInt(paytime)
        }
    }

    companion object CREATOR : Parcelable.Creator<ExpressGroup> {
        override fun createFromParcel(parcel: Parcel): ExpressGroup {
            val size = parcel.readInt()
            // The read order mirrors writeToParcel. With size 0 the range 1..0 is empty, so the
            // list stays empty.
            return ExpressGroup(ArrayList<Express>(size).apply {
                (1..size).forEach { _ ->
                    add(parcel.readSerializable() as Express)
                }
            },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<ExpressGroup?> {
            return arrayOfNulls(size)
        }
    }
}
