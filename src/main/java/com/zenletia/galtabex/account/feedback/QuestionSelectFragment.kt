/*
 * Shows a bottom-anchored dialog that lists six fixed question types. Tapping one passes its map
 * entry to the result listener and then closes the dialog. onCreateDialog builds the dialog and
 * the shared click listener. onStart then fills the rows each time the fragment starts, so the
 * listener always exists before rows are created. setResultListener must be called before any tap.
 * The dismiss callback runs from onStop.
 */
package com.zenletia.galtabex.account.feedback

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.sobot.chat.utils.ScreenUtils
import com.zenletia.common.setTextColorRes
import com.zenletia.galtabex.R

class QuestionSelectFragment : DialogFragment() {

    /**
     * Keys are type ids and values are labels; mapOf keeps insertion order, so rows appear from 1
     * to 6.
     */
    private val options = mapOf(
        1 to "课程购买",
        2 to "课程直播",
        3 to "课程回放",
        4 to "考试练习",
        5 to "微信小程序",
        6 to "其它"
    )

    private fun initTypeListView() {
        // Clearing first keeps repeated onStart calls from stacking duplicate rows.
        dialog?.findViewById<LinearLayout>(R.id.question_type_content)?.removeAllViews()
        // Each option row fills the width and is 50dp tall.
        val logoutBtnParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.formatDipToPx(activity, 50)
        )
        // Divider lines are 1 pixel high.
        val splitParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            1
        )
        options.forEach {
            val tempTextView = TextView(activity).apply {
                // The whole map entry is stored as the tag, so the click handler can read the id
                // and the label back.
                tag = it
                text = it.value
                setTextColorRes(R.color.black_323232)
                textSize = 16f
                gravity = Gravity.CENTER
                setBackgroundResource(R.color.white)
                setOnClickListener(itemClick)
            }

            // A divider goes before every row except the first. With no dialog, the condition
            // holds, but the null-safe addView calls add nothing.
            if (dialog == null ||
                dialog?.findViewById<LinearLayout>(R.id.question_type_content)?.childCount != 0
            ) {
                val v = View(activity)
                v.setBackgroundResource(R.color.common_line_color)
                dialog?.findViewById<LinearLayout>(R.id.question_type_content)?.addView(
                    v, splitParams)
            }

            dialog?.findViewById<LinearLayout>(R.id.question_type_content)
                ?.addView(tempTextView, logoutBtnParams)
        }
    }

    /**
     * Stays null until onCreateDialog assigns it.
     */
    private var itemClick: View.OnClickListener? = null

    /**
     * 对话框dismiss后的监听
     */
    private var mDismissListener: (() -> Unit)? = null
    /**
     * Tapping an option before setResultListener is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: (type: Map.Entry<Int, String>) -> Unit


    fun setResultListener(listener: (Map.Entry<Int, String>) -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Despite its name, builder holds the created AlertDialog.
        val builder = AlertDialog.Builder(requireActivity(), R.style.BottomDialog)
            .setView(R.layout.feed_back_questiontype_select_fragmet)
            .create()
        val window = builder.window
        if (window != null) {
            // 对话框位置生效
            window.setGravity(Gravity.BOTTOM)
            //如果不设置，那么即使你在布局中设置background属性无效
            //这个背景色会挡住你
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // 隐藏系统属于内容的padding
            window.decorView.setPadding(0, 0, 0, 0)
        }

        itemClick = View.OnClickListener {
            //选项点击回调
            val index = it.tag as Map.Entry<Int, String>
            listener.invoke(index)
            dismiss()
        }

        return builder
    }

    override fun onStart() {
        super.onStart()
        initTypeListView()
        dialog?.findViewById<TextView>(R.id.cancel_button)
            ?.setOnClickListener { dismiss() }
    }

    /**
     * Runs whenever the fragment stops, dismissal included.
     */
    override fun onStop() {
        super.onStop()
        mDismissListener?.invoke()
    }

    fun setDismissListener(dismissListener: () -> Unit) {
        this.mDismissListener = dismissListener
    }
}
