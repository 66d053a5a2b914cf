package com.zenletia.galtabex.mall.model

/**
 * Kind of a row of a home tab list, as reported when the row is shown.
 */
enum class ItemType {
    Recommend, Course, CourseGroup
}
