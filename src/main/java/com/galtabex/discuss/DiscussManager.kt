/*
 * Holds process-wide discuss state: initSDK stores the Application, the reporting service and the
 * HTTP and WebSocket hosts chosen for the environment, and init stores the current room's
 * DiscussBean. Storage paths sit under the app's files directory, with the room id as a subfolder,
 * and release deletes the whole discuss directory on an IO thread. initSDK must run before any
 * path, host or service is read, because those fields are lateinit.
 */
package com.galtabex.discuss

import android.app.Application
import com.galtabex.discuss.common.bean.DiscussBean
import com.galtabex.discuss.common.log
import com.galtabex.library.base.color.FileUtils
import com.galtabex.live.discuss.packet.RoleType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

object DiscussManager {
    private const val TAG = "DiscussManager"
    /**
     * Set only by initSDK; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var discussService: DiscussService
        private set
    /**
     * Both hosts are assigned by setEnvironmentType, and every choice ends with a slash.
     */
    lateinit var httpHost: String
    lateinit var webSocketHost: String
    lateinit var application: Application
        private set
    /**
     * Computed once on first use, so application must already be set, and the cached path never
     * changes afterwards.
     */
    private val discussFilePathDelegate = lazy {
        "${application.filesDir.absolutePath}${File.separator}discuss"
    }

    private val basePathDelegate =
        lazy { "${getDiscussFilePath()}${File.separator}${discussBean?.roomId.toString()}" }

    private val imagesPathDelegate = lazy { "${getBasePath()}${File.separator}images" }

    var playbackVersion: Int = 0
    var targetIP: String = ""
    private var environmentType: ClassroomEnvironmentType = ClassroomEnvironmentType.RELEASE
    /**
     * Null until the first init call, then replaced on each call.
     */
    private var discussBean: DiscussBean? = null
    fun getEnvironmentType() = environmentType
    internal val chatBean get() = discussBean
    fun getImagesPath() = "${getBasePath()}${File.separator}images"
    /**
     * Rebuilt on every call, so it follows the latest init; with files directory F and roomId "42"
     * it gives F/discuss/42, and before init the last segment is the text null.
     */
    fun getBasePath() = "${getDiscussFilePath()}${File.separator}${discussBean?.roomId.toString()}"
    fun getDiscussFilePath() = discussFilePathDelegate.value
    fun release() {
        // Runs the delete on the IO scheduler and logs the result or the error message; release
        // returns before deletion ends.
        Single.create<Boolean> { DiscussManager.getDiscussFilePath().apply { it.onSuccess(FileUtils.deleteFile(this)) } }
            .subscribeOn(Schedulers.io()).subscribe({
                log(TAG, "deleteFile : $it")
            }, {
                log(TAG, it.message.toString())
            })
    }

    /** 初始化 讨论的初始信息
     * @param userId String 换成讨论系统的id
     * @param userName String 用户名
     * @param roomId String 房间id
     * @param classId Int 班级id
     * @param className String 班级名称
     * @param ts Long 时间戳
     * @param sign String 签名
     * @param discussFile File? 课程对应的讨论文件，如果没有直接给null
     * @param imagesFile File? 课程对应的讨论文件中的图片，如果没有直接给null
     */
    fun init(
        userId: String,
        userName: String,
        roomId: String,
        classId: Int,
        className: String,
        ts: Long,
        sign: String,
        discussFile: File?,
        imagesFile: File?,
    ) {
        // Every participant is created with the student role.
        discussBean =
            DiscussBean(
                RoleType.student, userId, userName, roomId,
                classId,
                className, ts, sign, discussFile
            )
    }



    /**
     * 初始化sdk相关的数据
     * @param application Application
     * @param environmentType ClassroomEnvironmentType
     * @param discussService DiscussService
     */
    fun initSDK(
        application: Application,
        environmentType: ClassroomEnvironmentType,
        discussService: DiscussService,
    ) {
        // Assigned first because the path getters read application.
        DiscussManager.application = application
        setEnvironmentType(environmentType)
        this.discussService = discussService
    }
    /**
     * 切换环境 默认使用线上环境 但是谨慎操作，切忌要在程序初始化时设置！！
     * RD is the debug server: the host of the system property galtabex.debug.host (loopback by default).
     * @param environmentType ClassroomEnvironmentType
     */
    private fun setEnvironmentType(environmentType: ClassroomEnvironmentType) {
        this.environmentType = environmentType
        httpHost = when (environmentType) {
            // Takes the host from the system property, or a loopback default, then appends a
            // slash.
            ClassroomEnvironmentType.RD -> "${System.getProperty("galtabex.debug.host", "http://127.0.0.1:8080")}/"
            ClassroomEnvironmentType.QA -> "http://discuss-short.qatest.example/"
            else -> "http://short-discuss.example/"
        }
        webSocketHost = when (this.environmentType) {
            ClassroomEnvironmentType.RD -> "${System.getProperty("galtabex.debug.host", "http://127.0.0.1:8080")}/"
            ClassroomEnvironmentType.QA -> "http://discuss-live.qatest.example/"
            else -> "http://long-discuss.example/"
        }
    }


}
