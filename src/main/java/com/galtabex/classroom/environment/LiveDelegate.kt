/*
 * Thin facade over the live SDK singleton: init maps the classroom environment onto the SDK's
 * environment type before initializing it, and the other calls pass straight through to the SDK or
 * its index utility.
 */
package com.galtabex.classroom.environment

import android.app.Application
import com.galtabex.discuss.ClassroomEnvironmentType
import com.galtabex.live.EnvType
import com.galtabex.live.LiveSdk
import com.galtabex.live.instance
import com.galtabex.live.model.livedomain.datasource.archive.IndexUtil

object LiveDelegate {

    private const val TAG = "KLiveDelegate"

    const val MODE_LIVE = 1
    const val MODE_REPLAY = 2

    fun init(application: Application, classroomEnvironmentType: ClassroomEnvironmentType) {
        val liveSdk = LiveSdk.instance
        // Each environment maps to the SDK type of the same name; as a when expression, every enum
        // value needs a branch.
        val type = when (classroomEnvironmentType) {
            ClassroomEnvironmentType.QA -> EnvType.QA
            ClassroomEnvironmentType.RD -> EnvType.RD
            ClassroomEnvironmentType.RELEASE -> EnvType.RELEASE
        }
        liveSdk.init(application, type)
    }

    fun getVersion(): String {
        return LiveSdk.instance.getVersion()
    }

    fun getBuildInfo(): String {
        return LiveSdk.instance.getBuildInfo()
    }

    fun release() {
        LiveSdk.instance.release()
    }

    @Throws(InterruptedException::class)
    fun loadFile(filePath: String) {
        IndexUtil.indexFile(filePath)
    }

}
