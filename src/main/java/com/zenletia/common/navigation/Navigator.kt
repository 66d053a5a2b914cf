/*
 * Opens screens either by activity class, with the bundle as the intent's extras, or by course id,
 * which CourseDetailActivity.start handles together with the page it came from.
 */
package com.zenletia.common.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenletia.galtabex.course.ui.CourseDetailActivity

/**
 * 页面跳转：按页面类带参数打开，或按课程ID打开课程详情
 */
object Navigator {
    fun navigate(context: Context, page: Class<out Activity>, bundle: Bundle) {
        context.startActivity(Intent(context, page).putExtras(bundle))
    }

    fun navigate(context: Context, courseId: String, pageFrom: String) {
        CourseDetailActivity.start(context, courseId, pageFrom)
    }
}
