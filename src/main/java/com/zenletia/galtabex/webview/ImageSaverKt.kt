/*
 * Saves an image from a web page into storage and then into the gallery. A data: URL carrying
 * base64 is decoded and written locally, and any other URL is fetched through
 * IVideoPlayer.downloadFile. Both kinds go to a timestamped file under
 * AppConstants.STORAGE_PATH/webImage. Work starts only once the activity, acting as a
 * PermissionRequesterProvider, reports that permission is granted. Every outcome ends in
 * onSaveImageSuccess, which registers the file with the media store and requests a scan, or in
 * onSaveImageError, which shows a failure toast.
 */
package com.zenletia.galtabex.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.galtabex.library.base.kc.PermissionRequesterProvider
import com.galtabex.library.base.kc.ToastManager
import com.umeng.socialize.sina.helper.Base64
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.common.runSafely
import com.zenletia.galtabex.common.constant.AppConstants
import com.zenletia.galtabex.util.IVideoPlayer
import com.zenletia.galtabex.util.RxUtils
import com.zenletia.galtabex.util.ValidationUtils
import okio.BufferedSink
import okio.buffer
import okio.sink
import java.io.File
import java.util.regex.Pattern

/**
 * function 下载图片并保存
 */
fun downloadImage(context: Activity?, imgUrl: String?) {
    context ?: return
    // A null URL returns silently, and so does an activity that is not a
    // PermissionRequesterProvider, because the safe calls below then yield null.
    imgUrl ?: return
    (context as? PermissionRequesterProvider)?.createPermissionDelegate()
            ?.checkNecessaryPermission(context, permissionGranted = {
                ToastManager.showToast(s = "正在保存图片...")
                val s = AppConstants.STORAGE_PATH + File.separator + "webImage" + File.separator + "galtabex_" + System.currentTimeMillis() + "." + getFileExtensionFromUrl(imgUrl)
                if (imgUrl.startsWith("data:")) {
                    // Only image data URLs in base64 are accepted: "data:image/png;base64,..."
                    // passes, while "data:text/plain,abc" gets the unsupported-format toast.
                    if (ValidationUtils.matchesRegex("^data:image\\/(.*);base64,", imgUrl)) {
                        RxUtils.subscribeCallback(Base64ImageWriter(imgUrl, s))
                    } else {
                        ToastManager.showToast(s = "不支持的图片格式...")
                    }
                } else {
                    // SaveImageCallback reports success only when downloadFile passes
                    // complete=true.
                    IVideoPlayer.downloadFile(imgUrl, s, SaveImageCallback(s))
                }
            })
}


/**
 * 将 base64 格式的图片写入文件
 */
private class Base64ImageWriter(private val imgUrl: String, private val path: String) : RxUtils.ResultCallback<Boolean> {

    /**
     * Callers reach this class only after the regex checked for ";base64,", so prefixIndex points
     * at a real match. For "data:image/gif;base64,AAAA", base64Data becomes "AAAA".
     */
    private val base64Prefix = "base64,"
    private val prefixIndex = imgUrl.indexOf(base64Prefix)
    private val base64Data = imgUrl.substring(prefixIndex + base64Prefix.length)

    override fun provide(): Boolean {
        val imageFile = File(path)
        // A parent directory that is missing and cannot be created makes provide return false,
        // which onSuccess turns into the error toast.
        if (!imageFile.parentFile.exists() && !imageFile.parentFile.mkdirs()) {
            return false
        }
        val sink: BufferedSink
        try {
            // Opening the sink is guarded on its own, so an open failure returns false instead of
            // throwing out of provide.
            sink = imageFile.sink().buffer()
        } catch (e: Exception) {
            return false
        }
        try {
            // use closes the sink even when decoding or writing throws, and either failure returns
            // false.
            sink.use {
                it.write(Base64.decode(base64Data.toByteArray()))
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    override fun onError(throwable: Throwable) {
        onSaveImageError()
    }

    override fun onSuccess(result: Boolean) {
        if (result) {
            onSaveImageSuccess(path)
        } else {
            onSaveImageError()
        }
    }
}


/**
 * Titles : 保存图片回调
 *
 */
private class SaveImageCallback(private val path: String) : IVideoPlayer.Callback {
    override fun onComplete(complete: Boolean) {
        if (complete) {
            onSaveImageSuccess(path)
        } else {
            onSaveImageError()
        }
    }
}

private fun onSaveImageError() {
    ToastManager.showToast(s = "图片保存失败，请检查网络和存储空间")
}

/**
 * 保存图片到相册
 */
private fun onSaveImageSuccess(path: String) {
    // The file name is the last "/" segment, for example "galtabex_123.png" from
    // ".../webImage/galtabex_123.png", and becomes the media store title.
    val split = path.split("/")
    val fileName = split[split.size - 1]
    runSafely {
        MediaStore.Images.Media.insertImage(KcApplicationDelegate.sApp.contentResolver, path, fileName, null)
    }
    // Broadcasts a scan request for the same file path after the media store insert.
    KcApplicationDelegate.sApp.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path")))
    ToastManager.showToast(s = "图片保存完成，您可以在图库或者相册中找到这张图片")
}

private fun getFileExtensionFromUrl(url: String): String {
    return if (url.startsWith("data")) {
        val pattern = "^data:image\\/(.*);"
        val matcher = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(url)
        if (matcher.find()) {
            val type = matcher.group(1).toLowerCase()
            if (type.contains(".")) {
                type.substringAfterLast(".")
            } else {
                if (type == "x-icon") "ico" else type
            }
        } else {
            "jpg"
        }
    } else {
        try {
            if (Uri.parse(url).path.substringAfterLast("/").contains(".")) {
                Uri.parse(url).path.substringAfterLast(".").toLowerCase()
            } else {
                "png"
            }
        } catch (e: Exception) {
            "jpg"
        }
    }
}
