/*
 * Tracks per user whether the my-course profile and service entries were clicked, writing true
 * flags to app preferences; nothing here clears them.
 */
package com.zenletia.galtabex.lesson.purchased.model

import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.util.AppPrefs

object MyCourseClickStore {
    // 按用户区分的存储key，subKey可选前缀
    private fun buildKey(subKey: String?, key: String): String {
        // Without subKey, uid 42 gives 42_my_course_profile_clicked; with subKey s it becomes
        // s_42_my_course_profile_clicked.
        return if (subKey.isNullOrEmpty()) {
            UserSession.getLocalUid().toString() + "_" + key
        } else {
            "${subKey}_${UserSession.getLocalUid()}_${key}"
        }
    }

    fun setProfileClicked() {
        AppPrefs.putAppBoolean(buildKey(null, "my_course_profile_clicked"), true)
    }

    fun isServiceClicked(): Boolean {
        return AppPrefs.getAppBoolean(buildKey(null, "my_course_service_clicked"))
    }

    fun isProfileClicked(): Boolean {
        return AppPrefs.getAppBoolean(buildKey(null, "my_course_profile_clicked"))
    }

    fun setServiceClicked() {
        AppPrefs.putAppBoolean(buildKey(null, "my_course_service_clicked"), true)
    }


}
