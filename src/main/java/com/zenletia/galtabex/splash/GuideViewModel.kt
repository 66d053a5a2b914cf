/*
 * Holds the grade picked during the guide flow and saves it with the chosen objectives to
 * ObjectiveManager; if the user is logged in it also uploads ws_type and grade id. Any selection
 * not given here falls back to what ObjectiveManager already stores. Two LiveData flags drive the
 * page: one for moving between guide steps, one set after saving to close the guide.
 */
package com.zenletia.galtabex.splash

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.viewmodel.PageViewModel
import com.zenletia.galtabex.account.UserInfoUtil
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.objective.ObjectiveManager
import com.zenletia.galtabex.profile.model.GradeItemEntity
import com.zenletia.galtabex.profile.model.UserEntity

class GuideViewModel : PageViewModel() {
    private var gradeItem: GradeItemEntity? = null
    /**
     * Lazy, so each LiveData is created only when its public getter is first read.
     */
    private val switchGuideLiveDataDelegate = lazy {
        MutableLiveData<Boolean>()
    }
    private val finishGuidePageLiveDataDelegate = lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Falls back to the stored grade id when no grade was set on this model.
     */
    private val gradeId: Int
        get() = gradeItem?.id ?: ObjectiveManager.getGradeId()

    /**
     * Gives an empty string when neither a local nor a stored grade name exists.
     */
    val gradeName: String
        get() = gradeItem?.name ?: ObjectiveManager.getGrade()?.name ?: ""

    fun setGradeItem(gradeItem: GradeItemEntity) {
        this.gradeItem = gradeItem
    }

    fun switchNextGuide(next: Boolean) {
        switchGuideLiveData.value = next
    }

    fun setSelectedObjective(selectedObjective: MutableList<String>) {
        savedGuideConfig(selectedObjective)
    }

    /**
     * 保存 目标 和 年级
     */
    fun savedGuideConfig(selectedObjective: List<String>? = null) {
        // With no arguments the current stored objectives are written again, with the local grade
        // if one was set.
        ObjectiveManager.setSavedObjectives(
            selectedObjective ?: ObjectiveManager.getSavedObjective(),
            gradeItem ?: ObjectiveManager.getGrade(),
            true
        )
        if (LoginManager.getInstance().isLoggedIn()) {
            val gid = gradeId
            UserInfoUtil.uploadUserInfo(
                UserEntity.create(ws_type = ObjectiveManager.getSavedWsType(), grade_id = gid)
            )
        }
        // Set last, once saving has returned; setting value must happen on the main thread.
        finishGuidePageLiveData.value = true
    }


    val finishGuidePageLiveData: MutableLiveData<Boolean>
        get() = finishGuidePageLiveDataDelegate.value

    val switchGuideLiveData: MutableLiveData<Boolean>
        get() = switchGuideLiveDataDelegate.value
}
