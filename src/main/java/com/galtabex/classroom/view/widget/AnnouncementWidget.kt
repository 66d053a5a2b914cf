package com.galtabex.classroom.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.galtabex.classroom.common.gone
import com.galtabex.classroom.common.visible
import com.galtabex.classroom.model.bean.AnnouncementBean

/** The room's announcement list, newest first; hidden until show(). */
class AnnouncementWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // The panel lies over the chat's status and filter rows: a touch on it is its own.
        isClickable = true
        gone()
    }

    fun setAnnouncements(announcements: List<AnnouncementBean>) {
        removeAllViews()
        announcements.forEach { bean ->
            addView(TextView(context).apply { text = bean.announcement })
        }
    }

    fun show() {
        visible()
    }

    fun hide() {
        gone()
    }
}
