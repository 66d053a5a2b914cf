/*
 * A single object gives the classroom library its app services by implementing its environment,
 * navigator and callback interfaces at once. Navigation and question links open on whichever
 * activity ActivityHolder reports as current, and do nothing when there is none. release() shows a
 * loading dialog on that activity and reset() dismisses it through the shared LoadingDialog.
 * Events are uploaded under one fixed page name.
 */
package com.zenletia.galtabex.calendar.netstate

import android.app.Activity
import android.os.Bundle
import com.galtabex.classroom.ClassroomCallback
import com.galtabex.classroom.ClassroomEnvironment
import com.galtabex.classroom.ClassroomNavigator
import com.galtabex.classroom.PageName
import com.galtabex.classroom.model.bean.ClassroomBean
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ToastManager
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.EnvSwitcher
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.course.ui.CourseDetailActivity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.webview.WebViewActivity

/**
 * What the app gives the classroom (ClassroomManager.init): its server, toasts and busy indicator,
 * its pages (web page, course detail), network check and event upload.
 */
object ClassroomHost : ClassroomEnvironment, ClassroomNavigator, ClassroomCallback {

    /**
     * This is the page name for trackEvent uploads and also the log tag in onEnterClassroom.
     */
    private const val PAGE_NAME = "Classroom"

    override fun baseUrl(): String = EnvSwitcher.getBaseUrl()

    /** Both the environment's and the callback's toast: the Int is the toast's icon (0: none). */
    override fun showToast(text: String, imgId: Int?) {
        ToastManager.showToast(imgId ?: 0, text)
    }

    override fun release() {
        ActivityHolder.currentActivity()?.showKCLoadingDialog()
    }

    override fun reset() {
        LoadingDialog.dismiss()
    }

    override fun navigate(bundle: Bundle, pageName: PageName) {
        val context = ActivityHolder.currentActivity() ?: return
        when (pageName) {
            // A missing url still opens the web page, with an empty string.
            PageName.WEB_VIEW -> WebViewActivity.start(context, bundle.getString("url") ?: "")
            // A missing course_id returns from navigate without starting anything, unlike the web
            // page case.
            PageName.COURSE_DETAIL -> CourseDetailActivity.start(context, bundle.getString("course_id") ?: return, "")
        }
    }

    override fun openQuestionUrl(url: String) {
        val context = ActivityHolder.currentActivity() ?: return
        WebViewActivity.start(context, url)
    }

    /**
     * The check uses the application object rather than the current activity, so it does not
     * depend on ActivityHolder. showTip is passed on unchanged.
     */
    override fun isNetworkAvailable(showTip: Boolean): Boolean =
            NetworkUtils.isNetworkAvailable(KcApplicationDelegate.sApp, showTip)

    override fun trackEvent(event: String, category: String, isUpload: Boolean, extras: Map<String, String>) {
        EventTracker.uploadData(PAGE_NAME, event, category, isUpload, extras)
    }

    override fun onEnterClassroom(activity: Activity, bean: ClassroomBean) {
        // Entering a room only writes a debug line with its room and lesson ids.
        TagLogger.debug(PAGE_NAME, "entered room ${bean.roomId} (lesson ${bean.lessonId})")
    }
}
