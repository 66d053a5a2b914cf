/*
 * Builds protobuf report messages about live and playback stalls, connection results, and
 * dispatch, offline and download failures, and sends their bytes through StreamReporter under a
 * numeric type code. Every message it sends carries the shared header commonReport, made of
 * device, OS, SDK version, model, user id and room id, and dispatch failures carry a copy of it
 * with extra set. refreshCommonReport rebuilds the header from Env.sLogin, and resetCommonReport
 * wipes its user and room fields. Each send goes through reportSafe, which drops the report while
 * the header's room id is empty, so refreshCommonReport must run once login data is present. The
 * reporting flag links a stall report to its later finish report.
 */
package com.galtabex.live.model

import android.os.Build
import com.google.protobuf.Parser
import com.galtabex.live.Env
import com.galtabex.live.getFileMd5Safe
import com.galtabex.live.log.log
import com.galtabex.live.model.proto.message.ErrorType
import com.galtabex.live.model.proto.message.ReportDownloadFail
import com.galtabex.live.model.proto.message.ReportDownloadTimeCaton
import com.galtabex.live.model.proto.message.ReportLiveCaton
import com.galtabex.live.model.proto.message.ReportLiveCatonFinish
import com.galtabex.live.model.proto.message.ReportLiveConnectFail
import com.galtabex.live.model.proto.message.ReportLiveConnectInfo
import com.galtabex.live.model.proto.message.ReportLiveDispatchFail
import com.galtabex.live.model.proto.message.ReportOfflineFail
import com.galtabex.live.model.proto.message.ReportPlaybackCaton
import com.galtabex.live.model.proto.message.ReportPlaybackCatonFinish
import com.galtabex.live.model.proto.message.ReportPlaybackFail
import com.galtabex.live.model.proto.message.ReportProxy
import com.galtabex.live.model.proto.message.Reportcommon
import com.galtabex.live.model.proto.message.Reportstatis
import com.galtabex.live.model.streamreport.StreamReporter
import java.io.File

/**
 * The constructor is private, so callers go through instance and share one header and one
 * reporting flag.
 */
internal class LiveReportManager private constructor() {
    /**
     * Built from Env.sLogin when instance is first used; with no login, uid and roomId are empty,
     * and reportSafe drops everything until refreshCommonReport finds a room id.
     */
    var commonReport = Reportcommon.newBuilder()
        .setDevice(DeviceType.device)
        .setOsVersion(Build.VERSION.RELEASE)
        .setSdkVersion("2.9.5.114")
        .setUa(android.os.Build.MODEL)
        .setUid(Env.sLogin?.userId ?: "")
        .setRoomId(Env.sLogin?.roomId ?: "")
        .build()
    /**
     * These type codes are passed to StreamReporter.report with each body and serve as parserMap
     * keys; the private setters mean callers can only read them.
     */
    var downloadTimeCatonType = 62
        private set
    var liveDispatchFailType = 1
        private set
    var connectFailType = 2
        private set
    var catonFinishType = 3
        private set
    var connectInfoType = 4
        private set
    var liveCatonType = 5
        private set
    var playbackCatonType = 30
        private set
    var playbackFailType = 31
        private set
    var playbackCatonFinishType = 32
        private set
    var offlineFailType = 60
        private set
    var downloadFailType = 61
        private set

    var statisType = 0xff
        private set

    // Set once a stall has been reported; finish reports are only sent while it is set.
    internal var reporting = false
    /**
     * This map must stay below the type fields because Kotlin runs property initializers in
     * declaration order, and declared earlier it would read every key as 0. Only the listed types
     * have a parser, so get(downloadFailType) or get(downloadTimeCatonType) returns null.
     */
    val parserMap: Map<Int, Parser<*>> = mapOf(
        liveDispatchFailType to ReportLiveDispatchFail.parser(),
        connectFailType to ReportLiveConnectFail.parser(),
        catonFinishType to ReportLiveCatonFinish.parser(),
        connectInfoType to ReportLiveConnectInfo.parser(),
        liveCatonType to ReportLiveCaton.parser(),
        playbackCatonType to ReportPlaybackCaton.parser(),
        playbackFailType to ReportPlaybackFail.parser(),
        playbackCatonFinishType to ReportPlaybackCatonFinish.parser(),
        offlineFailType to ReportOfflineFail.parser(),
        statisType to Reportstatis.parser()
    )

