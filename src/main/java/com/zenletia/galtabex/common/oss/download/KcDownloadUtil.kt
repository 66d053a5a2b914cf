/*
 * Decides whether a download may start and queues lesson or material downloads.
 * checkDownloadCondition wraps one item in a list and passes it through three gates in order.
 * First it needs a usable network. On mobile data with mobile downloading switched off, it then
 * asks for confirmation in a dialog. Last, a disk-space check either refuses with a toast, runs
 * the action, or asks again by dialog. Dialogs and toasts are posted to the main thread, and the
 * Boolean result is true only when the action ran at once. The queueing methods hand tasks to
 * DownloadFileUtils and react to the LiveData it returns.
 */
package com.zenletia.galtabex.common.oss.download

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.ToastManager
import com.zenletia.common.handler.MainHandler
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.dialog.KcCheckDiskDownloadDialog
import com.zenletia.galtabex.common.dialog.KcCheckWifiDownloadDialog
import com.zenletia.galtabex.dataPacket.packet.cache.bean.Material
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.db.DataPartDb
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson
import com.zenletia.galtabex.setting.model.SettingModel
import com.zenletia.galtabex.setting.model.StorageModel
import com.zenletia.galtabex.setting.model.StorageStats

/**
 * 用于下载课程的工具类
 */
object KcDownloadUtil {

    private fun <T : IDownloadItem> checkWifi(
        list: List<T>,
        action: (List<T>) -> Unit,
        isPopDialog: Boolean = true
    ): Boolean {
        // An empty list or an unusable network returns false without any dialog or toast.
        return if (list.isNotEmpty() && NetworkUtils.isNetworkAvailable(
                KcApplicationDelegate.sApp.applicationContext,
                true
            )
        ) {
            startLessonDownload(list, action, isPopDialog)
        } else {
            false
        }
    }

    private fun <T : IDownloadItem> startLessonDownload(
        list: List<T>,
        action: (List<T>) -> Unit,
        isPopDialog: Boolean = true
    ): Boolean {
        val context = KcApplicationDelegate.sApp.applicationContext
        return if (NetworkUtils.isMobileNetwork(context) && !SettingModel.instance.isMobileDownloading) {
            val activity = ActivityHolder.currentActivity()

            // Without a current activity, or with isPopDialog false, nothing is shown and the
            // download does not start. When the dialog is confirmed, the disk check runs later and
            // its result is dropped.
            if (activity != null && isPopDialog) {
                MainHandler.post {
                    val dialog = KcCheckWifiDownloadDialog<T>(
                        activity, {
                            checkDiskSpaceAndDownload(list, action, isPopDialog)
                        })
                    dialog.showDialog(list)
                }
            }
            false
        } else {
            checkDiskSpaceAndDownload(list, action, isPopDialog)
        }
    }

    /**
     * 检查网络，同时校验磁盘空间是否足够
     * @param action: 校验通过后的回调
     * @return 是否已开始下载
     */
    fun <T : IDownloadItem> checkDownloadCondition(
        item: T,
        action: (List<T>) -> Unit,
        isPopDialog: Boolean = true
    ): Boolean {
        return checkWifi(listOf(item), action, isPopDialog)
    }

    /**
     * 检查内存空间是否足够
     * @return 是否可以下载
     */
    private fun <T : IDownloadItem> checkDiskSpaceAndDownload(
        list: List<T>,
        action: (List<T>) -> Unit,
        isPopDialog: Boolean = true
    ): Boolean {
        var total = 0L
        list.forEach { item ->
            total += item.getSize()
        }
        val location = StorageModel.getInstance().resolveCurrentStorage()
        val storageInfo = StorageStats.getAvailableSize(location?.path)
        // With 1000 free: a total of 800 starts at once since 900 > 800, a total of 950 shows the
        // confirm dialog, and a total of 1000 or more shows the not-enough toast.
        return if (total >= storageInfo) {
            MainHandler.post { ToastManager.showResource(R.drawable.ic_kc_toast_warn, R.string.view_download_lesson_downloading_not_enough) }
            false
        } else if (storageInfo * 0.9f > total) {
            action(list)
            true
        } else {
            // 下载后剩余空间不足 10% 时弹窗让用户确认
            val activity = ActivityHolder.currentActivity()
            if (activity != null && isPopDialog) {
                MainHandler.post {
                    // The dialog receives the action directly, so confirming does not repeat the
                    // space check.
                    val dialog = KcCheckDiskDownloadDialog(activity, action)
                    dialog.showDialog(list)
                }
            }
            false
        }
    }

    private fun addTasks2DB(course: Course, tasks: List<Lesson>, action: () -> Unit) {

        val liveData =
            DownloadFileUtils.addTasks2DB(ActivityHolder.currentActivity(), course, course, tasks)
        (ActivityHolder.currentActivity() as? LifecycleOwner)?.let {
            // The action runs for each value the LiveData delivers while the activity is active.
            // If the current activity is not a LifecycleOwner, the action never runs.
            liveData.observe(it, Observer {
                action()
            })
        }
    }

    fun downloadLesson(course: Course, data: List<Lesson>, action: () -> Unit) {
        addTasks2DB(course, data, action)
        com.galtabex.classroom.common.reset()
    }

    fun startPartDownload(activity: FragmentActivity?, course: Course?, material: Material?, action: (() -> Unit)?) {
        if (activity == null || material == null) return
        // Returns without queuing when the activity or material is null or the material yields no
        // part. The course may be null.
        val part = material.toPartDb() ?: return
        part.atime = System.currentTimeMillis()
        val tasks = ArrayList<DataPartDb>()
        tasks.add(part)
        DownloadFileUtils.addTasks2DB(activity, material.folder?.toPacketDb(), course, tasks).observe(
            activity,
            Observer { actionSucc ->
                // 成功
                if (actionSucc == true) {
                    // A null value counts as failure just like false, and the callback runs in
                    // both cases.
                    material.downloadStatus = 3
                } else {
                    material.downloadStatus = 2
                    ToastManager.showToast(s = "缓存资料加入到下载队列失败")
                }
                action?.invoke()
            })
    }
}
