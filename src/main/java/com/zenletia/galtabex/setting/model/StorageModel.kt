/*
 * Chooses and remembers which storage location downloads use. The choice is kept as JSON through
 * FileUtil under one key, so every StorageModel from getInstance, which builds a new object on
 * each call, sees the same saved location. The storages getter filters the device's locations,
 * marks the selected one and may save a system location when nothing usable is saved;
 * resolveCurrentStorage and getDefaultStorage both go through it.
 */
package com.zenletia.galtabex.setting.model

import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.setting.model.bean.StorageLocation
import com.zenletia.galtabex.util.FileUtil
import java.io.File

class StorageModel {

    companion object {
        private const val TAG = "StorageModel"
        private const val CURR_STORAGE_KEY = "curr_storage"

        @JvmStatic
        fun getInstance(): StorageModel = StorageModel()
    }

    /**
     * 获取当前保存的存储位置。
     * 如果没有保存可用的位置，则使用默认位置并保存。
     *
     * @return
     */
    fun resolveCurrentStorage(): StorageLocation? {
        val current = getCurrentStorageFromFile()

        // A saved location with zero total space is unusable and is replaced by the default, which
        // is then saved; the result is null only when no valid location exists.
        if (current != null && current.getTotalBrain() > 0) {
            return current
        }
        val defaultStorage = getDefaultStorage()
        if (defaultStorage != null) {
            saveCurrentStorage(defaultStorage)
        }
        return defaultStorage
    }

    /**
     * 从文件中读取保存的存储位置
     *
     * @return
     */
    private fun getCurrentStorageFromFile(): StorageLocation? {
        val location = FileUtil.readJsonObject(
            KcApplicationDelegate.instance,
            CURR_STORAGE_KEY,
            StorageLocation::class.java
        )
        return location
    }

    fun saveCurrentStorage(storageLocation: StorageLocation) {
        FileUtil.writeJsonObject(KcApplicationDelegate.instance, CURR_STORAGE_KEY, storageLocation)
    }

    /**
     * 以便于查看的格式，获取当前已使用和可用的存储空间
     *
     * @return
     */
    fun getStorageSpaceText(): String {
        val current = resolveCurrentStorage()
        // With no storage both sizes are 0; used space is total minus free.
        val free = current?.getFreeBrain() ?: 0L
        val total = current?.getTotalBrain() ?: 0L
        return ("已使用" + FileUtil.formatSize((total - free))
                + "，可用" + FileUtil.formatSize(true, false, free))
    }

    val storages: ArrayList<StorageLocation>
        /**
         * 获得当前有效的存储位置清单
         *
         * @return
         */
        get() {
            var selectedStorage = getCurrentStorageFromFile()
            // 最大容量为0表示存储位置不可用
            if (selectedStorage?.getTotalBrain() == 0L) {
                selectedStorage = null
            }

            val list: ArrayList<StorageLocation> =
                StorageStats.loadStorages(KcApplicationDelegate.instance)
            val iterator: MutableIterator<StorageLocation> = list.iterator()
            while (iterator.hasNext()) {
                val location: StorageLocation = iterator.next()
                // Drops locations with no capacity or whose path no longer exists, before any
                // selection is made.
                if (location.getTotalBrain() == 0L || !File(location.getPath()).exists()) {
                    iterator.remove()
                    continue
                }
                // With no usable saved choice, the first remaining system location is selected and
                // saved, and later entries are then matched by path. If the saved path is not in
                // the list, nothing is marked. Example: saved /a with total 0 and list [/sd, /sys
                // (system)] selects and saves /sys.
                if (selectedStorage == null) {
                    if (location.isSystemLocation()) {
                        location.setSelectedLocation(true)
                        selectedStorage = location
                        saveCurrentStorage(selectedStorage)
                    } else {
                        continue
                    }
                } else if (location.getPath() == selectedStorage.getPath()) {
                    location.setSelectedLocation(true)
                }
            }
            return list
        }

    /**
     * 获取默认的下载路径（系统存储）
     *
     * @return
     */
    fun getDefaultStorage(): StorageLocation? {
        val storages = storages
        if (storages.isEmpty()) {
            return null
        }
        // Prefers a system location, else the first valid one; building the list may already have
        // saved a system location.
        for (item in storages) {
            if (item.isSystemLocation()) {
                return item
            }
        }
        return storages[0]
    }

    /**
     * 是否多存储位置
     *
     * @return
     */
    fun hasMultipleStorages(): Boolean {
        // Counts only locations that passed the filter in storages, and reading it can also save a
        // selection.
        return storages.size > 1
    }

}
