/*
 * Manages a feedback draft's attachments. It loads a cached FeedBack from internal storage,
 * compresses the chosen photos into one shared directory and adds their sizes to those of the
 * collected log zips. It then uploads every file and posts the returned URLs as a single feedback
 * request. Work runs on the io scheduler, and callers get results through MutableLiveData set on
 * the main thread. Both saveCache and clearCache pass the compressed-image directory to
 * FileUtil.deleteFileOrDirectory, so paths compressed before either call may no longer point at
 * files.
 */
package com.zenletia.galtabex.account.feedback

import android.accounts.NetworkErrorException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.kc.ToastManager
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.galtabex.EnvSwitcher
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.account.model.bean.Message
import com.zenletia.galtabex.common.constant.AppConstants
import com.zenletia.galtabex.common.network.base.ApiService
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.NetworkClientFactory
import com.zenletia.galtabex.common.oss.RequestParams
import com.zenletia.galtabex.feedback.model.bean.FeedBack
import com.zenletia.galtabex.feedback.model.bean.UploadBean
import com.zenletia.galtabex.util.FileUtil
import com.zenletia.galtabex.util.HashUtils
import com.zenletia.galtabex.util.LogUploader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class FeedBackRepository {
    /**
     * Holds the upload chain subscription. It is assigned only once an upload starts, so
     * deleteUploadCache checks isInitialized before touching it.
     */
    private lateinit var disposable: Disposable
    /**
     * Built on first use with a 40 read timeout against the current environment's base URL, and
     * shared by the file uploads and the final feedback post.
     */
    private val commonRequestNotReadTime: ApiService by lazy {
        NetworkClientFactory.createRetrofit(
            EnvSwitcher.getBaseUrl(),
            readTimeOut = 40L
        ).create(ApiService::class.java)
    }

    /**
     * Creates the storage root before its compressed-images child so the child's parent exists;
     * directories that already exist are left as they are.
     */
    private fun makeDir() {
        if (!FileUtil.pathExists(AppConstants.STORAGE_PATH)) {
            FileUtil.getOrCreateDirectory(AppConstants.STORAGE_PATH)
        }
        if (!FileUtil.pathExists(AppConstants.STORAGE_PATH + File.separator + COMPRESSED_IMAGES_DIR_NAME)) {
            FileUtil.getOrCreateDirectory(AppConstants.STORAGE_PATH + File.separator + COMPRESSED_IMAGES_DIR_NAME)
        }
    }

    /**
     * Runs only after the server accepts feedback: it removes the compressed copies, the cached
     * JSON draft stored under CACHE_KEY, and the log files.
     */
    private fun clearCache(feedBack: FeedBack?) {
        deleteUploadCache(feedBack)
        FileUtil.deleteInternalFile(KcApplicationDelegate.sApp.initLogger(), CACHE_KEY)
        LogUploader.instance.deleteLogs()
    }

    private fun deleteUploadCache(feedBack: FeedBack?) {
        FileUtil.deleteFileOrDirectory(File(compressDirPath))
        feedBack?.deleteUploadCache()
        if (::disposable.isInitialized) {
            disposable.apply {
                if (isDisposed) {
                    dispose()
                }
            }
        }
    }

    /**动态计算缩放比例，将照片压缩后储存至指定路径*/
    @Throws(FileNotFoundException::class)
    private fun getCompressPathFromSystem(path: String): String {
        // The first pass sets inJustDecodeBounds, so only the dimensions are read into options and
        // no pixels are decoded.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        // Integer division: a photo 1800 px wide gives 3, which BitmapFactory rounds down to a
        // power of two and decodes at half width.
        var be = options.outWidth / 500
        // Any width under 500 gives 0, so the file size in MB from FileUtil is used instead; 0 or
        // 1 means no subsampling.
        if (be == 0) {
            be = FileUtil.getFileSizeMb(path)
        }
        val opt = BitmapFactory.Options()
        opt.inSampleSize = be
        // Null when the file cannot be decoded, in which case the source path itself is returned
        // below.
        val bitmap = BitmapFactory.decodeFile(path, opt)
        if (bitmap != null) { // 从源路径中读取bitmap，并将图片根据宽高，以及对相机拍照的图片需要的转向进行缩放和旋转
            val rotatedBitmap = FileUtil.rotateBitmap(bitmap, FileUtil.readExifRotation(path))
            /**统一对图片进行质量压缩*/
            val pathSplit = path.split(".")
            // The extension is the text after the last dot, but the bytes written are always JPEG.
            val fileExtension = pathSplit[pathSplit.size - 1]
            // Naming by a hash of the source path makes recompressing the same photo overwrite the
            // same file.
            val dstPath = compressDirPath + HashUtils.hashOf(path) +
                    "." + fileExtension
            FileOutputStream(dstPath).use { rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, it) }
            rotatedBitmap.recycle()
            return dstPath
        }
        return path
    }

    /**
     * Returns the LiveData at once; its value arrives later and is an empty FeedBack if the cache
     * cannot be read or any step fails.
     */
    fun getFeedBackSize(userSelectedPhotoAlbumList: ArrayList<String>? = null): MutableLiveData<FeedBack> {
        val feedBackLD = MutableLiveData<FeedBack>()
        Observable.create<FeedBack> {
            it.onNext(
                    FileUtil.readJsonObject(KcApplicationDelegate.sApp.initLogger(), CACHE_KEY, FeedBack::class.java) ?: FeedBack())
        }
                .onErrorReturn { FeedBack() }
                .flatMap {
                    /**将压缩后的照片统一放在一处*/
                    copySourceImgToCompress(it, userSelectedPhotoAlbumList)
                    val logUploader = LogUploader.instance
                    /**压缩日志*/
                    val zips = logUploader.collectLogZips()
                    it.zipsFileList = zips
                    // Each log zip's byte length is added onto totalSize after the images are
                    // counted.
                    zips.forEach { f -> it.totalSize += f.length() }
                    Observable.just(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ feedBackLD.value = it }, { feedBackLD.value = FeedBack() })
        return feedBackLD
    }

    @Throws(FileNotFoundException::class)
    fun copySourceImgToCompress(feedBack: FeedBack?, sourceImgs: ArrayList<String>? = null) {
        /**若反馈信息为空，则直接返回*/
        if (feedBack == null) return
        /**若新选择相册不为空则用新数据，否则用原先反馈的数据*/
        val images = sourceImgs ?: feedBack.images
        /**若反馈原始内容的照片列表为空，则直接返回*/
        if (images == null) return

        // Keeps only paths that still exist and writes that list back, so deleted photos drop out
        // of the draft.
        val filterImgList = images.filterTo(ArrayList()) {
            File(it).exists()
        }//过滤不存在的文件
        feedBack.images = filterImgList
        if (filterImgList.isNullOrEmpty()) return
        //初始化文件夹
        makeDir()

        //新选择相册不为空时重新计算反馈文件大小
        val isNotEmptyUserSelectedAlbumList = !sourceImgs.isNullOrEmpty()
        // With a fresh album selection the total restarts at 0 and gets zipsTotalSize at the end.
        // For example, two images of 200 and 300 bytes plus 1000 zip bytes give 1500. Without a
        // fresh selection, image sizes add onto the draft's existing total.
        if (isNotEmptyUserSelectedAlbumList) feedBack.totalSize = 0f

        // Cleared so that repeated calls do not duplicate paths.
        feedBack.compressImagesPath.clear()
        filterImgList.forEach {
            /**压缩照片*/
            val compressPathFromSystem = getCompressPathFromSystem(it)
            val compressImageFile = File(compressPathFromSystem)
            // If decoding failed, the original photo's path and size are counted here instead.
            if (compressImageFile.exists()) {
                feedBack.compressImagesPath.add(compressPathFromSystem)
                /**累加上传图片大小*/
                feedBack.totalSize += compressImageFile.length()
            }
        }

        if (isNotEmptyUserSelectedAlbumList) feedBack.totalSize += feedBack.zipsTotalSize
    }

    /**上传日志以及照片后提交反馈*/
    fun uploadAndCommitFeedBack(feedBack: FeedBack?): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // With no network the result is false at once and no request is made.
        if (!NetworkUtils.isNetworkAvailable(KcApplicationDelegate.sApp.applicationContext, true)) {
            result.value = false
            return result
        }
        // A null feedBack passes this check, skips the apply block and leaves the result unset.
        if (feedBack?.checkUploadFileExists() == false) {
            commitFail("压缩日志文件失败\n可尝试退出反馈页面重新提交")
            result.value = false
            return result
        }
        val requests = ArrayList<Observable<BaseApi<UploadBean>>>()
        feedBack?.apply {
            compressImagesPath.forEach {
                requests.add(createUploadFileObservable(File(it)))
            }

            zipsFileList.forEach {
                requests.add(createUploadFileObservable(it))
            }
            // merge runs the uploads concurrently, and buffer holds their results until the count
            // equals the number of files, so the feedback post happens once, with every URL.
            disposable = Observable.merge(requests)
                    .flatMap { Observable.just(it.data) }
                    .doOnError { Observable.error<Any>(it) }
                    .buffer(compressImagesPath.size + zipsFileList.size)
                    .flatMap {
                        val params = HashMap<String, String>()

                        // Counters start at 1, so keys read pic1, pic2, logUrl1 and so on.
                        var pic = 1
                        var logUrl = 1
                        it.forEach {
                            val url = it?.url
                            when {
                                // A missing URL aborts the whole chain into the error consumer.
                                url.isNullOrEmpty() -> throw NetworkErrorException()
                                // A URL containing "zip" counts as a log. For example, image, zip,
                                // image yields pic1, logUrl1, pic2.
                                url.contains("zip") -> {
                                    params[LOG_URL_KEY + logUrl] = url
                                    logUrl++
                                }
                                else -> {
                                    params[PIC_KEY + pic] = url
                                    pic++
                                }
                            }
                            // Adds the entries from FeedBack's createFeedbackParams into the same
                            // map.
                            params.putAll(createFeedbackParams())
                        }
                        commonRequestNotReadTime.postFeedback(params)
                    }
                    .doOnNext {
                        // The cache is cleared on the io thread before the result reaches the main
                        // thread, and only when the server returned data.
                        if (it.data != null) {
                            clearCache(feedBack)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<BaseApi<Message>> {
                        // Non-null data is the only success signal; anything else shows a retry
                        // toast and reports false.
                        val success = it.data != null
                        if (success) {
                            commitSuccess()
                        } else {
                            commitFail("反馈失败,请重试。")
                        }
                        result.value = success
                    }, Consumer<Throwable> {
                        commitFail("反馈失败,请重试。")
                        result.postValue(false)
                    })
        }
        return result
    }

    private fun createUploadFileObservable(file: File): Observable<BaseApi<UploadBean>> {
        // Form fields come from RequestParams for this file, and its body comes from FileUtil.
        val map = RequestParams.buildFileParams(file)
        return commonRequestNotReadTime.uploadFile(
                map, FileUtil.createBody(file)
        )
    }

    /**
     * Fire-and-forget on io: it removes the compressed copies, then writes the draft as JSON under
     * CACHE_KEY.
     */
    fun saveCache(feedBack: FeedBack) {
        Observable.create<Any> {
            deleteUploadCache(feedBack)
            FileUtil.writeJsonObject(KcApplicationDelegate.sApp.initLogger(), CACHE_KEY, feedBack)
            it.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    private fun commitFail(msg: String) {
        ToastManager.showToast(s = msg)
    }

    private fun commitSuccess() {
        ToastManager.showToast(s = "反馈成功")
    }

    companion object {
        const val TEL_KEY = "tel"
        const val QQ_KEY = "qq"
        const val TYPE_KEY = "type"
        const val CONTENT_KEY = "content"
        /**
         * Used as prefixes that get a running number appended, as in logUrl1 and pic1.
         */
        private const val LOG_URL_KEY = "logUrl"
        private const val PIC_KEY = "pic"
        private const val CACHE_KEY = "feedback_cache"
        private const val COMPRESSED_IMAGES_DIR_NAME = "compressedimages"

        /**
         * Ends with a separator, so file names can be appended directly when building compressed
         * paths.
         */
        private val compressDirPath =
                AppConstants.STORAGE_PATH + File.separator + COMPRESSED_IMAGES_DIR_NAME + File.separator

        fun getCompressDirPath() = compressDirPath
    }
}
