package com.galtabex.classroom.model.bean

/** One recommended course: title, dates, prices and its teachers. */
data class Recommend(
        var courseId: String? = null,
        var title: String? = null,
        var begin: String? = null,
        var finish: String? = null,
        var price: String? = null,
        var originalPrice: Int = 0,
        var teacherList: List<Teacher> = listOf()
) {
    data class Teacher(var name: String? = null, var avatarUrl: String? = null)
}
