/*
 * Serializable record of an activity on the course task page, with every field nullable and
 * starting null.
 */
package com.zenletia.galtabex.lesson.afterClass.model

import java.io.Serializable

/**
 * 课程任务页的活动
 */
class CourseDailyTaskActivity : Serializable {
    var id: String? = null
    var name: String? = null
    var condition: String? = null
    var appUrl: String? = null
    var appImgUrl: String? = null
}
