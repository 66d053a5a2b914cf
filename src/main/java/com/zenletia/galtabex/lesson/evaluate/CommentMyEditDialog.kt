/*
 * Shows a bottom-anchored, full-width dialog where the user writes a comment, backed by
 * CommentViewModel. Call openEditPanel to show it and raise the keyboard. onCreate runs on the
 * first show() and does the wiring: every edit sends the trimmed text to the view model, and the
 * submit button is enabled only when that text is not blank. The cached draft is then restored,
 * and the dialog closes whenever the view model's submitMessage emits. Cancel and submit clicks
 * are tracked only when the host is a CommentActivity.
 */
package com.zenletia.galtabex.lesson.evaluate

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Display
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.ToastManager
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.util.KeyboardUtils

class CommentMyEditDialog(val activity: AppCompatActivity, val viewModel: CommentViewModel) : Dialog(activity,
    R.style.match_parent_dialog
) {

    /**
     * show() has to come first, because the content view is set in onCreate, which the first
     * show() triggers; before that, findViewById would return null.
     */
    fun openEditPanel() {
        show()
        KeyboardUtils.showKeyboard(findViewById(R.id.my_comment_edit))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_detail_comment_dialog)
        // Touches outside the dialog do not close it; it closes on cancel or when a submit result
        // arrives.
        setCanceledOnTouchOutside(false)
        val dialogWindow: Window = window
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        // The display width is copied into the layout params, so the dialog spans the screen; with
        // bottom gravity it sits along the bottom edge.
        val d: Display = activity.getWindowManager().defaultDisplay // 获取屏幕宽、高用
        lp.width = (d.width) // 宽度设置为屏幕宽度
        dialogWindow.attributes = lp
        dialogWindow.setGravity(Gravity.BOTTOM) // 显示在底部


        findViewById<TextView>(R.id.cancel).setOnClickListener {
            trackerEvaluationClick(AppEvent.cancelEvaluationClick)
            KeyboardUtils.hideKeyboard(findViewById(R.id.my_comment_edit))
            this.dismiss()
        }

        findViewById<TextView>(R.id.submit).run {
            setOnClickListener {
                trackerEvaluationClick(AppEvent.sendEvaluationClick) //提交评论
                val editText = this@CommentMyEditDialog.findViewById<EditText>(R.id.my_comment_edit)
                // Trimmed text is submitted. The watcher below keeps submit disabled for blank
                // input, so "   " trims to "" and leaves the button off.
                val str = editText.text.toString().trim()
                viewModel.submitMyComment(str)
            }
        }

        // The watcher is registered before the cached draft is restored, so the setText call also
        // fires afterTextChanged, enabling submit and forwarding the draft to the view model.
        findViewById<EditText>(R.id.my_comment_edit).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val editText = findViewById<EditText>(R.id.my_comment_edit)
                val str = editText.text.toString().trim()
                findViewById<TextView>(R.id.submit).run {
                    isEnabled = !TextUtils.isEmpty(str)
                }

                viewModel.editTextChanged(str)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        val cachedText = viewModel.getCachedMyCommentEdit()
        if (!TextUtils.isEmpty(cachedText)){
            findViewById<EditText>(R.id.my_comment_edit).setText(cachedText)
        }

        // The observer is bound to the activity's lifecycle, not the dialog's. Every emission
        // hides the keyboard and dismisses the dialog, but only a non-empty message is toasted.
        viewModel.submitMessage.observe(activity, Observer {
            if (!TextUtils.isEmpty(it)){
                ToastManager.showToast(s = it)
            }
            KeyboardUtils.hideKeyboard(findViewById(R.id.my_comment_edit))
            dismiss()
        })

    }
    private fun trackerEvaluationClick(event: AppEvent) {
        // For any other host activity, pageInfo is null and no event is sent.
        val pageInfo = (activity as? CommentActivity)?.pageInfo()
        pageInfo?.let {
            EventTracker.trackEvent(
                pageInfo,
                event,
                TrackParams.buildParams(viewModel.courseId)
            )
        }
    }
}
