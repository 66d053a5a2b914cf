/*
 * Reads, writes and deletes files named within the app's files directory or given by path, and
 * formats byte counts in 1024-based units.
 */
package com.galtabex.library.base.color

import android.content.Context
import java.io.File
import java.text.DecimalFormat

/**
 * 文件读写：按文件名读写的都在应用的 files 目录下
 */
object FileUtils {

    @JvmStatic
    fun readFile(context: Context, fileName: String): String? {
        val file = File(context.filesDir, fileName)
        // A missing path or a directory yields null instead of text.
        return if (file.isFile) file.readText() else null
    }

    @JvmStatic
    fun writeFile(context: Context, content: String, fileName: String): Boolean = try {
        File(context.filesDir, fileName).writeText(content)
        true
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun deleteFile(context: Context, fileName: String): Boolean = deleteFile(File(context.filesDir, fileName))

    @JvmStatic
    fun deleteFile(path: String): Boolean = deleteFile(File(path))

    /** 目录连同其内容一起删除；不存在也算删除成功 */
    @JvmStatic
    fun deleteFile(file: File): Boolean = !file.exists() || file.deleteRecursively()

    /**
     * Null or empty paths give false without touching the disk.
     */
    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    @JvmStatic
    fun getFileByName(dir: String, fileName: String): File = File(dir, fileName)

    /** 例如 1536 -> "1.50KB" */
    @JvmStatic
    fun formatSize(size: Long): String {
        // Two decimals, with the decimal mark following the default locale: 1023 gives "1023B" and
        // 1048576 gives "1.00MB".
        val format = DecimalFormat("0.00")
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> format.format(size / 1024.0) + "KB"
            size < 1024L * 1024 * 1024 -> format.format(size / 1024.0 / 1024.0) + "MB"
            else -> format.format(size / 1024.0 / 1024.0 / 1024.0) + "GB"
        }
    }
}
