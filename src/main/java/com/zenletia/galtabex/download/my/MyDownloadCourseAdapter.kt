/*
 * Shows a mixed list in which String items become group header rows and CourseDb items become
 * course rows. getItemViewType picks the row type from each item's runtime class, and
 * onCreateViewHolder and onBindViewHolder both branch on that type. Course rows read the shared
 * isSelectMode flag. When it is on, a tap flips the course's check field and notifies the hosting
 * activity's chooser delegate. When it is off, onItemClick is asked first, and the
 * completed-downloads screen opens only if it returns true.
 */
package com.zenletia.galtabex.download.my

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.download.completed.DownloadCompletedActivity
import com.zenletia.galtabex.lesson.db.CourseDb
import com.zenletia.galtabex.util.FileUtil

/**
 * onItemClick acts as a gate: returning false stops the navigation.
 */
class MyDownloadCourseAdapter(
        recyclerView: RecyclerView,
        private val onItemClick: (course: CourseDb) -> Boolean
) : SimpleRecyclerViewAdapter<Any>(recyclerView, R.layout.task_exam_list_item_layout) {
    companion object {
        const val TYPE_GROUP = 0x1
        const val TYPE_COURSE = 0x2
    }

    /**
     * Read at bind time for checkbox and arrow visibility, and at click time by the listener;
     * setting it does not rebind rows, so rows already shown keep their old layout until rebound.
     */
    var isSelectMode: Boolean = false
    /**
     * The cast runs at construction, so the RecyclerView's context must be a MyDownloadActivity.
     */
    private val activity: MyDownloadActivity? = recyclerView.context as MyDownloadActivity

    /**
     * Any item that is not a CourseDb counts as a group, and onBindViewHolder then casts it to
     * String.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is CourseDb) TYPE_COURSE else TYPE_GROUP
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_GROUP) {
            bindTitle(holder.itemView, getItem(position) as String, position)
        } else {
            bindCourse(holder.itemView, getItem(position) as CourseDb, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_GROUP) {
            CacheViewHolder(recyclerView.context.getViewByResourceId(R.layout.fragment_mycourse_adapter_parent_layout, recyclerView, false))
        } else CacheViewHolder(recyclerView.context.getViewByResourceId(R.layout.item_download_my_item, recyclerView, false))
    }

    private fun bindTitle(view: View, title: String, position: Int) {
        view.findViewById<TextView>(R.id.mycourse_group_name_tv).kcText(title, true)
    }

    private fun bindCourse(itemView: View, course: CourseDb, position: Int) {
        // In select mode a click toggles the check, otherwise it opens the downloaded files
        itemView.setOnClickListener {
            // Local copy so the nullable property can be smart-cast to non-null below.
            val activity = activity
            if (isSelectMode) {
                course.check = !course.check
                // The listener does not touch cb_file, so the box shows the new check state only
                // after the row is rebound.
                activity?.chooserBottomDelegate?.changeItemChanged()
            } else if (activity != null && onItemClick(course)) {
                DownloadCompletedActivity.startActivity(activity, course)
            }
        }
        // Rows are recycled, so every view state is set on each bind, in both branches below.
        itemView.findViewById<CheckBox>(R.id.cb_file).isChecked = course.check
        itemView.findViewById<TextView>(R.id.tv_title)
                .kcText(course.title)
        itemView.findViewById<TextView>(R.id.tv_desc).setSpannableText {
            append("已下载 ")
            appendColor(itemView.context.getColorCompat(R.color.orange1), course.downloadedCount.toString())
            append(" 个文件  ${FileUtil.formatSize(course.downloadedSize)}")
        }
        // Example: an expired course gets a gray title and gray count, its tv_state label is shown
        // and its iv_goto arrow is hidden. An active course gets a dark title and an orange count.
        if (course.isExpiration() || course.disabled) {
            itemView.findViewById<TextView>(R.id.tv_title).setTextColor(itemView.context.getColorCompat(R.color.light_gray_a8a8a8))
            itemView.findViewById<TextView>(R.id.tv_desc).setSpannableText {
                appendColor(itemView.context.getColorCompat(R.color.light_gray_a8a8a8), "已下载 ")
                appendColor(itemView.context.getColorCompat(R.color.light_gray_a8a8a8), course.downloadedCount.toString())
                appendColor(itemView.context.getColorCompat(R.color.light_gray_a8a8a8), " 个文件  ${FileUtil.formatSize(course.downloadedSize)}")
            }
        } else {
            itemView.findViewById<TextView>(R.id.tv_title).setTextColor(itemView.context.getColorCompat(R.color.black_323232))
            itemView.findViewById<TextView>(R.id.tv_desc).setSpannableText {
                appendColor(itemView.context.getColorCompat(R.color.gray_6d), "已下载 ")
                appendColor(itemView.context.getColorCompat(R.color.orange1), course.downloadedCount.toString())
                appendColor(itemView.context.getColorCompat(R.color.gray_6d), " 个文件  ${FileUtil.formatSize(course.downloadedSize)}")
            }
        }
        itemView.findViewById<TextView>(R.id.tv_state)
                .setViewVisibleOrGone(course.isExpiration() || course.disabled)
        // The arrow shows only for a usable course outside select mode, where a tap can navigate.
        itemView.findViewById<ImageView>(R.id.iv_goto)
                .setViewVisibleOrGone(!course.isExpiration() && !course.disabled && !isSelectMode)
        itemView.findViewById<CheckBox>(R.id.cb_file)
                .setViewVisibleOrGone(isSelectMode)
    }

}
