/*
 * Styles the rows of a grouped list so they look like one rounded card, and reads download
 * progress from the two item types that carry it.
 */
package com.zenletia.galtabex.download

import android.view.View
import com.galtabex.library.base.color.setViewInVisible
import com.galtabex.library.base.color.setViewVisible
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.db.DataPartDb
import com.zenletia.galtabex.lesson.db.LessonDb
import com.zenletia.galtabex.lesson.download.IDownloadItem

object ItemBackgroundHelper {
    /**
     * A lone row gets fully rounded corners and no divider. The first of several gets a rounded
     * top and a divider, and the last gets a rounded bottom and no divider. Any other row is plain
     * white with a divider. With size 3, rows 0, 1 and 2 get top, middle and bottom.
     */
    fun updateItemBackground(view: View, viewLine: View, listSize: Int, position: Int) {
        if (position == 0 && listSize == 1) {  // only 1
            viewLine.setViewInVisible()
            view.setBackgroundResource(R.drawable.bg_ffffffff_r7dp)
        } else if (position == 0 && listSize > 1) {  // first
            setViewVisible(viewLine)
            view.setBackgroundResource(R.drawable.bg_ffffffff_r7dp_top)
        } else if (position == listSize - 1) {  // last
            viewLine.setViewInVisible()
            view.setBackgroundResource(R.drawable.bg_ffffff_r7dp_bottom)
        } else {
            setViewVisible(viewLine)  // middle
            view.setBackgroundResource(R.color.white)
        }
    }

    /**
     * Any other item type reports 0 progress.
     */
    fun getItemProgress(data: IDownloadItem): Int = when (data) {
        is DataPartDb -> data.progress
        is LessonDb -> data.progress
        else -> 0
    }
}
