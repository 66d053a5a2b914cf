package com.zenletia.galtabex.main.mycourse.course.bean

import com.bignerdranch.expandablerecyclerview.model.Parent
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course

/**
 * One group of my courses (system or public courses), shown expanded.
 */
class MyCourseGroupParent(val title: String, val list: List<Course>) : Parent<Course> {
    val groupName: String
        get() = title

    override fun getChildList(): List<Course> = list

    override fun isInitiallyExpanded(): Boolean = true
}
