/*
 * Shows a bottom sheet that offers the course either as part of a package or on its own, filled
 * from a SaleCourseEntity in onCreate after init has set the layout. Each choice dismisses the
 * sheet and runs its own callback. The package row runs its callback before dismissing, while the
 * direct-buy button dismisses first.
 */
package com.zenletia.galtabex.course.ui

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galtabex.library.base.color.setFilterClickListener
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SaleCourseEntity
import com.zenletia.galtabex.util.KCPriceUtils

/**
 * 打包购买或直接购买课程的底部弹窗
 */
class PackagedCourseBottomSheetDialog(
    context: Context,
    private val lessonInfo: SaleCourseEntity,
    private val onBuyPackaged: () -> Unit,
    private val onBuyClick: () -> Unit
) : BottomSheetDialog(context) {

    init {
        setContentView(R.layout.course_sell_packaged_dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<ImageView>(R.id.closeDialog)!!.setOnClickListener {
            dismiss()
        }

        val title = findViewById<TextView>(R.id.selectedCourseTitle)!!
        title.text = lessonInfo.title

        val price = findViewById<TextView>(R.id.coursePrice)!!
        price.setSpannableText {
            // The currency sign is drawn at 14px ahead of the formatted price.
            appendSizeInPixels(14, " ¥ ")
            append(KCPriceUtils.formatCent2Yuan(lessonInfo.price))
        }

        val desc = findViewById<TextView>(R.id.packageDesc)!!
        desc.text = lessonInfo.packageDesc

        // The whole package row is clickable, not just a button, and uses the filtered click
        // listener.
        findViewById<LinearLayout>(R.id.packagedCoursesLayout)!!.setFilterClickListener {
            onBuyPackaged.invoke()
            dismiss()
        }

        findViewById<Button>(R.id.buyCourseDirectly)!!.setFilterClickListener {
            dismiss()
            onBuyClick.invoke()
        }
    }
}
