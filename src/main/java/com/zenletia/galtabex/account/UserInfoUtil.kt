/*
 * Keeps the user's grade and objectives in step between local storage and the server, and decides
 * when to prompt the user to fill them in. devicePopWriteUserDialog is the entry point. For
 * logged-in users it calls loadUserInfo, which passes the server profile to syncUserInfo; guests
 * with nothing stored locally get the dialog straight away. syncUserInfo prefers local values,
 * sends mismatches back through uploadUserInfo and queues the dialog on UiActionQueue if either
 * field is still missing. isPopDialog and the stored pop time are shared state: updatePopDate sets
 * both, while runWhenPopClosed and hasPopToday read them.
 */
package com.zenletia.galtabex.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.showError
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.account.notice.NoticeInfoUtil
import com.zenletia.galtabex.actionQueue.UiActionQueue
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.common.dialog.KcWriteUserInfoDialog
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.objective.ObjectiveManager
import com.zenletia.galtabex.profile.bean.HeadInfo
import com.zenletia.galtabex.profile.model.GradeItemEntity
import com.zenletia.galtabex.profile.model.UserEntity
import com.zenletia.galtabex.util.AppPrefs

object UserInfoUtil {
    /**
     * Preference key for the millisecond timestamp of the last pop; updatePopDate writes it and
     * hasPopToday reads it.
     */
    private const val KEY_USER_DATE = "KEY_USER_DATE"
    /**
     * 没有目标和年级信息
     */
    const val USER_STATE_NONE = 0
    /**
     * 只有年级信息
     */
    const val USER_STATE_ONLY_GRADE = 1
    /**
     * 只有目标信息
     */
    const val USER_STATE_ONLY_OBJECTIVE = 2
    /**
     * 目标和年级信息都存在
     */
    const val USER_STATE_ALL = 3

    /**
     * Only updatePopDate sets this to true and nothing here resets it, so after that call
     * runWhenPopClosed skips every action.
     */
    var isPopDialog = false

    /** Runs [action] unless the user-info dialog is popping up. */
    fun runWhenPopClosed(action: () -> Unit) {
        if (!isPopDialog) action()
    }

    fun getLocalObjectives(): List<String> {
        // 目标为空，需要填写或者为全部
        return if (!ObjectiveManager.checkNonWriteObjectives()) {
            // 目标不为空，需要返回保存的目标
            ObjectiveManager.getObjectiveNamesByWsType(ObjectiveManager.getSavedObjective())
        } else {
            emptyList()
        }
    }

    fun getLocalUserState(): Int {
        // Both checks are tested in order; for example, grade written but objectives not makes the
        // first condition false and the second true, giving USER_STATE_ONLY_GRADE.
        return if (!ObjectiveManager.checkNonWriteGrade() && !ObjectiveManager.checkNonWriteObjectives()) {
            USER_STATE_ALL
        } else if (!ObjectiveManager.checkNonWriteGrade()) {
            // 只有年级
            USER_STATE_ONLY_GRADE
        } else if (!ObjectiveManager.checkNonWriteObjectives()) {
            // 只有目标
            USER_STATE_ONLY_OBJECTIVE
        } else {
            USER_STATE_NONE
        }
    }

    fun hasPopToday(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastDateTime = AppPrefs.getAppLong(KEY_USER_DATE)
        // Compares the two times by day, so once updatePopDate has run, the logged-in prompt path
        // is skipped for the rest of that day.
        return TimeFormatter.isSameDay(currentTime, lastDateTime)
    }

    /**
     * 加载头像列表
     */
    fun loadHeadImageListData(): LiveData<DataWrap<HeadInfo>> {
        // Starts empty and gets exactly one DataWrap when the request ends; a failure carries no
        // code or message.
        val liveData = MutableLiveData<DataWrap<HeadInfo>>()
        val request = RequestHelper.getCommonRequest().getHeadImageList()
        BaseRequestHelper.sendRequestWithListener(request, object : ResultCallback<HeadInfo> {
            override fun onSuccess(data: HeadInfo) {
                liveData.value = DataWrap.success(data)
            }

            override fun onFail(code: Int, errorMessage: String?) {
                liveData.setValue(DataWrap.failure())
            }
        })
        return liveData
    }

    /**
     * 刷新日期
     */
    fun updatePopDate() {
        isPopDialog = true
        AppPrefs.putAppLong(KEY_USER_DATE, System.currentTimeMillis())
    }

