/*
 * Keeps boolean flags as properties of one JSON object in a file under the app cache directory.
 * Every read and every write reads and parses the whole file again, and each write rewrites the
 * full object. The first time the object is used, an older copy of the file under the storage path
 * is moved into the new file, but only if the new file does not exist yet.
 */
package com.zenletia.galtabex.util

import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.common.constant.AppConstants
import java.io.File

// 缓存工具
object CacheStore {
  private const val CACHE_FILE_NAME = "kc.cache"
  val cacheFilePath: String = KcApplicationDelegate.sApp.cacheDir.absolutePath + File.separator + CACHE_FILE_NAME
  private val infoFile: File by lazy {
    File(cacheFilePath)
  }

  /**
   * Runs once, before any read or write. Only the "is_show_newpackage" flag is carried over from
   * the old file, which is then deleted.
   */
  init {
    if (!infoFile.exists()) {
      val oldFile = File(AppConstants.STORAGE_PATH + File.separator + CACHE_FILE_NAME)
      if (FileUtil.fileExists(oldFile)) {
        writeBooleanToFile("is_show_newpackage", readBooleanFromFile("is_show_newpackage", false, oldFile), infoFile)
        FileUtil.deleteRecursively(oldFile)
      }
    }
  }

  fun readBooleanData(key: String, defaultValue: Boolean = false): Boolean {
    return readBooleanFromFile(key, defaultValue, infoFile)
  }

  fun writeBooleanData(key: String, value: Boolean) {
    writeBooleanToFile(key, value, infoFile)
  }

  /**
   * This is a read-modify-write. If the existing text is empty or is not a JSON object, a new
   * object holding only this key replaces it, so any other keys are lost. The result is written to
   * infoFile.
   */
  private fun writeBooleanToFile(key: String, value: Boolean, file: File) {
    val content = FileUtil.readTextFile(KcApplicationDelegate.sApp.initLogger(), file)
    var json: JsonObject
    if (TextUtils.isEmpty(content)) {
      json = JsonObject()
    } else {
      try {
        json = JsonParser().parse(content).asJsonObject
      } catch (e: Exception) {
        json = JsonObject()
      }
    }
    json.addProperty(key, value)
    FileUtil.writeTextFile(json.toString(), infoFile)
  }

  /**
   * Returns defaultValue when the file is empty, when it is not a JSON object, when the key is
   * missing, or when the stored value cannot be read as a boolean. For example, with {"a":true}
   * and key "b", the result is defaultValue.
   */
  private fun readBooleanFromFile(key: String, defaultValue: Boolean = false, file: File): Boolean {
    val content = FileUtil.readTextFile(KcApplicationDelegate.sApp.initLogger(), file)
    if (TextUtils.isEmpty(content)) {
      return defaultValue
    }
    try {
      val json = JsonParser().parse(content).asJsonObject
      if (json.has(key)) {
        return json.get(key).asBoolean
      }
    } catch (e: Exception) {
    }
    return defaultValue
  }
}
