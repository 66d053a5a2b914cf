package com.galtabex.classroom.model

import android.app.Application
import android.content.Context

/**
 * What outlives one ClassroomModel (ClassroomManager.classroomModel): the classroom screen's
 * lifecycle state and the user's small choices (kept on disk).
 */
class ClassroomSession(application: Application) {

    private val preferences = application.getSharedPreferences("classroom_session", Context.MODE_PRIVATE)

    var isStarted = false
        private set

    var isResumed = false
        private set

    fun onStart() {
        isStarted = true
    }

    fun onResume() {
        isResumed = true
    }

    fun onPause() {
        isResumed = false
    }

    fun onStop() {
        isStarted = false
    }

    fun onDestroy() {
        isStarted = false
        isResumed = false
    }

    /** Nothing the session keeps takes the back key. */
    fun onBackPressed(): Boolean = false

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
