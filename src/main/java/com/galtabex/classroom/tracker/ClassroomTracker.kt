/*
 * Sends classroom analytics events. trackEvent copies the caller's extras and passes an enum's
 * name, category name and upload flag to sendEvent. sendEvent adds the lesson id, room id and SDK
 * version from ClassroomManager and LiveDelegate, logs the event and forwards it to
 * ClassroomManager.navigator. The put helpers write state codes into a map and return that same
 * map, so callers can build extras with them before tracking.
 */
package com.galtabex.classroom.tracker

import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.common.logDefault
import com.galtabex.classroom.environment.LiveDelegate
import com.galtabex.discuss.common.bean.LiveType

object ClassroomTracker {

    const val LESSON_ID_KEY = "lessonid"
    private const val ROOM_ID_KEY = "roomid"
    private const val SDK_VERSION_KEY = "sdkversion"

    private const val TAG = "ClassroomTracker"

    /**
     * toMutableMap makes a new map, so the keys that sendEvent adds never change the caller's map,
     * even when that map is read-only.
     */
    fun trackEvent(classroomEvent: ClassroomEvent, extras: Map<String, String> = mutableMapOf()) {
        sendEvent(classroomEvent.name, classroomEvent.category.name, classroomEvent.isUpload, extras.toMutableMap())
    }

    /**
     * Writes into the given map. The three context keys overwrite any caller values stored under
     * the same keys.
     */
    fun sendEvent(event: String, category: String, isUpload: Boolean, extras: MutableMap<String, String>) {
        val lessonId = ClassroomManager.classroomBean.lessonId
        // A null lesson id is sent as an empty string, so the lessonid key is always present.
        val lessonIdStr = if (lessonId == null) {
            ""
        } else {
            lessonId
        }
        extras[LESSON_ID_KEY] = lessonIdStr
        extras[ROOM_ID_KEY] = ClassroomManager.classroomBean.roomId
        extras[SDK_VERSION_KEY] = LiveDelegate.getVersion()
        logDefault(TAG, "event: $event, category: $category, isUpload: $isUpload, extras: $extras")
        ClassroomManager.navigator.trackEvent(event, category, isUpload, extras)
    }

    // Playback state code: empty for live, 0-3 for the playback and record types.
    fun putPlaybackExtras(msgTypeId: Int, isCameraOpen: Boolean, extras: MutableMap<String, String> = mutableMapOf()) = extras.also {
        // This when has no else branch, so it must cover every LiveType, and a new type needs a
        // code here before the file compiles.
        extras["playbackstate"] = when (ClassroomManager.classroomBean.liveType) {
            LiveType.PLAY_BACK_ONLINE -> "0"
            LiveType.PLAY_BACK_OFFLINE -> "1"
            LiveType.RECORD_ONLINE -> "2"
            LiveType.RECORD_OFFLINE -> "3"
            LiveType.LIVE -> ""
        }
        extras["msgtypeid"] = msgTypeId.toString()
    }.let {
        putCameraState(isCameraOpen, extras)
    }

    // Live state code: 0 for live, 1-4 for the playback and record types.
    fun putLiveState(extras: MutableMap<String, String> = mutableMapOf()) = extras.also {
        // These codes are offset from playbackstate: PLAY_BACK_ONLINE gives livestate "1" but
        // playbackstate "0".
        extras["livestate"] = when (ClassroomManager.classroomBean.liveType) {
            LiveType.LIVE -> "0"
            LiveType.PLAY_BACK_ONLINE -> "1"
            LiveType.PLAY_BACK_OFFLINE -> "2"
            LiveType.RECORD_ONLINE -> "3"
            LiveType.RECORD_OFFLINE -> "4"
        }
    }

    /**
     * Writes "1" or "0" and returns the caller's map, or a new map when none is passed.
     */
    fun putCameraState(isCameraOpen: Boolean, extras: MutableMap<String, String> = mutableMapOf()) = extras.also {
        extras["iscameraopen"] = if (isCameraOpen) {
            "1"
        } else {
            "0"
        }
    }
}