    fun syncUserInfo(data: UserEntity, callback: (() -> Unit)? = null) {
        AppPrefs.putAppLong("uid", data.uid ?: -1L) // 必须同步，否则跳界面时获取uid会错误
        AppPrefs.putAppString("login_nickname", data.nickName)
        AppPrefs.putAppString("login_avatarUrl", data.avatarUrl)
        AppPrefs.setLoginNeedPassword(data.needSetPassword)
        // 有年纪，直接让年纪与信息保持本地一致
        val hasGrade = !ObjectiveManager.checkNonWriteGrade()
        // 目标为空，需要填写或者为全部
        val hasObjective = !ObjectiveManager.checkNonWriteObjectives()
        // Observers get the raw server entity before it is merged with local data.
        loadUserInfoLiveData.value = data
        // A locally written grade wins, and the server's selectedGrade is used only when none is
        // stored.
        val grade = if (hasGrade) {
            ObjectiveManager.getGrade()
        } else {
            data.selectedGrade
        }

        // Same rule for objectives; a null server list becomes empty.
        val objectives = if (hasObjective) ObjectiveManager.getSavedObjective() else data.objectiveId?: emptyList()
        val objectiveNames = if (objectives.isNotEmpty()) {
            ObjectiveManager.getObjectiveNamesByWsType(objectives)
        } else {
            emptyList()
        }
        // Writes the merged result locally, so later checkNonWrite calls also reflect values taken
        // from the server.
        ObjectiveManager.setSavedObjectives(objectiveNames, grade)
        // 有异常，需要更新服务器数据
        val errorUploads = HashMap<String, String>()
        if (hasGrade) {
            if (grade?.id != data.gradeId) {
                errorUploads["grade"] = grade?.id.toString()
            }
        }
        if (hasObjective) {
            if (objectives != data.objectiveId) {
                errorUploads["objectives"] = objectives.toString()
            }
        }
        if (errorUploads.size > 0) {
            // The returned LiveData is ignored; on failure only the error message from
            // uploadUserInfo appears.
            uploadUserInfo(errorUploads)
        }
        // When nothing is missing the dialog is skipped and callback is never invoked.
        if (grade != null && objectives.isNotEmpty()) {
            return
        }
        showPopWriteUserDialog(callback)
    }

    /**
     * 排队弹出填写用户信息框，关闭后执行回调并继续队列
     */
    private fun showPopWriteUserDialog(callback: (() -> Unit)? = null) {
        // Every path inside the action must call onActionDone, or later queued UI actions never
        // run.
        UiActionQueue.addAction("showPopWriteUserDialog") {
            val activity = ActivityHolder.currentActivity()
            // With no live activity the action ends without the dialog and callback is not called.
            if (activity != null && !activity.isFinishing) {
                val dialog = KcWriteUserInfoDialog(activity)
                dialog.setOnDismissListener {
                    // callback runs before the queue is told to continue.
                    callback?.invoke()
                    UiActionQueue.onActionDone()
                }
                dialog.show()
            } else {
                UiActionQueue.onActionDone()
            }
        }
    }

    fun loadUserInfo(callback: (() -> Unit)? = null) {
        // Refreshed alongside the profile request, whatever that request's outcome.
        NoticeInfoUtil.loadUnreadCount()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getCommonRequest().user, object : ResultCallback<UserEntity> {
            override fun onSuccess(data: UserEntity) {
                syncUserInfo(data, callback)
            }

            // Failure is silent: no sync, no dialog, and callback never runs.
            override fun onFail(code: Int, errorMessage: String?) {
            }
        })
    }
    /**
     * Latest server UserEntity, set at the start of syncUserInfo.
     */
    val loadUserInfoLiveData = MutableLiveData<UserEntity>()

    fun saveLocalGrade(grade: GradeItemEntity) {
        // Keeps the current local objective names and replaces only the grade.
        ObjectiveManager.setSavedObjectives(UserInfoUtil.getLocalObjectives(), grade)
    }

    /**
     * 弹出填写用户框
     */
    fun devicePopWriteUserDialog(callback: (() -> Unit)?  = null) {
        // Logged-in users are checked against the server unless a pop already happened today.
        // Guests see the dialog only when neither grade nor objectives is stored, so a partial
        // state shows nothing.
        if (LoginManager.getInstance().isLoggedIn) {
            if (hasPopToday()) {
                return
            }
            loadUserInfo(callback)
        } else {
            val userState = getLocalUserState()
            if (userState == USER_STATE_NONE) {
                showPopWriteUserDialog(callback)
            }
        }
    }

    /**
     * 上传用户参数
     * grade objectives
     */
    fun uploadUserInfo(params: Map<String, String>): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        // The params keys come from syncUserInfo ("grade", "objectives") or from other callers.
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getCommonRequest().addNewUserInfo(params), object : ResultCallback<String> {
            override fun onSuccess(data: String) {
                liveData.value = true
            }

            override fun onFail(code: Int, errorMessage: String?) {
                // Shows the server message, or an empty string when there is none, then emits
                // false.
                KcApplicationDelegate.sApp.showError(errorMessage ?: "")
                liveData.value = false
            }
        })
        return liveData
    }

    /**
     * 用户头像上传
     * @param avatarUrl  头像地址
     * @return 上传结果
     */
    fun uploadUserIcon(avatarUrl: String): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getCommonRequest().updateAvatar(avatarUrl), object : ResultCallback<String> {
            override fun onSuccess(data: String) {
                liveData.value = true
            }

            override fun onFail(code: Int, errorMessage: String?) {
                // Unlike uploadUserInfo, a failure here emits false without showing an error.
                liveData.value = false
            }
        })
        return liveData
    }

}
