/*
 * DiffUtil callback for the mixed-type chat list. areItemsTheSame decides identity per type, and
 * areContentsTheSame uses the items' equals. getChangePayload builds a Bundle of only the changed
 * fields for filter, status and message rows. DiffUtil asks for a payload only for pairs that are
 * the same item with different contents.
 */
package com.galtabex.classroom.view

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.galtabex.classroom.model.bean.AnnouncementFilterBean
import com.galtabex.classroom.model.bean.ClassroomStatusBean
import com.galtabex.classroom.model.bean.Recommend
import com.galtabex.discuss.common.bean.Message

/**
 * Compares two lists of the classroom's chat rows. The filter row and the status row are one item
 * each, a message is itself by its id; a changed row is updated through a Bundle of the changed
 * fields (the keys ClassroomAdapter reads).
 */
internal class ClassroomDiffCallback(private val oldList: List<Any>, private val newList: List<Any>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return when {
            // Messages match by msgId alone, so an edited message is updated in place instead of
            // being removed and inserted.
            old is Message && new is Message -> old.msgId == new.msgId
            // Two recommends with a null courseId count as the same item.
            old is Recommend && new is Recommend -> old.courseId == new.courseId
            else -> old.javaClass == new.javaClass
        }
    }

    /**
     * Relies on each item's equals; for the data classes here that compares every field.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // Recommend pairs and mismatched types add nothing, so they end up with a full rebind.
        val bundle = Bundle()
        when {
            old is AnnouncementFilterBean && new is AnnouncementFilterBean -> {
                // For example, when only isJustShowTeacher goes from false to true, the bundle
                // holds just KEY_IS_JUST_SHOW_TEACHER = true.
                if (old.isJustShowTeacher != new.isJustShowTeacher) bundle.putBoolean("KEY_IS_JUST_SHOW_TEACHER", new.isJustShowTeacher)
                if (old.showQuestion != new.showQuestion) bundle.putBoolean("KEY_IS_SHOW_QUESTION", new.showQuestion)
            }
            old is ClassroomStatusBean && new is ClassroomStatusBean -> {
                if (old.onlineAudience != new.onlineAudience) bundle.putInt("KEY_ONLINE_AUDIENCE", new.onlineAudience)
                if (old.isLive != new.isLive) bundle.putBoolean("KEY_IS_LIVE", new.isLive)
                if (old.isPlayback != new.isPlayback) bundle.putBoolean("KEY_IS_PLAYBACK", new.isPlayback)
                if (old.isTeacherOnline != new.isTeacherOnline) bundle.putBoolean("KEY_IS_TEACHER_ONLINE", new.isTeacherOnline)
            }
            old is Message && new is Message -> {
                // Text and rich text are sent together whenever either changes, so the binder
                // always gets both.
                if (old.text != new.text || old.richText != new.richText) {
                    bundle.putString("KEY_TEXT", new.text)
                    bundle.putString("KEY_RICH_TEXT", new.richText)
                }
                if (old.userName != new.userName) bundle.putString("KEY_USER_NAME", new.userName)
                if (old.ctime != new.ctime) bundle.putLong("KEY_TIME", new.ctime)
                if (old.role != new.role) bundle.putInt("KEY_ROLE", new.role)
            }
        }
        // An empty bundle would bind nothing: a full rebind is asked for instead.
        return if (bundle.isEmpty) null else bundle
    }
}
