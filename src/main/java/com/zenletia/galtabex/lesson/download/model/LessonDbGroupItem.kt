/*
 * Groups LessonDb children as an expandable parent row for a recycler list. It always reports
 * itself selectable, but it never stores a checked state: isChecked is always false and setChecked
 * does nothing.
 */
package com.zenletia.galtabex.lesson.download.model

import com.bignerdranch.expandablerecyclerview.model.Parent
import com.zenletia.galtabex.common.ui.CheckAbleItem
import com.zenletia.galtabex.lesson.db.LessonDb

data class LessonDbGroupItem(
    val id: Int,
    val name: String? = null,
    val index: Int,
    val children: List<LessonDb>

) : Parent<LessonDb>, CheckAbleItem {

    /**
     * Starts collapsed. Because it is declared in the body, it is left out of the data class's
     * equals and copy.
     */
    private var initiallyExpanded = false

    fun setInitiallyExpanded(expanded: Boolean) {
        initiallyExpanded = expanded
    }

    override fun getChildList(): List<LessonDb> {
        return children
    }

    override fun isInitiallyExpanded(): Boolean = initiallyExpanded

    override fun canSelect(): Boolean = true

    override fun isChecked(): Boolean = false

    override fun setChecked(checked: Boolean) {

    }

}
