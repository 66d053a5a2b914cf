/*
 * Runs the purchase action for presale courses when the course supports subscription. A user who
 * has already subscribed sees a success dialog with a reminder tip. Anyone else is sent to
 * FreeSubscribeActivity for a result.
 */
package com.zenletia.galtabex.course.ui.sale

import android.content.Intent
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.common.ui.widget.dialog.SubscribeSuccessDialog
import com.zenletia.galtabex.lesson.lessondetail.FreeSubscribeActivity
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity

class PreSaleStrategy
    : SaleStrategy {

    // Built once, at first access, against the activity that is current then, and reused
    // afterwards. The non-null assertion requires a current activity at that moment. The dismiss
    // callback can refer back to this property because it only runs after initialization has
    // finished.
    private val subscribeSuccessDialog: SubscribeSuccessDialog by lazy {
        FreeSubscribeActivity.createSubscribeDialog(
            ActivityHolder.currentActivity()!!
        ) {
            subscribeSuccessDialog.dismiss()
        }

    }

    override fun doSaleStrategy(saleCourseEntity: SaleCourseEntity, converter: SaleStrategyDepositoryConverter) {
        if (saleCourseEntity.isCourseSupportSubscribe) {
            if (saleCourseEntity.isCourseSubscribed) {
                subscribeSuccessDialog.setSubscribeSuccessTip("您已经预约这个课啦")
                subscribeSuccessDialog.show()
            } else {
                // If no activity is current, nothing is launched.
                ActivityHolder.currentActivity()?.run {
                    val intent = Intent(this@run, FreeSubscribeActivity::class.java)
                    intent.putExtra("course_id", saleCourseEntity.courseId)
                    startActivityForResult(intent, 1)
                }
            }
        }

    }
}
