/*
 * Maps each download item to a file path and remembers that path in app preferences, so later
 * lookups return the same location. The key is the item's download URL joined with the local user
 * id. resolveFilePath reuses a stored path while its file exists; otherwise it builds a new one
 * under the default storage for status 1 or under the current storage for any other status,
 * creating the directory first. getCompletedFilePath reads the stored path for finished items, and
 * removeDownloadFile forgets it.
 */
package com.zenletia.galtabex.download

import android.text.TextUtils
import com.galtabex.library.base.color.TagLogger
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.lesson.db.DataPartDb
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.setting.model.StorageModel
import com.zenletia.galtabex.util.AppPrefs
import com.zenletia.galtabex.util.FileUtil
import java.io.File

object DownloadPathUtils {

    /**
     * DataPartDb items go into a data_packet folder and all others into download, both under a
     * fixed segment and the local uid, e.g. /<segment>/42/download/. The trailing separator lets
     * callers append a file name directly.
     */
    private fun <DItem : IDownloadItem> getStorageSubPath(item: DItem): String {
        return when (item) {
            is DataPartDb -> {
                File.separator + "d3dcbf6a005e839c633e874f63e14ce0" + File.separator + UserSession.getLocalUid() + File.separator + "data_packet" + File.separator
            }
            else -> {
                File.separator + "d3dcbf6a005e839c633e874f63e14ce0" + File.separator + UserSession.getLocalUid() + File.separator + "download" + File.separator
            }
        }
    }

    private fun <DItem : IDownloadItem> getInternalDirPath(item: DItem): String {
        val path = StorageModel().getDefaultStorage()?.path + getStorageSubPath(item)
        // The directory is created before the path is returned, so the caller can write the file
        // at once.
        FileUtil.getOrCreateDirectory(path)
        return path
    }

    private fun <DItem : IDownloadItem> getExternalDirPath(item: DItem): String {
        val path = StorageModel().resolveCurrentStorage()?.path + getStorageSubPath(item)
        FileUtil.getOrCreateDirectory(path)
        return path
    }

    private fun <DItem : IDownloadItem> getDownloadKey(item: DItem): String {
        // URL and uid are joined with no separator, so the same URL gets a separate stored path
        // for each user.
        return item.downloadUrl + UserSession.getLocalUid()
    }

    fun <DItem : IDownloadItem> resolveFilePath(dItem: DItem, fileName: String): String {
        // A stored path is reused only while its file exists; a missing file leads to a fresh path
        // that overwrites the stored entry.
        var path = AppPrefs.getAppString(getDownloadKey(dItem))
        TagLogger.info("DownloadFileUtils", "1 KEY = ${getDownloadKey(dItem)} path = $path")
        if (!TextUtils.isEmpty(path)) {
            TagLogger.info("DownloadFileUtils", " !new File(path).exists() = ${!File(path).exists()}")
        }
        if (TextUtils.isEmpty(path) || !File(path).exists()) {
            if (dItem.downloadStatus == 1) {
                AppPrefs.putAppString(getDownloadKey(dItem), getInternalDirPath(dItem) + fileName)
            } else {
                AppPrefs.putAppString(getDownloadKey(dItem), getExternalDirPath(dItem) + fileName)
            }
            // The path is read back from preferences, so the returned value is exactly what was
            // stored.
            path = AppPrefs.getAppString(getDownloadKey(dItem))
        }
        TagLogger.info("DownloadFileUtils", "2 KEY = ${getDownloadKey(dItem)} path = $path")
        return path
    }

    /**
     * 取出downloadKey对应的path；状态为1且文件不存在时，文件名前加"."；未保存过path时重新生成
     */
    fun <DItem : IDownloadItem> getCompletedFilePath(completedTask: DItem, fileName: String): String {
        var path = AppPrefs.getAppString(getDownloadKey(completedTask))
        if (!TextUtils.isEmpty(path)) {
            // When status is 1 and the stored file is missing, a dot is put before the last
            // segment, e.g. /a/b/video.mp4 becomes /a/b/.video.mp4. The leading empty segment
            // survives the split, so the path stays absolute. The stored entry itself is left
            // unchanged.
            if (!FileUtil.pathExists(path) && completedTask.downloadStatus == 1) {
                val change = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                change[change.size - 1] = ".${change[change.size - 1]}"
                path = joinPath(change)
            }
        } else {
            // With nothing stored yet, resolveFilePath builds the path and also stores it.
            path = resolveFilePath(completedTask, fileName)
        }
        return path
    }

    fun joinPath(split: Array<String>): String {
        return split.joinToString("/")
    }

    fun <DItem : IDownloadItem> removeDownloadFile(dItem: DItem) {
        // Only the stored path is forgotten; this method does not delete the file.
        AppPrefs.removeAppPref(getDownloadKey(dItem))
    }

}
