/*
 * Uploads files to one OSS bucket and produces time-limited signed links for stored objects. Every
 * caller shares a single lazily built client. loadOss hands it out and, under a lock, swaps its
 * credential provider whenever the token URL changes; that URL is built from the base URL and the
 * login token. uploadFile compresses the file, stores it under a dated key and emits that key,
 * which getUrl can later turn into a signed link. In the debug environment, both the endpoint and
 * the signed links point at that environment's own host.
 */
package com.zenletia.galtabex.common.oss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.AppConfig
import com.zenletia.galtabex.KcApplicationDelegate
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import top.zibin.luban.Luban
import java.io.File
import java.math.BigInteger
import java.net.URI
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OssUploader {

    companion object {

        val uploader: OssUploader by lazy { OssUploader() }

        /**
         * Called before every request so that a login or environment change since the client was
         * built reaches the SDK. The first call finds the URL already cached by the lazy
         * initializer and changes nothing.
         */
        private fun loadOss(): OSS {
            val oss = ossClientLazy.value
            val url = credentialUrl()
            synchronized(ossClientLazy) {
                if (url != ossCredentialUrl) {
                    ossCredentialUrl = url
                    oss.updateCredentialProvider(OSSAuthCredentialsProvider(url))
                }
            }
            return oss
        }

        /**
         * Last credential URL given to the client, written by the lazy initializer and by loadOss
         * under the lock on ossClientLazy.
         */
        private var ossCredentialUrl: String? = null

        private fun credentialUrl(): String =
            AppConfig.envSwitcher.getBaseUrl() + "/teaching-practice/upload/getToken?token=" + UserSession.getLoginToken()

        private val bucketName = "kz-teaching"

        /** The debug environment's own host (host:port), where its files are kept; null in the others. */
        private fun debugHost(): String? =
            if (AppConfig.envSwitcher.getEnvName() == "debug") URI(AppConfig.envSwitcher.getBaseUrl()).authority else null

        /**
         * The login token is read when the client is first built, and loadOss renews the credential
         * URL whenever the token changes.
         */
        private val ossClientLazy = lazy {
            // The debug environment keeps its files on its own host: an IP endpoint, which the SDK sends the Host given here.
            val debug = debugHost() != null
            val conf = ClientConfiguration().apply {
                connectionTimeout = 15 * 1000 // 连接超时
                socketTimeout = 15 * 1000 // Socket超时
                maxConcurrentRequest = 5 // 最大并发请求数
                maxErrorRetry = 2 // 失败后最大重试次数
                if (debug) ipWithHeader = debugHost()
            }
            val url = credentialUrl()
            ossCredentialUrl = url
            val credentialProvider =
                OSSAuthCredentialsProvider(url)
            OSSClient(
                KcApplicationDelegate.sApp.application,
                if (debug) AppConfig.envSwitcher.getBaseUrl() else "https://oss-cn-beijing.aliyuncs.com",
                credentialProvider,
                conf
            )
        }
    }

    fun getUrl(objectKey: String): Observable<String> {
        return Observable.create<String> {
            // The signed link stays valid for 60 * 60 = 3600 seconds.
            val url = loadOss().presignConstrainedObjectURL(bucketName, objectKey, 60 * 60L)
            // The SDK signs the link for the endpoint's host without its port, by which the debug host is reached.
            val host = debugHost()
            // Only the first occurrence of the parsed host after "//" is replaced with host:port,
            // so the path and query stay exactly as signed.
            it.onNext(if (host == null) url else url.replaceFirst("//" + URI(url).host, "//$host"))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadFile(file: File): Observable<String> {
        return Observable.create<String> {
            // Compression runs before the try, and only the first file Luban returns is uploaded.
            // No scheduler is set on this Observable, so the compression and the blocking
            // putObject run on the subscribing thread.
            val lubanFile =
                Luban.with(KcApplicationDelegate.sApp)
                    .load(file)
                    .get()[0]
            val objectKey = buildObjectKey(file)
            val put = PutObjectRequest(bucketName, objectKey, lubanFile.absolutePath)
            try {
                val putResult = loadOss().putObject(put)
                // A missing result or an empty ETag counts as failure, and any thrown exception is
                // reported by its message only.
                if (putResult == null || putResult.eTag.isNullOrEmpty()) {
                    it.onError(Throwable("上传失败"))
                } else {
                    it.onNext(objectKey)
                    it.onComplete()
                }
            } catch (e: Exception) {
                it.onError(Throwable(e.message))
            }
        }
    }

    private fun buildObjectKey(file: File): String {
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
        val date = simpleDateFormat.format(Date())
        // The key takes the shape afterclass/<yyyy/MM/dd>/<hash>_<millis><suffix>. For report.pdf,
        // the last segment is the base-36 hash of the name, an underscore, the current
        // milliseconds, then .pdf.
        return "afterclass/" + date + "/" + generateName(file.name) + "_" + System.currentTimeMillis() + getFileSuffix(
            file
        )
    }

    private fun generateName(file: String): String {
        val md5Bytes = computeMd5(file.toByteArray())
        // The digest is read as a signed number and abs() drops the sign. Equal file names
        // therefore give equal text, and the timestamp keeps their keys apart.
        val bigInt = BigInteger(md5Bytes)
        return bigInt.abs().toString(36)
    }

    private fun getFileSuffix(file: File): String? {
        val name = file.name
        // Takes everything from the first dot, so a.tar.gz yields .tar.gz, and a name without a
        // dot yields an empty suffix.
        val indexStart = name.indexOf(".")
        if (indexStart < 0) return ""
        return name.substring(indexStart)
    }

    private fun computeMd5(data: ByteArray): ByteArray? {
        val messageDigest = MessageDigest.getInstance("MD5")
        messageDigest.update(data)
        return messageDigest.digest()
    }
}