    /**
     * Call this after Env.sLogin changes; it replaces the header with a new one, because a built
     * protobuf message cannot be edited in place.
     */
    fun refreshCommonReport() {
        log(LiveReportManager::class.java.name, "Env.sLogin?.roomId:${Env.sLogin?.roomId}")
        commonReport = Reportcommon.newBuilder()
            .setDevice(DeviceType.device)
            .setOsVersion(Build.VERSION.RELEASE)
            .setSdkVersion("2.9.5.114")
            .setUa(android.os.Build.MODEL)
            .setUid(Env.sLogin?.userId ?: "")
            .setRoomId(Env.sLogin?.roomId ?: "")
            .build()
    }

    fun reportLiveDispatchFail(extra: String) {
        log(LiveReportManager::class.java.name, "reportLiveDispatchFail extra:$extra")
        // toBuilder works on a copy, so extra is set only on this message and commonReport keeps
        // no extra.
        StreamReporter.reportSafe(
            liveDispatchFailType,
            ReportLiveDispatchFail.newBuilder()
                .setComm(
                    commonReport.toBuilder()
                        .setExtra(extra)
                        .build()
                ).build()
                .toByteArray()
        )
    }

    fun reportLiveCaton(bufferTime: Long, ip: String) {
        log(LiveReportManager::class.java.name, "reportLiveCaton: bufferTime$bufferTime ip:$ip")
        // The flag is set before sending, so it is set even when reportSafe drops the message for
        // lack of a room id.
        reporting = true
        StreamReporter.reportSafe(
            liveCatonType,
            ReportLiveCaton.newBuilder()
                .setComm(commonReport)
                .setBufferTime(bufferTime)
                .setProxy(ReportProxy.newBuilder().setIp(ip).build())
                .setTime(System.currentTimeMillis())
                .build()
                .toByteArray()
        )

    }

    fun reportLiveCatonFinish(bufferTime: Long, catonTime: Long, ip: String?) {
        log(LiveReportManager::class.java.name, "reportLiveCatonFinish: bufferTime$bufferTime ip:$ip")
        // The finish report goes out only after a stall report has set the flag, and a null ip is
        // sent as an empty string. The flag is not cleared here, so repeated calls each send a
        // report.
        if (reporting) {
            StreamReporter.reportSafe(
                catonFinishType,
                ReportLiveCatonFinish.newBuilder()
                    .setComm(commonReport)
                    .setBufferTime(bufferTime)
                    .setProxy(ReportProxy.newBuilder().setIp(ip ?: "").build())
                    .setTime(System.currentTimeMillis())
                    .setCatonTime(catonTime)
                    .build().toByteArray()
            )
        }
    }

    fun reportLiveConnectInfo(costTime: Long, ip: String) {
        log(LiveReportManager::class.java.name, "reportLiveConnectInfo: costTime$costTime ip:$ip")
        StreamReporter.reportSafe(
            connectInfoType,
            ReportLiveConnectInfo.newBuilder()
                .setComm(commonReport)
                .setCostTime(costTime)
                .setProxy(ReportProxy.newBuilder().setIp(ip).build())
                .build()
                .toByteArray()
        )
    }

    fun reportLiveConnectFail(ip: String) {
        log(LiveReportManager::class.java.name, "reportLiveConnectFail: ip:$ip")
        StreamReporter.reportSafe(
            connectFailType, ReportLiveConnectFail.newBuilder()
                .setComm(commonReport)
                .setProxy(ReportProxy.newBuilder().setIp(ip).build())
                .build()
                .toByteArray()
        )
    }

    /**
     * These three methods only log; they build and send no message.
     */
    fun reportPlayback(isLoading: Boolean, bufferTime: Long, playSpeed: Float) {
        log(LiveReportManager::class.java.name, "reportPlayback:$isLoading timeline:$bufferTime")
    }

    fun reportPlaybackIn(isLoading: Boolean, bufferTime: Long, playSpeed: Float) {
        log(LiveReportManager::class.java.name, "reportPlaybackIn:$isLoading timeline:$bufferTime")
    }

    fun reportPlaybackOut(isLoading: Boolean, bufferTime: Long, playSpeed: Float) {
        log(LiveReportManager::class.java.name, "reportPlaybackOut:$isLoading timeline:$bufferTime")
    }

