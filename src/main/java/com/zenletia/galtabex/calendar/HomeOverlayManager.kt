/*
 * Decides which home-screen tips and dialogs may appear, keeping each tip's clicked flag in
 * AppPrefs. The today-lesson tip state is published through a MediatorLiveData. That LiveData is
 * fed by the login status through TipStateObserver, and by repository results through
 * TipResetObserver. toggleCheckTodayLesson checks login, the download-tip flag and the stored day
 * before it loads state from TodayLessonRepository. clickTodayLessonTip stores today's day so the
 * tip stays hidden until the date changes. showNewPackage queues a dialog on UiActionQueue, and
 * DismissQueueListener releases the queue when that dialog closes.
 */
package com.zenletia.galtabex.calendar

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zenletia.common.handler.TimeUtils
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.actionQueue.UiActionQueue
import com.zenletia.galtabex.main.mycourse.todaylesson.repository.TodayLessonRepository
import com.zenletia.galtabex.objective.view.NewPackageDialog
import com.zenletia.galtabex.util.AppPrefs
import com.zenletia.galtabex.util.CacheStore
import com.zenletia.galtabex.ActivityHolder

/**
 * 管理各类弹窗显示顺序
 */
object HomeOverlayManager {
    private const val KEY_EDIT_OBJECTIVE_TIP_CLICKED = "home_overlay_manager_objective_tip_clicked"
    private const val KEY_DOWNLOAD_TIP_CLICKED = "home_overlay_manager_download_tip_clicked"

    private var todayLessonRepository: TodayLessonRepository? = null
    /**
     * Holds the visible state of the today-lesson tip. It is written from clicks, from the login
     * observer and from repository results.
     */
    private val todayLessonLiveData = MediatorLiveData<Boolean>()

    /**
     * The key includes the local user id, so each user on the device keeps their own last-clicked
     * day.
     */
    private val todayLessonSPKey: String
        get() = String.format("today_lesson_notification_%s", UserSession.getLocalUid())

    /**
     * 离线课程是否被点击过
     */
    private var downloadTipClicked: Boolean
        get() = AppPrefs.getAppBoolean(KEY_DOWNLOAD_TIP_CLICKED)
        set(value) = AppPrefs.putAppBoolean(KEY_DOWNLOAD_TIP_CLICKED, value)

    /**
     * 编辑目标有是否被点击过
     */
    private var editObjectiveTipClicked: Boolean
        get() = AppPrefs.getAppBoolean(KEY_EDIT_OBJECTIVE_TIP_CLICKED)
        set(value) = AppPrefs.putAppBoolean(KEY_EDIT_OBJECTIVE_TIP_CLICKED, value)

    fun todayLessonTipState(): LiveData<Boolean> = todayLessonLiveData

    /**
     * Any login-status change re-runs TipStateObserver. On logout or an unknown status it resets
     * the tip to hidden.
     */
    init {
        todayLessonLiveData.addSource(UserSession.getLoginStatus(), TipStateObserver)
    }

    /**
     * The tip is only eligible after the offline-download tip has been clicked.
     */
    private fun canShowTodayLessonNotification(): Boolean {
        if (!com.zenletia.galtabex.account.UserSession.isLoggedIn) {
            return false
        }

        if (!downloadTipClicked) {
            return false
        }

        val checkedDate = AppPrefs.getSettingString(todayLessonSPKey)
        val today = todayLessonDay
        // This passes when nothing is stored yet, or when the stored yyyyMMdd string differs from
        // today's. A tip clicked earlier today therefore stays hidden until the next day.
        return TextUtils.isEmpty(checkedDate) || today != checkedDate
    }

    private val todayLessonDay: String
        get() = TimeUtils.format(System.currentTimeMillis(), "yyyyMMdd")

    fun toggleCheckTodayLesson() {
        if (!canShowTodayLessonNotification()) {
            return
        }

        // If the tip is already showing, no new load is started.
        if (todayLessonLiveData.value == true) {
            return
        }

        // The repository is created lazily. It is kept between calls until a load reports that the
        // tip should show.
        var repository = todayLessonRepository
        if (repository == null) {
            repository = TodayLessonRepository()
            todayLessonRepository = repository
        }
        // The same TipResetObserver object is registered forever on each returned LiveData, and
        // every result writes the tip state.
        repository.loadTodayLessonState().observeForever(TipResetObserver)
    }

