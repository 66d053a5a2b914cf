/*
 * Collects log files and two database files into one or more zip archives under the storage path
 * so they can be uploaded as feedback. collectLogZips resets a shared size budget and calls
 * groupLogFiles. That method walks the log directories and uses addFileWithinBudget to split the
 * files into groups of about 20 MB each. Each group is copied into a temporary uploads_n folder,
 * zipped to log_n.zip, and the folder is then removed. The remaining budget is companion-object
 * state that grouping changes, which is why it is reset before each run.
 */
package com.zenletia.galtabex.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.galtabex.classroom.ClassroomManager
import com.galtabex.library.base.color.ZipUtils
import com.tencent.mars.xlog.Log
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.common.constant.AppConstants
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class LogUploader private constructor() {
  companion object {
    const val LOGS_DIR = "logs"
    const val XLOG_DIR = "xlog"
    private const val UPLOADS_DIR = "uploads"

    @JvmStatic
    val instance = LogUploader()
    private val logsDirPath = AppConstants.STORAGE_PATH + File.separator + LOGS_DIR
    private val xlogDirPath = AppConstants.STORAGE_PATH + File.separator + XLOG_DIR
    private val extraLogDirPath = ClassroomManager.getLogDirPath()

    private const val MAX_ZIP_SIZE = 20971520L // 压缩包大小上限，单位为字节，即 20 MB
    /**
     * addFileWithinBudget lowers this as it adds files to the current group. It is set back near
     * MAX_ZIP_SIZE whenever a new group starts.
     */
    private var remainingZipBudget = MAX_ZIP_SIZE // 压缩包剩余空间，初始为压缩包最大空间

    /**
     * Checked again on every access, so it reflects permission changes made at runtime.
     */
    private val hasStoragePermission: Boolean
      get() = ContextCompat.checkSelfPermission(KcApplicationDelegate.sApp, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
  }

  /**
   * 收集日志，打包压缩，并返回压缩包文件。
   * @return @see java.io.File list
   */
  @Throws(FileNotFoundException::class)
  fun collectLogZips(): ArrayList<File> {
    val logZipFiles = ArrayList<File>()
    // Without write permission, nothing is flushed, copied or zipped.
    if (!hasStoragePermission){
      return logZipFiles
    }
    // Flushes buffered xlog output so the newest entries are on disk before the files are copied.
    Log.appenderFlush(true)
    remainingZipBudget = MAX_ZIP_SIZE
    val logDirPaths = arrayOf(logsDirPath, xlogDirPath, extraLogDirPath)
    val logFiles = groupLogFiles(logDirPaths)
    for ((index, files) in logFiles.withIndex()) {
      // Group index n maps to folder uploads_n and archive log_n.zip, so the first group, which
      // holds the databases, becomes log_0.zip.
      val uploadDirPath = AppConstants.STORAGE_PATH + File.separator + "$UPLOADS_DIR" + "_$index"
      FileUtil.ensureDirectoryExists(uploadDirPath)
      val logZipFile = File(AppConstants.STORAGE_PATH, "log_$index.zip")
      for (file in files) {
        val uploadFile = File(uploadDirPath, file.name)
        FileUtil.copyFile(file, uploadFile)
      }
      try {
        ZipUtils.zip(uploadDirPath, logZipFile.absolutePath)
        logZipFiles.add(logZipFile)
      } catch (e: IOException) {
        // A zip that failed part way is incomplete: leave it out instead of failing the whole feedback
        logZipFile.delete()
      }
      // Runs whether or not zipping succeeded, so no temporary copies are left behind.
      FileUtil.tryDeleteFile(uploadDirPath)
    }

    return logZipFiles
  }

  /**
   * 递归拆分所有目录下的日志文件，每到接近压缩包空间大小，作下一份处理(用于后续生成下一包zip)
   *
   * @param fileDirs 目标目录文件夹
   * @param shouldAddDatabase 是否需要添加数据库文件到第一组文件中
   * @return 存放拆分后，压缩包对应的文件组列表(每项对应一份压缩包)
   */
  private fun groupLogFiles(fileDirs: Array<String>, shouldAddDatabase: Boolean = true): ArrayList<ArrayList<File>> {
    // addFileWithinBudget returns either the current group or a new one. The contains checks add
    // each group to the list when it first appears.
    val logFiles = ArrayList<ArrayList<File>>()
    var filesGroup = ArrayList<File>()
    // 数据库文件放在第一组
    if (shouldAddDatabase) {
      filesGroup = addDatabaseFile(filesGroup, "galtabex.db")
      if (!logFiles.contains(filesGroup)) {
        logFiles.add(filesGroup)
      }
      filesGroup = addDatabaseFile(filesGroup, "kcaddress.db")
      if (!logFiles.contains(filesGroup)) {
        logFiles.add(filesGroup)
      }
    }
    for (fileDirPath in fileDirs) {
      val fileDir = File(fileDirPath)
      if (fileDir.exists()) {
        for (file in fileDir.listFiles()) {
          if (file.isDirectory) {
            // A subdirectory goes through a recursive call. That call shares the same budget but
            // starts its own empty group, so the subdirectory's files never join the caller's
            // current group.
            logFiles.addAll(groupLogFiles(arrayOf(file.absolutePath), shouldAddDatabase = false))
          } else {
            filesGroup = addFileWithinBudget(filesGroup, file)
            if (!logFiles.contains(filesGroup)) {
              logFiles.add(filesGroup)
            }
          }
        }
      }
    }

    return logFiles
  }

  private fun addDatabaseFile(filesGroup: ArrayList<File>, databaseName: String): ArrayList<File> {
    val databasePath = KcApplicationDelegate.sApp.initLogger().getDatabasePath(databaseName)
    return addFileWithinBudget(filesGroup, databasePath)
  }

  /**
   * Example: with 5 MB left, a 3 MB file joins the group and leaves 2 MB. A 4 MB file then starts
   * a new group and leaves 16 MB. The test is strict, so a file exactly the size of what is left
   * also starts a new group. A file over 20 MB gets a group of its own and makes the budget
   * negative, so the next file starts another group.
   */
  private fun addFileWithinBudget(filesGroup: ArrayList<File>, file: File): ArrayList<File> {
    var newFilesGroup = filesGroup
    if (remainingZipBudget - file.length() > 0) {
      remainingZipBudget -= file.length()
      newFilesGroup.add(file)
    } else {
      newFilesGroup = ArrayList()
      remainingZipBudget = MAX_ZIP_SIZE
      // 当前文件必须添加到下一个zip包中，无论是否超出空间
      remainingZipBudget = MAX_ZIP_SIZE - file.length()
      newFilesGroup.add(file)
    }
    return newFilesGroup
  }


  /**
   * Removes only the logs and xlog directories. The classroom log directory and any zips that were
   * built are left in place.
   */
  fun deleteLogs() {
    FileUtil.tryDeleteFile(logsDirPath)
    FileUtil.tryDeleteFile(xlogDirPath)
  }

}