    fun reportPlaybackFail(errorType: ErrorType) {
        log(LiveReportManager::class.java.name, "reportPlaybackFail:$errorType")
        StreamReporter.reportSafe(
            playbackFailType,
            ReportPlaybackFail.newBuilder()
                .setComm(commonReport)
                .setErrorType(errorType)
                .build().toByteArray()
        )
    }

    fun reportPlaybackCaton() {
        log(LiveReportManager::class.java.name, "reportPlaybackCaton")
        reporting = true
        StreamReporter.reportSafe(
            playbackCatonType,
            ReportPlaybackCaton.newBuilder()
                .setComm(commonReport)
                .setTime(System.currentTimeMillis())
                .build().toByteArray()
        )

    }

    fun reportPlaybackCatonFinish(catonTime: Long) {
        if (reporting) {
            log(LiveReportManager::class.java.name, "reportPlaybackCatonFinish")
            // The flag is cleared before sending. After a caton, a finish and another finish, only
            // one finish report goes out, until reportPlaybackCaton sets the flag again.
            reporting = false
                StreamReporter.reportSafe(
                    playbackCatonFinishType,
                    ReportPlaybackCatonFinish.newBuilder()
                        .setComm(commonReport)
                        .setTime(System.currentTimeMillis())
                        .setCatonTime(catonTime)
                        .build().toByteArray()
                )
            }
    }

    fun reportOfflineFail(errorType: ErrorType) {
        log(LiveReportManager::class.java.name, "reportOfflineFail:$errorType")
        val filePath = Env.sLogin?.filePath ?: ""
        // The file is hashed only when a path is set and the file exists; with no login or no
        // file, the filepath or md5 field is sent empty.
        val md5 = if (filePath.isNotEmpty() && File(filePath).exists()) {
            getFileMd5Safe(File(filePath))!!
        } else {
            ""
        }
        StreamReporter.reportSafe(
            offlineFailType,
            ReportOfflineFail.newBuilder()
                .setComm(commonReport)
                .setFilepath(filePath)
                .setErrorType(errorType)
                .setMd5(md5).build().toByteArray()
        )
    }

    fun reportDownloadFail(url: String, playType: Long, describe: String?) {
        log(LiveReportManager::class.java.name, "reportDownloadFail:$url")
        // A null describe is sent as an empty string.
        StreamReporter.reportSafe(
            downloadFailType,
            ReportDownloadFail.newBuilder()
                .setComm(commonReport)
                .setUrl(url)
                .setPlayType(playType)
                .setFailDescribe(describe ?: "")
                .build().toByteArray()
        )
    }

    fun resetCommonReport() {
        log(LiveReportManager::class.java.name, "release")
        // This also forgets any open stall, so a finish call after a reset sends nothing.
        reporting = false
        // clear() drops every field, uid and roomId included, and only the device fields are set
        // again. Until refreshCommonReport restores a room id, reportSafe drops every report.
        commonReport = commonReport.toBuilder()
            .clear()
            .setDevice(DeviceType.device)
            .setOsVersion(Build.VERSION.RELEASE)
            .setSdkVersion("2.9.5.114")
            .setUa(android.os.Build.MODEL)
            .build()
    }

    fun reportDownloadTimeCaton(url: String, playType: Long, filetype: String) {
        log(LiveReportManager::class.java.name, "reportReportDownloadTimeCaton")
        // The time field holds the moment this report is built, not when the stall began.
        StreamReporter.reportSafe(
            downloadTimeCatonType,
            ReportDownloadTimeCaton.newBuilder()
                .setComm(commonReport)
                .setTime(System.currentTimeMillis())
                .setFiletype(filetype)
                .setPlayType(playType)
                .setUrl(url)
                .build().toByteArray()
        )
    }

    // Sends the report only when the common header carries a room id.
    fun StreamReporter.reportSafe(type: Int, body: ByteArray) {
        // As a StreamReporter extension declared inside the class, this reads this instance's
        // commonReport at send time. For example, right after resetCommonReport roomId is empty,
        // so the call returns without reporting.
        if (commonReport.roomId.isNotEmpty()) {
            report(type, body)
        }
    }

    companion object {
        /**
         * by lazy uses synchronized mode by default, so concurrent first accesses still create one
         * instance, and its header captures Env.sLogin as it is at that moment.
         */
        val instance by lazy { LiveReportManager() }
    }
}
