/*
 * Binds the download manager list: download rows plus one header whose data is a Boolean. For each
 * row, onBindItemEvent sets a click handler. Then bindItem reads the icon, title, progress and
 * size text from either a DataPartDb or a LessonDb and passes them to bindDownloadItem, which sets
 * the status icon and label. The mutable isSelectMode and isAllPause flags are read only at bind
 * time, so callers must change them and then refresh the adapter. In select mode a row tap toggles
 * its check and notifies the hosting activity; otherwise the tap goes to onItemClickEvent.
 */
package com.zenletia.galtabex.download.manager

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.dataPacket.DataPacketUtil
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.download.ItemBackgroundHelper
import com.zenletia.galtabex.lesson.db.DataPartDb
import com.zenletia.galtabex.lesson.db.LessonDb
import com.zenletia.galtabex.lesson.download.IDownloadItem

class DownloadManagerAdapter(
    recyclerView: RecyclerView,
    private val onItemClickEvent: ((IDownloadItem) -> Unit),
    private val onHeaderClickEvent: ((Boolean) -> Unit)
) : MultiTypeRecyclerViewAdapter<IDownloadItem, Boolean, Void>(
    recyclerView,
    R.layout.acty_download_manager_item_layout
) {

    /**
     * When true, rows show checkboxes and hide the status icon, row taps toggle checks instead of
     * opening items, and the header is disabled.
     */
    var isSelectMode: Boolean = false

    /**
     * Chooses the header's label and icon: true shows the start-all control, false the pause-all
     * control. The same value is passed to onHeaderClickEvent.
     */
    var isAllPause = false

    /**
     * Tells the hosting DownloadManagerActivity's chooser bottom delegate that checks changed;
     * does nothing if that delegate is null.
     */
    private fun clearChooserSelection() {
        (recyclerView.context as DownloadManagerActivity?)?.chooserBottomDelegate?.changeItemChanged()
    }

    /**
     * Only writes the views. teacherName is null for data parts, so kcText receives null for that
     * field.
     */
    private fun bindDownloadItem(
        itemView: View,
        imgResource: Int,
        downloadStatus: Int,
        title: String,
        progress: Int,
        downloadSize: String,
        teacherName: String?
    ) {
        itemView.findViewById<TextView>(R.id.tv_title).kcText(title)
        itemView.findViewById<TextView>(R.id.tv_teacherName).kcText(teacherName)
        itemView.findViewById<ProgressBar>(R.id.pb_download).progress = progress
        itemView.findViewById<TextView>(R.id.tv_downloadSize).kcText(downloadSize)
        itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(imgResource)

        // The status icon is hidden in select mode, leaving room for the checkbox that bindItem
        // shows.
        itemView.findViewById<ImageView>(R.id.iv_downloadState).setViewVisibleOrGone(!isSelectMode)
        // 4: running, shows the pause icon without text; 2: paused; anything else: waiting
        when (downloadStatus) {
            4 -> {
                itemView.findViewById<ImageView>(R.id.iv_downloadState)
                    .setImageResource(R.drawable.icon_download_pause)
                itemView.findViewById<TextView>(R.id.tv_downloadState).kcText()
            }
            2 -> {
                itemView.findViewById<ImageView>(R.id.iv_downloadState)
                    .setImageResource(R.drawable.icon_download_start)
                itemView.findViewById<TextView>(R.id.tv_downloadState)
                    .setTextColor(getColorCompat(itemView.context, R.color.orange_ffff9c00))
                itemView.findViewById<TextView>(R.id.tv_downloadState).kcText("已暂停")
            }
            else -> {
                itemView.findViewById<ImageView>(R.id.iv_downloadState)
                    .setImageResource(R.drawable.icon_download_wait)
                itemView.findViewById<TextView>(R.id.tv_downloadState)
                    .setTextColor(getColorCompat(itemView.context, R.color.gray_6d))
                itemView.findViewById<TextView>(R.id.tv_downloadState).kcText("等待中")
            }
        }
    }

    private fun bindItem(itemView: View, item: IDownloadItem) {
        // Only these two item types get their text, icon and progress bound; any other
        // IDownloadItem only gets the checkbox updates below.
        when (item) {
            is DataPartDb -> {
                // Audio URLs get the mp3 icon; every other data part is shown with the pdf icon.
                val imgResource =
                    if (DataPacketUtil.isMp3(item.url)) R.drawable.icon_download_mp3 else R.drawable.icon_download_pdf
                val downloadStatus = item.downloadStatus
                val title = item.name
                val progress = item.progress
                val downloadSize =
                    DownloadFileUtils.getDownloadProgress(item.downloadedSize, item.size)
                bindDownloadItem(
                    itemView,
                    imgResource,
                    downloadStatus,
                    title,
                    progress,
                    downloadSize,
                    null
                )
            }
            is LessonDb -> {
                val imgResource = R.drawable.icon_dwonload_mp4
                val downloadStatus = item.downloadStatus
                val title = item.title
                val progress = item.progress
                val downloadSize =
                    DownloadFileUtils.getDownloadProgress(item.downloadedSize, item.size)
                bindDownloadItem(
                    itemView,
                    imgResource,
                    downloadStatus,
                    title,
                    progress,
                    downloadSize,
                    item.teacherName
                )
            }
        }
        // Runs for every item type, so the checkbox always mirrors isSelectMode and the item's own
        // isChecked.
        itemView.findViewById<CheckBox>(R.id.cb_file).setViewVisibleOrGone(isSelectMode)
        itemView.findViewById<CheckBox>(R.id.cb_file).isChecked = item.isChecked
    }

    override fun onBindItemEvent(
        itemHolder: CacheViewHolder,
        itemView: View,
        data: IDownloadItem,
        position: Int
    ) {
        // The listener is replaced on each bind, so it always acts on the item currently bound to
        // this view.
        itemView.setOnClickListener {
            if (isSelectMode) {
                data.isChecked = !data.isChecked
                // Redraws every row so the toggled checkbox, read from isChecked in bindItem,
                // appears, and then the activity is told.
                notifyDataSetChanged()
                clearChooserSelection()
            } else {
                onItemClickEvent.invoke(data)
            }
        }
        bindItem(itemView, data)
        // Passes position - 1 together with itemCount, so the row at adapter position 1 is handed
        // over as index 0 when choosing its background and divider line.
        ItemBackgroundHelper.updateItemBackground(
            itemView,
            itemView.findViewById(R.id.view_line),
            itemCount,
            position - 1
        )
    }

    /**
     * The header is bound from the adapter's flags, not from its data argument.
     */
    override fun onBindHeaderEvent(headerHolder: CacheViewHolder, headerItem: View, data: Boolean, position: Int) {
        headerItem.findViewById<TextView>(R.id.tv_downloadControl).text = if (isAllPause) {
            headerItem.findViewById<ImageView>(R.id.iv_downloadControl)
                .setImageResource(R.drawable.icon_download_control_start)
            "全部开始"
        } else {
            headerItem.findViewById<ImageView>(R.id.iv_downloadControl)
                .setImageResource(R.drawable.icon_download_control_pause)
            "全部暂停"
        }
        // Sends the current isAllPause and leaves the caller to start or pause everything and
        // update the flag.
        headerItem.setOnClickListener {
            onHeaderClickEvent.invoke(isAllPause)
        }
        // Disabling the header view in select mode also stops its click listener from firing,
        // since Android does not deliver clicks to disabled views.
        headerItem.findViewById<TextView>(R.id.tv_downloadControl).isEnabled = !isSelectMode
        headerItem.findViewById<ImageView>(R.id.iv_downloadControl).isEnabled = !isSelectMode
        headerItem.isEnabled = !isSelectMode
    }
}
