/*
 * Records, per user, which announcements have been read, as a set of string keys loaded from
 * SharedPreferences when the object is built. add and hasRead work only on the in-memory set.
 * save2File writes the whole set back as JSON, and only after some add has inserted a key that was
 * not already present.
 */
package com.galtabex.classroom.api

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtabex.classroom.common.log
import com.galtabex.classroom.model.bean.AnnouncementBean

class LocalAlreadyReadAnnouncementRepo(private val context: Application, private val userId: String) {

    companion object {
        private const val JSON_KEY = "JSON"
        private const val TAG = "LocalAlreadyReadAnnouncementRepo"
    }

    private class SetTypeToken : TypeToken<Set<String>>()

    /**
     * A missing or empty stored value makes Gson return null, so the set falls back to an empty
     * one.
     */
    private val announcementHasReadSet: MutableSet<String> =
            Gson().fromJson(context.getSharedPreferences(getSharedPreferencesName(userId), Context.MODE_PRIVATE)
                    .getString(JSON_KEY, ""), SetTypeToken().type) ?: mutableSetOf()

    private var hasNew: Boolean = false

    private fun getKey(bean: AnnouncementBean): String {
        // Ids that are null or not positive fall back to the announcement text; for id 12 and user
        // u1 the key is 12_u1.
        return if ((bean.id ?: 0) <= 0) {
            "${bean.announcement}_$userId"
        } else {
            "${bean.id}_$userId"
        }
    }

    fun add(announcementBean: AnnouncementBean) {
        val hasAdd = announcementHasReadSet.add(getKey(announcementBean))
        if (!hasNew) {
            hasNew = hasAdd
        }
    }

    fun hasRead(announcementBean: AnnouncementBean): Boolean {
        val hasRead = announcementHasReadSet.contains(getKey(announcementBean))
        log(TAG, "hasRead = $hasRead, announcement: $announcementBean")
        return hasRead
    }

    fun save2File() {
        if (!hasNew) {
            // 没有新的记录
            return
        }
        val json = Gson().toJson(announcementHasReadSet)
        log(TAG, "json: $json", false)
        context.getSharedPreferences(getSharedPreferencesName(userId), Context.MODE_PRIVATE).edit().putString(JSON_KEY, json).apply()
    }

    private fun getSharedPreferencesName(userId: String) = "already_read_announcement_$userId"
}
