/*
 * A text view that shows one announcement at a time through value, with null as the hidden state.
 * The tap listener and dismiss() both clear value before they tell the callback, so each shown
 * announcement is reported at most once.
 */
package com.galtabex.classroom.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.galtabex.classroom.common.gone
import com.galtabex.classroom.common.visible
import com.galtabex.classroom.model.bean.AnnouncementBean

/**
 * A one-line toast for a new announcement: setting value shows it; a tap or dismiss() hides it and
 * tells the callback (clicked, or closed).
 */
class AnnouncementToast @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    interface AnnouncementToastCallback {
        fun onToastClicked(announcementBean: AnnouncementBean)
        fun onToastClosed(announcementBean: AnnouncementBean)
    }

    var callback: AnnouncementToastCallback? = null

    var value: AnnouncementBean? = null
        set(bean) {
            field = bean
            // Setting a new non-null value replaces the one on screen without telling the
            // callback.
            if (bean == null) {
                gone()
            } else {
                text = bean.announcement
                visible()
            }
        }

    init {
        gravity = Gravity.CENTER_VERTICAL
        // One line only; longer announcements are cut.
        maxLines = 1
        gone()
        setOnClickListener {
            // A tap while nothing is shown does nothing.
            val bean = value ?: return@setOnClickListener
            // Cleared before the callback, so a callback that sets a new value is not overwritten.
            value = null
            callback?.onToastClicked(bean)
        }
    }

    fun dismiss() {
        val bean = value ?: return
        // Does nothing and reports nothing when no announcement is shown.
        value = null
        callback?.onToastClosed(bean)
    }
}
