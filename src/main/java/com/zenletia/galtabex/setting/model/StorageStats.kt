package com.zenletia.galtabex.setting.model

import android.content.Context
import android.os.StatFs
import com.zenletia.galtabex.setting.model.bean.StorageLocation
import java.io.File

/**
 * Space on the places downloads can be stored.
 */
object StorageStats {

    /**
     * Free bytes under path; 0 for a null or missing path.
     */
    fun getAvailableSize(path: String?): Long {
        if (path == null || !File(path).exists()) return 0L
        return StatFs(path).availableBytes
    }

    /**
     * The app's own folder on each storage; the first is the phone's own storage.
     */
    fun loadStorages(context: Context): ArrayList<StorageLocation> {
        val list = ArrayList<StorageLocation>()
        context.getExternalFilesDirs(null).filterNotNull().forEachIndexed { index, dir ->
            dir.mkdirs()
            val stat = StatFs(dir.path)
            list.add(StorageLocation(if (index == 0) "手机存储" else "SD卡", dir.path, stat.totalBytes, stat.availableBytes, index == 0))
        }
        return list
    }
}
