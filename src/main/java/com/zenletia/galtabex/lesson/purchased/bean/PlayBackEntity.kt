/*
 * Holds one playback group as a foldable section header with its PurchasedEntity rows, matched by
 * its server id when the list is diffed.
 */
package com.zenletia.galtabex.lesson.purchased.bean

import com.google.gson.annotations.SerializedName

/**
 * A group of a course's playback lessons.
 */
class PlayBackEntity : PlayBackGroup<PlayBackEntity> {
    @SerializedName("id")
    override var id: Int = 0
    @SerializedName("title")
    override var titleStr: String = ""
    @SerializedName("isFold")
    override var isFold: Boolean = true
    @SerializedName("childList")
    override var childList: List<PurchasedEntity>? = null

    /**
     * The clone takes the same childList reference, so both groups hold one list.
     */
    override fun cloneForDiff(): PlayBackEntity = PlayBackEntity().also {
        it.id = id
        it.titleStr = titleStr
        it.isFold = isFold
        it.childList = childList
    }

    override fun isSameItem(other: PlayBackEntity?): Boolean = other != null && id == other.id

    /**
     * Only the title and the child count are compared, so a change to a row's own fields leaves
     * the group's content equal.
     */
    override fun isSameContent(other: PlayBackEntity?): Boolean =
        other != null && titleStr == other.titleStr && childList?.size == other.childList?.size
}
