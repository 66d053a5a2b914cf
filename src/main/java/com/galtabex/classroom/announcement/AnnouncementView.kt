/*
 * Connects the classroom binding's announcement dropdown widget and announcement toast to an
 * AnnouncementPresenter. The constructor wires the toast callbacks and the confirm button once.
 * Later calls read the binding through null-safe access, so after release() clears the binding,
 * presenter and parent view, every display method does nothing and isShown() returns false.
 */
package com.galtabex.classroom.announcement

import android.view.View
import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.common.DeviceUtils
import com.galtabex.classroom.databinding.ClassroomActivityBinding
import com.galtabex.classroom.model.bean.AnnouncementBean
import com.galtabex.classroom.modules.main.ClassRoomView
import com.galtabex.classroom.view.widget.AnnouncementToast

/**
 * 公告显示布局
 */
class AnnouncementView  constructor(var dataBinding: ClassroomActivityBinding?, var parentView: ClassRoomView?) : AnnouncementDisplay {

    override var presenter: AnnouncementPresenter? = null

    init {
        // Clicking the toast and closing it both mark the announcement as read. In landscape, a
        // click also clears the class player's loading state through the parent view's presenter.
        dataBinding?.announcementToast?.callback = object : AnnouncementToast.AnnouncementToastCallback {
            override fun onToastClicked(announcementBean: AnnouncementBean) {
                if (DeviceUtils.isLandscape())
                    this@AnnouncementView.parentView?.presenter?.classPlayerPresenter?.setLoading(false)
                presenter?.addAlreadyReadAnnouncement(announcementBean)
            }

            override fun onToastClosed(announcementBean: AnnouncementBean) {
                presenter?.addAlreadyReadAnnouncement(announcementBean)
            }
        }
        dataBinding?.confirmButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                show()
            }
        })
    }


    override fun updateAnnouncements(announcements: List<AnnouncementBean>) {
        dataBinding?.announcementWidget?.setAnnouncements(announcements)
    }

    override fun close() {
        dataBinding?.announcementWidget?.hide()
    }

    override fun isShown(): Boolean {
        // When there is no binding, as after release(), the dropdown is reported as not shown.
        return dataBinding?.announcementWidget?.isShown ?: false
    }

    override fun release() {
        dataBinding = null
        presenter = null
        parentView = null
    }

    /**
     * Opening the dropdown dismisses any toast still on screen. It then passes the classroom's
     * current live type to the presenter.
     */
    override fun show() {
        dataBinding?.announcementWidget?.show()
        dataBinding?.announcementToast?.dismiss()
        presenter?.onLiveTypeChanged(ClassroomManager.classroomBean.liveType)
    }

    override fun showAnnouncementToast(announcementBean: AnnouncementBean) {
        dataBinding?.announcementToast?.value = announcementBean
        // The edit-discuss dialog is dismissed only while the keyboard is not showing. With a null
        // parent the condition holds, but the safe call does nothing.
        if (parentView == null || !parentView!!.isKeyboardShowing) {
            parentView?.getDiscussView()?.dismissEditDiscussDialog()
        }
    }

}
