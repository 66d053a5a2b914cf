/*
 * Shows a full-screen dialog with the given amount and reports its display and clicks to
 * EventTracker. Each report uses the page info of whatever activity ActivityHolder returns as
 * current, cast to PageInfoProvider. show() stretches the window and records a show event before
 * the dialog appears. onCreate wires three click targets. The back image opens RegisterActivity on
 * the current activity, records a click event and dismisses. The close area and the content
 * container both dismiss and record the same close event.
 */
package com.zenletia.galtabex.objective.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.login.register.RegisterActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent

/**
 * The amount is fixed at construction and shown as plain text, e.g. 500 appears as "500".
 */
class NewPackageDialog(context: Context, private val amount: Int) :
        Dialog(context, R.style.NO_TITLE_DIALOG) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_homepage_select_dialog_layout)
        findViewById<TextView>(R.id.homepage_select_amount).text = amount.toString()
        findViewById<ImageView>(R.id.homepage_select_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentActivity = ActivityHolder.currentActivity()
                // Registration starts only when an activity is current, but the tracking call
                // below runs either way.
                if (currentActivity != null) {
                    RegisterActivity.start(currentActivity, true, "")
                }
                EventTracker.trackEvent((ActivityHolder.currentActivity() as PageInfoProvider).pageInfo(), AppEvent.instalWindowClick)
                // Dismissal comes last here, after registration is started and the click is
                // tracked.
                dismiss()
            }
        })
        findViewById<LinearLayout>(R.id.homepage_select_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                val currentActivity = ActivityHolder.currentActivity()
                EventTracker.trackEvent((currentActivity as PageInfoProvider).pageInfo(), AppEvent.closeInstalWindowClick)

            }
        })
        // Tapping the content container records the same close event as the close area, so the two
        // taps count as the same action.
        findViewById<RelativeLayout>(R.id.dialog_content).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                val currentActivity = ActivityHolder.currentActivity()
                EventTracker.trackEvent((currentActivity as PageInfoProvider).pageInfo(), AppEvent.closeInstalWindowClick)
            }
        })
    }

    override fun show() {
        val window = window
        // The padding and size are set before super.show(), so the dialog first appears with no
        // padding and at full width and height.
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        val currentActivity = ActivityHolder.currentActivity()
        // The show event is tracked before super.show() runs.
        EventTracker.trackEvent((currentActivity as PageInfoProvider).pageInfo(), AppEvent.instalWindowShow)

        super.show()
    }
}
