/*
 * Static helpers, callable from Java through @JvmStatic, for sizes, files, JSON and images. Size
 * formatting turns byte counts into megabyte or unit-scaled text. The file helpers give false or
 * do nothing on a null path or a missing file rather than throwing. The JSON helpers store objects
 * as Gson text in the app's internal files directory and read them back, giving null or false
 * instead of an exception. The image helpers read EXIF orientation, rotate bitmaps to match, and
 * insert PNGs through MediaStore.
 */
package com.zenletia.galtabex.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.provider.MediaStore
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.lang.reflect.Type
import java.util.Locale

object FileUtil {
    /**
     * Bytes in megabytes with one decimal, e.g. 1572864 gives "1.5M".
     */
    @JvmStatic
    fun formatSize(size: Long): String {
        // Divides by 1024 twice, so 1572864 / 1048576 = 1.5; Locale.US keeps the decimal point a
        // dot whatever the device locale.
        return String.format(Locale.US, "%.1fM", size / 1024.0 / 1024.0)
    }

    /**
     * Bytes in the largest unit that fits (B, K, M, G), with one decimal when withDecimal, and the
     * unit letter when withUnit.
     */
    @JvmStatic
    fun formatSize(withUnit: Boolean, withDecimal: Boolean, size: Long): String {
        val units = arrayOf("B", "K", "M", "G")
        var value = size.toDouble()
        var unit = 0
        // Divides until below 1024 or at G: 1536 gives 1.5 with unit K, "1.5K"; 5 × 1024⁴ stops at
        // G as 5120.0G.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // %.0f rounds half up rather than cutting off, so 1.5K prints as "2" without decimals.
        val number = String.format(Locale.US, if (withDecimal) "%.1f" else "%.0f", value)
        return if (withUnit) number + units[unit] else number
    }

    /**
     * Same text as the one-argument formatSize.
     */
    @JvmStatic
    fun formatMegabytes(size: Long): String = formatSize(size)

    /**
     * Whole megabytes of the file, at least 1.
     */
    @JvmStatic
    fun getFileSizeMb(path: String): Int = maxOf(1, (File(path).length() / 1024 / 1024).toInt())

    /**
     * A null path gives false instead of throwing.
     */
    @JvmStatic
    fun pathExists(path: String?): Boolean = path != null && File(path).exists()

    @JvmStatic
    fun fileExists(file: File?): Boolean = file != null && file.exists()

    /**
     * mkdirs also creates any missing parent directories.
     */
    @JvmStatic
    fun getOrCreateDirectory(path: String): File = File(path).also { if (!it.exists()) it.mkdirs() }

    @JvmStatic
    fun ensureDirectoryExists(path: String) {
        getOrCreateDirectory(path)
    }

    @JvmStatic
    fun deleteRecursively(file: File?) {
        // Deletes a directory's contents before the directory itself; a null file does nothing.
        file?.deleteRecursively()
    }

    @JvmStatic
    fun deleteFileOrDirectory(file: File?) = deleteRecursively(file)

    @JvmStatic
    fun tryDeleteFile(path: String?) {
        if (path != null) deleteRecursively(File(path))
    }

    /** Copies over target; a source that isn't there (a database never opened yet) is not copied. */
    @JvmStatic
    fun copyFile(source: File, target: File) {
        // overwrite = true replaces an existing target instead of throwing
        // FileAlreadyExistsException.
        if (source.exists()) source.copyTo(target, overwrite = true)
    }

    /**
     * Either path null gives false without touching the disk.
     */
    @JvmStatic
    fun renameFile(oldPath: String?, newPath: String?): Boolean =
        oldPath != null && newPath != null && File(oldPath).renameTo(File(newPath))

    /**
     * A missing file gives null; an existing one is read whole as UTF-8.
     */
    @JvmStatic
    fun readTextFile(context: Context, file: File): String? = if (file.exists()) file.readText() else null

    @JvmStatic
    fun writeTextFile(content: String?, file: File) {
        // Parent folders are made first so writeText does not fail; null content writes an empty
        // file, replacing old text.
        file.parentFile?.mkdirs()
        file.writeText(content ?: "")
    }

    /**
     * Text files kept in the app's internal files directory.
     */
    @JvmStatic
    fun existsInFilesDir(context: Context, name: String): Boolean = File(context.filesDir, name).exists()

    @JvmStatic
    fun readInternalText(context: Context, name: String): String? = readTextFile(context, File(context.filesDir, name))

    @JvmStatic
    fun writeInternalText(context: Context, content: String?, name: String) = writeTextFile(content, File(context.filesDir, name))

    /**
     * runCatching turns any exception from writing into false.
     */
    @JvmStatic
    fun writeJsonStringToFile(context: Context, json: String?, name: String): Boolean =
        runCatching { writeInternalText(context, json, name) }.isSuccess

    /**
     * File.delete gives false when the file is missing.
     */
    @JvmStatic
    fun deleteInternalFile(context: Context, name: String): Boolean = File(context.filesDir, name).delete()

    /**
     * The object stored as JSON under the name, or null when missing or unreadable.
     */
    @JvmStatic
    fun <T> readJsonObject(context: Context, name: String, type: Type): T? =
        runCatching { Gson().fromJson<T>(readInternalText(context, name) ?: return null, type) }.getOrNull()

    /**
     * The class is passed on as a Type to the overload above.
     */
    @JvmStatic
    fun <T> readJsonObject(context: Context, name: String, clazz: Class<T>): T? = readJsonObject<T>(context, name, clazz as Type)

    /**
     * Gson writes a null value as the text "null", which reads back as null.
     */
    @JvmStatic
    fun writeJsonObject(context: Context, name: String, value: Any?): Boolean =
        writeJsonStringToFile(context, Gson().toJson(value), name)

    @JvmStatic
    fun <T> readRawJson(context: Context, rawRes: Int, type: Type): T? = runCatching {
        // use closes the raw resource stream after reading; a missing resource or bad JSON becomes
        // null through runCatching.
        Gson().fromJson<T>(context.resources.openRawResource(rawRes).bufferedReader().use { it.readText() }, type)
    }.getOrNull()

    @JvmStatic
    fun <T> readRawJson(context: Context, rawRes: Int, clazz: Class<T>): T? = readRawJson<T>(context, rawRes, clazz as Type)

    /**
     * The file as the "file" part of a multipart upload.
     */
    @JvmStatic
    fun createBody(file: File): MultipartBody.Part =
        MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("application/octet-stream"), file))

    /**
     * Degrees the photo must turn to stand upright, from its EXIF orientation.
     */
    @JvmStatic
    fun readExifRotation(path: String): Int = runCatching {
        // Orientations other than the three plain turns, such as the mirrored ones, give 0, as
        // does a file that cannot be read.
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }.getOrDefault(0)

    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        // Zero returns the input bitmap itself, not a copy.
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        // filter = true smooths pixels; at 90 or 270 degrees width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Saves the bitmap as a PNG into the device's pictures; true when it was stored.
     */
    @JvmStatic
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, name: String): Boolean = runCatching {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // A null row uri ends the call with false.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // The answer is compress's result; a null stream gives false, and any thrown exception
        // becomes false through getOrDefault.
        context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
    }.getOrDefault(false)
}
