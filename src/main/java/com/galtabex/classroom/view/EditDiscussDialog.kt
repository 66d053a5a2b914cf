/*
 * Bottom-anchored input dialog for writing a discuss text. onCreate inflates a data binding, sizes
 * the window to the screen height minus the status bar, and wires up listeners. A global layout
 * listener compares the visible frame height with the last value it saw and reports keyboard shown
 * or hidden through the callback. A text watcher keeps the binding's sendable flag current from
 * the trimmed text and isGap. Sending passes the trimmed text to callback.submitText and closes
 * the dialog only when that returns true. isGap may only be set after onCreate, because its setter
 * writes to the binding.
 */
package com.galtabex.classroom.view

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.galtabex.classroom.R
import com.galtabex.classroom.common.DeviceUtils
import com.galtabex.classroom.common.showToast
import com.galtabex.classroom.databinding.EditDiscussDialogBinding
import kotlinx.android.synthetic.main.classroom_edit_discuss_dialog.*

class EditDiscussDialog(context: Context, val callback: EditDiscussDialogCallback) : Dialog(context, R.style.Classroom_EditText_Dialog) {

    // Last visible frame height seen by the layout listener; 0 means no baseline has been recorded
    // yet.
    private var rootViewVisibleHeight = 0
    private lateinit var discussDialogBinding: EditDiscussDialogBinding

    var isGap: Boolean = false
        set(value) {
            field = value
            discussDialogBinding.setLoading(value)
        }

    override fun dismiss() {
        super.dismiss()
        // Cleared after closing so the next show starts with an empty field.
        editText.setText("")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // A back press reports onDismiss after the dialog has closed; the other close paths in
        // this class do not call it.
        callback.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        discussDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.classroom_edit_discuss_dialog, null, false)
        setContentView(discussDialogBinding.root)
        window?.let { window ->
            val resources = Resources.getSystem()
            // Status bar height is looked up by its system dimen name; a result of 0 means it was
            // not found, so a 25dp fallback is used instead.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            var pixel: Int
            if (resourceId > 0) {
                pixel = window.context.resources.getDimensionPixelSize(resourceId)
            } else {
                pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, Resources.getSystem().displayMetrics).toInt()
            }
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // Example: a 2000px screen with a 72px status bar gives a 1928px window at full width,
            // pinned to the bottom.
            lp.height = Resources.getSystem().displayMetrics.heightPixels - pixel
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
        }


        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val visibleHeight = r.height()

                Log.d(TAG, "r.bottom" + r.bottom + ",  r.height: " + r.height())

                // The first layout pass only records the baseline, so no keyboard event fires when
                // the dialog first appears.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight
                    return
                }

                //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return
                }

                // Example: with a baseline of 1928, the visible height drops to 1100 when the
                // keyboard opens, so onKeyboardShown fires and 1100 becomes the baseline; a later
                // return to 1928 takes the hidden branch.
                if (rootViewVisibleHeight > visibleHeight) {
                    //根视图显示高度变小，认为键盘显示
                    callback.onKeyboardShown()
                    rootViewVisibleHeight = visibleHeight
                    return
                }

                if (visibleHeight > rootViewVisibleHeight) {
                    // 根视图显示高度变大，认为键盘隐藏
                    callback.onKeyboardHidden()
                    rootViewVisibleHeight = visibleHeight
                    return
                }
            }

        })

        rootView.setOnClickListener {
            dismiss()
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val discuss = editText.text.toString()
                // Text that is only whitespace leaves sending off, and so does isGap being true.
                discussDialogBinding.sendable = discuss.trim().isNotEmpty() && !isGap
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        sendButton.setOnClickListener {
            val discuss = editText.text.toString().trim()
            if (discuss.isEmpty()) {
                context.showToast("输入文字不能为空")
                return@setOnClickListener
            }
            // A false result keeps the dialog open, with the typed text and the keyboard
            // unchanged.
            if (callback.submitText(discuss)) {
                DeviceUtils.hideKeyboard(editText)
                dismiss()
            }
        }

    }
    companion object {
        private const val TAG = "EditDiscussDialog"
    }

    interface EditDiscussDialogCallback {
        /**
         * 提交弹幕
         */
        fun submitText(discuss: String): Boolean

        /**
         * 键盘弹出
         */
        fun onKeyboardShown()

        /**
         * 键盘收起
         */
        fun onKeyboardHidden()

        /**
         * 页面消失
         */
        fun onDismiss()
    }
}
