/*
 * Shows a bottom sheet that pairs the current course with a list of add-on courses, filling its
 * views from a SaleCourseEntity when the dialog is created. The layout is set in init so that
 * onCreate can look views up. show() applies btnStr again, so a label changed after creation
 * appears on the next show. The buy button closes the sheet before it runs the caller's callback.
 */
package com.zenletia.galtabex.course.ui

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galtabex.library.base.color.setFilterClickListener
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.util.KCPriceUtils

/**
 * 当前课程与超值搭购课程的底部弹窗
 */
class DaShouCourseBottomSheetDialog(
    val activity: CourseDetailActivity,
    private val lessonInfo: SaleCourseEntity,
    private val onBuyClick: () -> Unit
) : BottomSheetDialog(activity, R.style.BottomSheetDialog) {

    /** 按钮文字 */
    var btnStr = "立即抢购"

    init {
        // Setting the layout in the constructor means the views exist before onCreate's
        // findViewById calls, which use !! and throw if an id is missing.
        setContentView(R.layout.course_sale_dashou_dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching outside the sheet does not close it; the close icon and the buy button dismiss
        // it explicitly.
        setCanceledOnTouchOutside(false)
        findViewById<ImageView>(R.id.dashou_dialog_close_iv)!!.setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.dashou_dialog_tv1)!!.kcText("当前课程", true)
        findViewById<TextView>(R.id.dashou_dialog_tv2)!!.kcText("超值搭购", true)

        findViewById<TextView>(R.id.dashou_dialog_course_title_tv)!!.text = lessonInfo.title
        findViewById<TextView>(R.id.dashou_dialog_course_price_tv)!!.setSpannableText {
            // A smaller 12px currency sign goes ahead of the formatted price.
            appendSizeInPixels(12, " ¥ ")
            append(KCPriceUtils.formatCent2Yuan(lessonInfo.price))
        }
        findViewById<TextView>(R.id.dashou_dialog_course_price_tv)!!.paint.apply {
            isFakeBoldText = true
        }

        findViewById<RecyclerView>(R.id.dashou_dialog_rv)!!.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter receives the RecyclerView itself and the activity's page info, and is
            // loaded once with the tying list.
            adapter = TyingItemAdapter(this, activity.pageInfo()).apply {
                resetBindingDatas(lessonInfo.tyingList)
            }
        }
        findViewById<Button>(R.id.dashou_dialog_buy_tv)!!.apply {
            // The label is set here at creation; show() sets it again for later changes to btnStr.
            text = btnStr
            setFilterClickListener {
                dismiss()
                onBuyClick.invoke()
            }
        }

    }

    override fun show() {
        super.show()
        // super.show() creates the dialog on the first call, so the button normally exists here;
        // ?. skips the update instead of throwing if it does not.
        findViewById<Button>(R.id.dashou_dialog_buy_tv)?.apply {
            text = btnStr
        }
    }
}
