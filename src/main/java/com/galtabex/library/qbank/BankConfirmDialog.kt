/*
 * A centered confirm dialog, 280dp wide, with a cancel button and a submit button. It is
 * configured in one of two ways. In the first, setDialogConfig fills the texts and the constructor
 * callbacks run before the dialog dismisses. In the second, setQBankErrorInfo shows the dialog and
 * sets each button's visibility, label and click handling from a DialogError's button names and
 * action codes. The view is inflated lazily, so configuration made before show() lands in the same
 * view that onCreate later sets as content.
 */
package com.galtabex.library.qbank

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.galtabex.library.base.ActivityStack
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankInitializer
import com.galtabex.library.qbank.constant.BankSession.QuestionSourceStore
import com.galtabex.library.qbank.network.DialogError

/**
 * 双按钮弹窗
 */
class BankConfirmDialog(
        activity: Activity,
        private val submitListener: () -> Unit = {},
        private val cancelListener: () -> Unit = {}
) : AppCompatDialog(activity, R.style.bank_confirm_dialog_style) {

    companion object {
        const val TYPE_DISMISS = 1
        const val TYPE_EXIT = 2
        const val TYPE_NEXT = 3
        const val TYPE_TEST_POINT = 4
    }

    // Inflated from the application context held by BankInitializer, not from the activity passed
    // to the constructor.
    val view: View by lazy {
        BankInitializer.application.getViewByResourceId(R.layout.bank_confirm_dialog_layout)
    }

    // This is set once at construction; show() does not change it.
    init {
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(view)

        // Each button runs its callback first and then dismisses; both callbacks default to
        // no-ops.
        view.findViewById<TextView>(R.id.confirm_dialog_cancel).run {
            setOnClickListener {
                cancelListener.invoke()
                this@BankConfirmDialog.dismiss()
            }
        }

        view.findViewById<TextView>(R.id.confirm_dialog_submit).run {
            setOnClickListener {
                submitListener.invoke()
                this@BankConfirmDialog.dismiss()
            }
        }
    }

    override fun show() {
        super.show()
        window!!.apply {
            setGravity(Gravity.CENTER)
            attributes = attributes.apply {
                // The width is 280dp converted to pixels for this context's density.
                width = DensityUtils.dp2px(this@BankConfirmDialog.context, 280f)
            }
        }
    }

    // Passes an empty title, so the title is hidden and the message is styled as the dialog's only
    // text.
    fun setDialogConfig(declare: String, submitStr: String = "确认", cancelStr: String = "取消") {
        setDialogConfig("", declare, submitStr, cancelStr)
    }

    // A non-empty title is shown and the message becomes gray, 15sp and start-aligned. An empty
    // title is hidden and the message becomes black, 17sp and centered.
    fun setDialogConfig(title: String = "", declare: String,
                        submitStr: String = "确认", cancelStr: String = "取消") {

        view.findViewById<TextView>(R.id.confirm_dialog_title).apply {
            setText(title)
            visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.confirm_dialog_declare).apply {
            setText(declare)
            setTextColor(this@BankConfirmDialog.context.getColorCompat(if (title.isNotEmpty()) R.color.dark_gray_99 else R.color.black))
            setTextSize(if (title.isNotEmpty()) 15f else 17f)
            setGravity(if (title.isNotEmpty()) Gravity.START else Gravity.CENTER)
        }
        view.findViewById<TextView>(R.id.confirm_dialog_cancel).run {
            setText(cancelStr)
        }
        view.findViewById<TextView>(R.id.confirm_dialog_submit).run {
            setText(submitStr)
        }
    }

    /**
     * 答题时弹窗配置
     */
    fun setQBankErrorInfo(errorInfo: DialogError){
        // show() comes first, so onCreate has already set the content view and its click listeners
        // before the buttons are reconfigured here.
        show()
        view.findViewById<TextView>(R.id.confirm_dialog_title).apply {
            setViewGone(this)
        }
        view.findViewById<TextView>(R.id.confirm_dialog_declare).apply {
            setText(errorInfo.message)
        }
        view.findViewById<TextView>(R.id.confirm_dialog_cancel).apply {
            // The left button is shown only when it has a non-empty name and an action above 0.
            setViewVisibleOrGone(this, checkLeftBtn(errorInfo))
            text = errorInfo.leftBtnName
            setFilterClickListener {
                // Action 1 dismisses the dialog and finishes the top activity. Any other action
                // does nothing and leaves the dialog open.
                when(errorInfo.leftBtnAction) {
                    1 -> {
                        dismiss()
                        ActivityStack.topActivity?.let {
                            it.finish()
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
        // The divider follows the left button's visibility.
        view.findViewById<View>(R.id.confirm_dialog_line).apply {
            setViewVisibleOrGone(this, checkLeftBtn(errorInfo))
        }
        view.findViewById<TextView>(R.id.confirm_dialog_submit).apply {
            setViewVisibleOrGone(this, !errorInfo.rightBtnName.isNullOrEmpty() && errorInfo.rightBtnAction > 0)
            text = errorInfo.rightBtnName
            setFilterClickListener {
                // Action 2 asks for an upgrade check and finishes the top activity. Action 3
                // clears the subject data and the question source and then calls backSpaceKC(3).
                // Action 4 clears only the question source before calling backSpaceKC(4). Actions
                // 0 and 1, and any unlisted value, run nothing here.
                when(errorInfo.rightBtnAction) {
                    2 -> {// 升级
                        BankConstants.action?.checkUpgrade()
                        ActivityStack.topActivity?.let {
                            it.finish()
                        }
                    }
                    3 -> {// 退出到首页
                        BankConstants.clearSubjectData()
                        QuestionSourceStore.clear()
                        BankConstants.action?.backSpaceKC(3)
                    }
                    4 -> {// 退到题库首页
                        QuestionSourceStore.clear()
                        BankConstants.action?.backSpaceKC(4)
                    }
                    1, 0 -> {
                        // do nothing
                    }
                }
                // Unlike the left button, the right button always dismisses, whatever its action.
                dismiss()
            }
        }
    }

    // The left button is valid when it has a non-empty name and a positive action; for example, a
    // name of "OK" with action 0 hides it.
    private fun checkLeftBtn(errorInfo: DialogError): Boolean {
        return !errorInfo.leftBtnName.isNullOrEmpty() && errorInfo.leftBtnAction > 0
    }

}
