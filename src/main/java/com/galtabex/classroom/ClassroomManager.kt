package com.galtabex.classroom

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.galtabex.classroom.common.SharedPreferencesUtils
import com.galtabex.classroom.model.ClassroomSession
import com.galtabex.classroom.model.bean.ClassroomBean
import com.galtabex.classroom.model.bean.KLesson
import com.galtabex.discuss.ClassroomEnvironmentType
import com.galtabex.discuss.DiscussManager
import com.galtabex.discuss.DiscussService
import java.io.File

/**
 * The app's entry to the classroom. init() keeps what the host gives (its environment, navigator
 * and callback); startClassroom() opens ClassroomActivity for a live or playback lesson, which
 * then sets classroomBean.
 */
object ClassroomManager {

    private const val CLASSROOM_ACTIVITY = "com.galtabex.classroom.view.ClassroomActivity"
    private const val EXTRAS_CLASSROOM = "extras_classroom"

    private lateinit var application: Application
    private lateinit var environment: ClassroomEnvironment
    lateinit var navigator: ClassroomNavigator
        private set
    lateinit var callback: ClassroomCallback
        private set

    /** The lesson the open classroom plays. */
    lateinit var classroomBean: ClassroomBean
    private lateinit var lesson: KLesson
    private var resumeCallback: (() -> Unit)? = null

    fun init(application: Application, environment: ClassroomEnvironment,
             navigator: ClassroomNavigator, callback: ClassroomCallback) {
        this.application = application
        this.environment = environment
        this.navigator = navigator
        this.callback = callback
        SharedPreferencesUtils.init(application)
    }

    /** The open classroom's session state, kept across its models. */
    val classroomModel: ClassroomSession by lazy { ClassroomSession(application) }

    fun environment(): ClassroomEnvironment = environment

    fun getContext(): Context = application

    fun currentLesson(): KLesson = lesson

    fun startClassroom(activity: Activity, bean: ClassroomBean, lesson: KLesson) {
        this.lesson = lesson
        startDiscuss(bean)
        val intent = Intent().setClassName(activity, CLASSROOM_ACTIVITY)
        intent.putExtra(EXTRAS_CLASSROOM, bean)
        activity.startActivity(intent)
    }

    /**
     * The classroom's chat: on the debug (RD) server, as the live SDK's default environment; its SDK
     * reports through the navigator, and the room's user and sign data (a downloaded lesson's file
     * holds its chat) are what it logs in with.
     */
    private fun startDiscuss(bean: ClassroomBean) {
        DiscussManager.initSDK(application, ClassroomEnvironmentType.RD, object : DiscussService {
            override fun report(name: String, category: String, isUpload: Boolean, params: Map<String, String>) {
                navigator.trackEvent(name, category, isUpload, params)
            }
        })
        DiscussManager.init(bean.userId ?: "", bean.userName ?: "", bean.roomId, bean.subClassId,
                bean.subClassName ?: "", bean.ts ?: 0L, bean.sign ?: "", bean.filePath?.let { File(it) }, null)
    }

    fun setResumeCallback(callback: (() -> Unit)?) {
        resumeCallback = callback
    }

    /** The live SDK's log folder (files/liveLog). */
    fun getLogDirPath(): String = application.filesDir.toString() + File.separator + "liveLog" + File.separator

    /** Deletes what the classroom keeps: decrypted playback files, chat files and PPT pages. */
    fun clearCache() {
        File(application.filesDir, "waste").deleteRecursively()
        File(application.filesDir, "discuss").deleteRecursively()
        application.cacheDir.listFiles { file -> file.name.endsWith(".pdf") }?.forEach { it.delete() }
    }
}
