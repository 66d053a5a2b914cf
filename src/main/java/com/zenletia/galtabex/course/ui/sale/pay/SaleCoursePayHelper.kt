/*
 * Opens the purchased-course screen for a paid course, passing its id and title, on whichever
 * activity ActivityHolder reports as current.
 */
package com.zenletia.galtabex.course.ui.sale.pay

import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity

/**
 * 课程支付结果
 */
object SaleCoursePayHelper {

    /**
     * 支付结果弹窗点击后进入已购课程
     */
    fun onPayResultClicked(entity: SaleCourseEntity) {
        PurchasedLessonActivity.start(ActivityHolder.currentActivity(), entity.courseId, entity.title)
    }
}
