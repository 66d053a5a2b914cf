/*
 * Section model for a grouped lesson list in QMUI's section widget. Diffing treats two groups as
 * the same item by id and as having the same content by groupName alone.
 */
package com.zenletia.galtabex.lesson.lessondetail.bean

import com.google.gson.annotations.SerializedName
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson

/**
 * @description：课程分组的实体类
 */
data class SortGroupList(@SerializedName("groupName")val groupName : String, @SerializedName("id")val id : Int
                         , @SerializedName("list") val list : ArrayList<Lesson>):QMUISection.Model<SortGroupList>, Cloneable {

    var footerString: String = ""

    public override fun clone(): Any {
        return super.clone()
    }

    override fun cloneForDiff(): SortGroupList {
        // Object.clone is shallow, so the copy shares the same lessons list. Changes to the list
        // or to footerString never count as content changes in isSameContent.
        return clone() as SortGroupList
    }

    override fun isSameContent(list: SortGroupList?): Boolean {
        return if (list != null) groupName == list.groupName else false
    }

    override fun isSameItem(list: SortGroupList?): Boolean {
        return list?.id == id
    }
}
