package com.zenletia.galtabex.lesson.lessondetail.model.bean

import java.io.Serializable

/**
 * A course as the lesson screens and the my-course cards show it; CourseDb.toCourse fills it from the course_cache row.
 */
class Course : Serializable {
    var courseId: String? = null
    var title: String? = null
    var pic: String? = null
    var lessonCount: Int = 0
    var type: Int = 0
    var courseBegin: Long = 0
    var courseFinish: Long = 0
    var expirationDate: Long = 0
    var qqGroup: String? = null
    var needPersonTrainer: Int = 0
    var ctime: Long = 0
    var wsType: Int = 1
    var wsTypeText: String? = null
    var courseText: String? = null
    var learnedCount: Int = 0
    var teachers: List<Teacher>? = null
    var communityInfo: Any? = null
    var orderId: String? = null
    var orderNo: String? = null
}