    /**
     * 存在未点击的提示时通知弹窗队列
     */
    fun addOverlayToLayout() {
        // The queue is only notified while at least one of the two tips is still unclicked.
        if (!shouldShowTipOverlay()) {
            return
        }

        UiActionQueue.onActionDone()
    }

    /**
     * 点击编辑目标
     */
    fun onEditObjectiveTipClicked() {
        editObjectiveTipClicked = true
    }

    /**
     * 点击课程下载
     */
    fun onOfflineTipClicked() {
        // Only the first click records the flag and triggers the today-lesson check.
        if (downloadTipClicked) {
            return
        }
        downloadTipClicked = true
        toggleCheckTodayLesson()
    }

    /**
     * 是否需要展示弹窗
     */
    fun shouldShowTipOverlay(): Boolean {
        // This is true while either the edit-objective tip or the download tip has not been
        // clicked.
        return !editObjectiveTipClicked || !downloadTipClicked
    }

    /**
     * 隐藏今日推荐提示。
     *
     * 点击后将提示设置为已读，且本地记录当前时间，第二天再次进入页面时提示
     */
    fun clickTodayLessonTip() {
        val todaySPKey = todayLessonDay
        AppPrefs.putSettingString(todayLessonSPKey, todaySPKey)
        // Hides the tip at once. canShowTodayLessonNotification then blocks it for the rest of the
        // day.
        todayLessonLiveData.value = false
    }

    /**
     * 提示框入场动画
     */
    fun animateTodayLessonTip(view: View) {
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f)
        // All offsets are relative to the view's current translationY, which is read once before
        // the animation starts.
        val translationY = view.translationY
        val translationYAnimator = ObjectAnimator.ofFloat(
            view, "translationY", translationY + 30, translationY - 5
        )
        val translationYAnimator2 = ObjectAnimator.ofFloat(
            view, "translationY", translationY - 15, translationY + 10, translationY - 10,
            translationY + 5, translationY, translationY - 5
        )

        scaleXAnimator.duration = 1000
        scaleYAnimator.duration = 1000
        translationYAnimator.duration = 1000
        translationYAnimator2.duration = 2000
        translationYAnimator2.interpolator = DecelerateInterpolator()

        val set = AnimatorSet()
        // Scale 0→1 and a rise from +30 to -5 px run together for 1000 ms. After that, a 2000 ms
        // decelerating bounce ends at the base value minus 5.
        set.play(scaleXAnimator).with(scaleYAnimator).with(translationYAnimator).before(translationYAnimator2)
        set.start()
    }

    fun showNewPackage(amount: Int) {
        val activeActivity = ActivityHolder.currentActivity()
        // Nothing is queued when there is no current activity or when the amount is zero or
        // negative.
        if (activeActivity == null || amount <= 0) {
            return
        }
        UiActionQueue.addAction(activeActivity) {
            val view = NewPackageDialog(activeActivity, amount)
            CacheStore.writeBooleanData(
                "is_show_newpackage",
                false
            )
            // Dismissing the dialog calls UiActionQueue.onActionDone, so the next queued action
            // can run.
            view.setOnDismissListener(DismissQueueListener)
            view.show()
        }
    }

    private object TipStateObserver : Observer<Boolean?> {
        override fun onChanged(isLogin: Boolean?) {
            if (isLogin == true && downloadTipClicked) {
                toggleCheckTodayLesson()
            } else {
                // 重置
                todayLessonLiveData.value = false
            }
        }
    }

    private object TipResetObserver : Observer<Boolean?> {
        override fun onChanged(show: Boolean?) {
            if (show == true) {
                todayLessonLiveData.value = true
                // The repository is dropped, so the next check creates a new one.
                todayLessonRepository = null
            } else {
                todayLessonLiveData.value = false
            }
        }
    }
}
