/*
 * Tracks which of five profile fields are filled as bit flags and publishes through LiveData
 * whether a badge should show. updateState and reset rewrite the flags, then refresh that
 * LiveData. Initialization subscribes GuideDialogObserver to login status, so a logout calls
 * reset. The guide dialog is also held back until a per-account next-show time kept in AppPrefs.
 */
package com.zenletia.galtabex.profilebadge

import androidx.lifecycle.MutableLiveData
import com.zenletia.common.handler.UserSession
import com.zenletia.common.isNullOrEmpty
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.common.dialog.KcRegisterGiftDialog
import com.zenletia.galtabex.profile.model.UserEntity
import com.zenletia.galtabex.util.AppPrefs
import java.util.Calendar

object ProfileBadgeManager {

    private const val SP_KEY_NEXT_TIME_TO_SHOW_PROFILE_GUIDE_DIALOG =
        "next_time_to_show_profile_guide_dialog"

    private const val FLAG_GRADE = 1

    private const val FLAG_SCHOOL = 2

    private const val FLAG_MAJOR = 4

    private const val FLAG_OBJECTIVE = 8

    private const val FLAG_ICON = 16
    /**
     * The sum is 31. When selectFlag equals this, every field is filled and no badge is needed.
     */
    private const val FLAG_ALL = FLAG_GRADE or FLAG_SCHOOL or FLAG_MAJOR or FLAG_OBJECTIVE or FLAG_ICON

    private val badgeShowingState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun getBadgeShowingState(): MutableLiveData<Boolean> {
        return badgeShowingState
    }

    /**
     * Starts at FLAG_ALL, so no badge shows before any profile is loaded.
     */
    private var selectFlag = FLAG_ALL

    init {
        badgeShowingState.postValue(false)
        // reload the profile on login, reset the badge on logout
        UserSession.getLoginStatus().observeForever(GuideDialogObserver)
    }


    fun onPropertiesSelect(flag: Int) {
        selectFlag = selectFlag or flag
    }


    fun updateState(entity: UserEntity?) {
        if (entity == null) {
            reset()
            return
        }
        // Cleared first so only the fields present in this entity count. For example, grade and
        // avatar only give 1 or 16 = 17, not 31, so the badge shows.
        selectFlag = 0
        if (entity.isGradeNotExist().not()) {
            onPropertiesSelect(FLAG_GRADE)
        }
        if (entity.collegeName.isNullOrEmpty().not()) {
            onPropertiesSelect(FLAG_SCHOOL)
        }
        if (entity.majorName.isNullOrEmpty().not()) {
            onPropertiesSelect(FLAG_MAJOR)
        }
        if (entity.objectiveId.isNullOrEmpty().not()) {
            onPropertiesSelect(FLAG_OBJECTIVE)
        }
        if (entity.avatarUrl.isNullOrEmpty().not()) {
            onPropertiesSelect(FLAG_ICON)
        }
        refreshBadgeShowingState()
    }

    fun isAllPropertiesSelect(): Boolean {
        return selectFlag == FLAG_ALL
    }

    fun reset() {
        selectFlag = FLAG_ALL
        refreshBadgeShowingState()
    }


    fun shouldShowBadge() = !isAllPropertiesSelect()

    fun shouldShowGuideDialog(): Boolean {
        val nextTime = AppPrefs.getAppLong(getNextTime2ShowGuideDialogKey())
        // True only when a field is missing, the server time has reached the stored next-show
        // time, and the register gift dialog has not loaded.
        return shouldShowBadge() && ServerClock.getCurrentTimeMillis() >= nextTime && KcRegisterGiftDialog.hasLoad.not()
    }

    fun updateNextTimeToShowProfileGuildDialog() {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        // 2 equals Calendar.MONDAY, so this moves to the Monday of the current week, at midnight
        // once the fields below are zeroed.
        calendar.set(Calendar.DAY_OF_WEEK, 2)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        // next monday
        calendar.add(Calendar.WEEK_OF_MONTH, 1)
        AppPrefs.putAppLong(getNextTime2ShowGuideDialogKey(), calendar.timeInMillis)
    }


    /**
     * Adding the login phone keeps a separate schedule for each account on the same device.
     */
    private fun getNextTime2ShowGuideDialogKey(): String =
        SP_KEY_NEXT_TIME_TO_SHOW_PROFILE_GUIDE_DIALOG + '_' + AppPrefs.getLoginPhone()

    private fun refreshBadgeShowingState() {
        val curState = shouldShowBadge()
        // Assigning only on a change avoids notifying observers with the same value. This setter
        // must run on the main thread.
        if (badgeShowingState.value != curState)
            badgeShowingState.value = curState
    }
}
