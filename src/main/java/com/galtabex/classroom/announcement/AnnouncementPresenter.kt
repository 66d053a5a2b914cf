/*
 * Keeps the classroom's announcement list in step with its view: full loads come from
 * fetchAnnouncements when the live type changes, and single pushed announcements are merged into
 * the list or removed from it through onAnnouncementChanged. Read state is checked and recorded
 * through the parent's model. The list field is shared between the load callback and the merge
 * logic, and the view is handed the list after either one changes it.
 */
package com.galtabex.classroom.announcement

import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.ClassroomNavigator
import com.galtabex.classroom.api.AnnouncementApi
import com.galtabex.classroom.common.log
import com.galtabex.classroom.common.DeviceUtils
import com.galtabex.classroom.model.bean.AnnouncementBean
import com.galtabex.classroom.model.bean.AnnouncementFilterBean
import com.galtabex.classroom.mvp.ChildPresenter
import com.galtabex.classroom.player.host.ClassRoomPresenter
import com.galtabex.classroom.tracker.ClassroomEvent
import com.galtabex.classroom.tracker.ClassroomTracker
import com.galtabex.discuss.common.bean.LiveType
import java.util.LinkedList

class AnnouncementPresenter(cview: AnnouncementDisplay, parentPresenter: ClassRoomPresenter) : ChildPresenter<AnnouncementDisplay>(cview, parentPresenter) {

    val TAG = "AnnouncementPresenter"

    override fun onRelease() {

    }

    /**
     * Set only by a successful fetch; while it is false, any change to a non-live type triggers
     * another load.
     */
    private var announcementLoaded = false

    private var announcementList: LinkedList<AnnouncementBean> = LinkedList()
    var announcementFilterBean: AnnouncementFilterBean = AnnouncementFilterBean()

    /**
     * Read through the parent on each access, so it becomes null once destroy clears the parent.
     */
    val announcementApi: AnnouncementApi? get() = parent?.model

    init {
        // Links the view back to this presenter so the view can call into it.
        view?.presenter = this
    }

    fun addAlreadyReadAnnouncement(announcementBean: AnnouncementBean) {
        announcementApi?.add(announcementBean)
    }

    fun onLiveTypeChanged(liveType: LiveType) {
        // LIVE reloads on every change; other types load only until one fetch has succeeded.
        when (liveType) {
            LiveType.LIVE -> {
                loadAnnouncements()
            }
            else -> {
                if (!announcementLoaded) {
                    loadAnnouncements()
                }
            }
        }
    }

    /**
     * The defaults keep the current values, so a caller can change one flag alone.
     */
    fun updateAnnouncementFilterBean(isJustShowTeacher: Boolean = announcementFilterBean.isJustShowTeacher,
                                     showQuestion: Boolean = announcementFilterBean.showQuestion) {
        val oldAnnouncementFilterBean = announcementFilterBean
        announcementFilterBean = AnnouncementFilterBean(isJustShowTeacher, showQuestion)

        // Only a flip of showQuestion releases the parent's data center; changing
        // isJustShowTeacher alone just swaps the bean.
        if (oldAnnouncementFilterBean.showQuestion != announcementFilterBean.showQuestion) {
            parent?.model?.releaseDataCenter(false)
        }
    }

    fun hasAnnouncementAlreadyRead(announcementBean: AnnouncementBean): Boolean {
        return announcementApi?.hasRead(announcementBean) ?: false
    }

    fun onAnnouncementChanged(announcementBean: AnnouncementBean) {
        updateAnnouncementList(announcementBean)
        // A toast is considered when the view is hidden or the device is not a tablet, and it is
        // shown only for announcements not yet recorded as read.
        if (view?.isShown() != true || !DeviceUtils.isTablet()) {
            if (!hasAnnouncementAlreadyRead(announcementBean)) {
                view?.showAnnouncementToast(announcementBean)
            }
        }
    }

    private fun updateAnnouncementList(bean: AnnouncementBean) {
        // Pushed items are merged only while the view is shown in a LIVE room; otherwise they are
        // dropped here and never enter the list.
        if (view?.isShown() == true && ClassroomManager.classroomBean.liveType == LiveType.LIVE) {
            val isNeedDelete = bean.needDelete ?: false
            // Example: with the list [id 3, id 5], id 5 with needDelete removes it, giving [id 3].
            // Id 7 without needDelete goes to the front, giving [id 7, id 3, id 5]. Id 3 without
            // needDelete returns early and the view is not refreshed.
            for (next in announcementList) {
                if (next.id == bean.id) {
                    if (!isNeedDelete) {
                        // 已存在
                        return
                    } else {
                        // 删除
                        announcementList.remove(next)
                    }
                    // Leaving the loop right after the removal keeps the iterator from advancing
                    // over the changed list.
                    break
                }
            }

            if (!isNeedDelete) {
                // 添加
                announcementList.addFirst(bean)

            }
            view?.updateAnnouncements(announcementList)
        }
    }

    private fun loadAnnouncements() {
        if (ClassroomNavigator.isAvailable(ClassroomManager.getContext())) {
            val roomId = ClassroomManager.classroomBean.roomId

            // On success the fetched list replaces the local one, or an empty list does if data is
            // null; a failure is only logged and leaves announcementLoaded false.
            announcementApi?.fetchAnnouncements(
                    roomId = roomId,
                    onResponse = {
                        announcementLoaded = true
                        announcementList = it?.data ?: LinkedList()
                        view?.updateAnnouncements(announcementList)
                        ClassroomTracker.trackEvent(ClassroomEvent.announcementList, ClassroomTracker.putLiveState())
                    },
                    onError = { errorCode, message ->
                        log(TAG, "getAnnouncements fail, errorCode = $errorCode, message = $message")
                    })
        }
    }
}
