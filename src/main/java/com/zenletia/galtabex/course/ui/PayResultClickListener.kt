/*
 * Connects the pay-result dialog's click to the sale-course pay helper, using the course entity
 * given at construction.
 */
package com.zenletia.galtabex.course.ui

import android.view.View
import com.zenletia.galtabex.common.ui.widget.dialog.PayResultDialog
import com.zenletia.galtabex.course.ui.sale.pay.SaleCoursePayHelper
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity

/**
 * 支付结果对话框中的点击事件
 */
class PayResultClickListener(private val entity: SaleCourseEntity) :
    PayResultDialog.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view is ignored, and only the stored entity is passed on.
        SaleCoursePayHelper.onPayResultClicked(entity)
    }

}
