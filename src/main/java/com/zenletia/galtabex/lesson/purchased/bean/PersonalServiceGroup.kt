/*
 * Holds one personal-service stage as a foldable section header of a diffed list, with
 * PurchasedEntity rows as its children.
 */
package com.zenletia.galtabex.lesson.purchased.bean

import com.google.gson.annotations.SerializedName

/**
 * A stage of a course's personal service with its lessons; groupId is the stage's position.
 */
class PersonalServiceGroup : PlayBackGroup<PersonalServiceGroup> {
    /**
     * Not read from JSON, so whoever builds the stages must set it. It is returned as id, and
     * isSameItem matches stages by it.
     */
    var groupId: Int = 0
    @SerializedName("title")
    override var titleStr: String = ""
    @SerializedName("isFold")
    override var isFold: Boolean = true
    @SerializedName("childList")
    override var childList: List<PurchasedEntity>? = null

    override val id: Int
        get() = groupId

    /**
     * childList is assigned, not copied, so the clone and this stage share one list of rows.
     */
    override fun cloneForDiff(): PersonalServiceGroup = PersonalServiceGroup().also {
        it.groupId = groupId
        it.titleStr = titleStr
        it.isFold = isFold
        it.childList = childList
    }

    override fun isSameItem(other: PersonalServiceGroup?): Boolean = other != null && groupId == other.groupId

    /**
     * Compares only the title and the row count, so a changed row inside an equal-sized list
     * counts as the same content.
     */
    override fun isSameContent(other: PersonalServiceGroup?): Boolean =
        other != null && titleStr == other.titleStr && childList?.size == other.childList?.size
}
