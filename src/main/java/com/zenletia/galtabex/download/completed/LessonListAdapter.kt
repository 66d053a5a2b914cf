/*
 * Binds downloaded lessons into rows of a RecyclerView list, using one layout for every row. Each
 * bind looks up the row's views again and shows or hides the unread, learned and last-learned
 * markers from the LessonDb fields. It also sets the size, title and teacher text and sends row
 * clicks to the constructor callback. A select-mode flag decides whether the checkbox is shown,
 * but changing it only affects rows bound afterwards, so callers must trigger a rebind.
 */
package com.zenletia.galtabex.download.completed

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.download.ItemBackgroundHelper
import com.zenletia.galtabex.lesson.db.LessonDb
import com.zenletia.galtabex.util.FileUtil

class LessonListAdapter(
    recyclerView: RecyclerView,
    private val onItemClickEvent: (LessonDb) -> Unit
) : SimpleRecyclerViewAdapter<LessonDb>(
    recyclerView,
    R.layout.item_download_completed_lesson
) {
    /**
     * Read on every bind; setSelectMode alone does not redraw rows already on screen.
     */
    private var selectMode: Boolean = false

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    fun isSelectMode() = selectMode

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val defaultCacheViewHolder = getDefaultCacheViewHolder(holder)
        val lessonDb = getItem(position)
        with(defaultCacheViewHolder.itemView) {
            val profileIndicatorImageView = findViewById<View>(R.id.profileIndicatorImageView)
            // Only an unread value of exactly 1 shows the indicator; any other value hides it.
            setViewVisibleOrGone(
                profileIndicatorImageView, lessonDb.unread == 1)

            val cbFile = findViewById<CheckBox>(R.id.cb_file)
            setViewVisibleOrGone(cbFile, selectMode)
            // The checked state is set even while the checkbox is hidden, so rows are already
            // correct when select mode is turned on.
            cbFile.isChecked = lessonDb.isChecked
            // The listener is replaced on each bind and captures this position's item. Toggling
            // isChecked is left to the callback, since the checkbox has no listener here.
            setOnClickListener {
                onItemClickEvent.invoke(lessonDb)
            }
            val ivLearned = findViewById<ImageView>(R.id.iv_leaned)
            setViewVisibleOrGone(ivLearned, lessonDb.learned)
            val diverLearned = findViewById<View>(R.id.diver_learned)
            setViewVisibleOrGone(diverLearned, lessonDb.learned)
            val tvLastTimeLearn = findViewById<TextView>(R.id.tv_lastTimeLearn)
            setViewVisibleOrGone(tvLastTimeLearn, lessonDb.lastLearned)
            val tvDownloadSize = findViewById<TextView>(R.id.tv_downloadSize)
            tvDownloadSize.kcText(FileUtil.formatSize(lessonDb.size).toString())
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            tvTitle.kcText(lessonDb.title, true)
            val tvTeacherName = findViewById<TextView>(R.id.tv_teacherName)
            tvTeacherName.kcText(lessonDb.teacherName)
            // The helper gets the row, its divider, itemCount and position, so a row's look can
            // depend on where it sits in the list. Rows bound before the list size changes keep
            // the result from the old count.
            ItemBackgroundHelper.updateItemBackground(
                this,
                findViewById(R.id.view_line),
                itemCount,
                position
            )
        }
    }
}
