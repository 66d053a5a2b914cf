/*
 * Exposes the profile screen's state by sharing the repository's LiveData and passing each edit
 * action to the repository. updateTextUI patches the current UserEntity in place and republishes
 * it so observers redraw. When the page was opened with a SignInPushBody extra, choosing a college
 * emits a callback call string through finishLiveData and skips the update. Loading changes reach
 * pageLiveData only while loadingState has an active observer, because Transformations.map runs
 * its function only then.
 */
package com.zenletia.galtabex.profile.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.common.education.CollegeEntity
import com.zenletia.galtabex.common.education.MajorEntity
import com.zenletia.galtabex.hole.signin.SignInPushBody
import com.zenletia.galtabex.profile.model.ProfileRepository
import com.zenletia.galtabex.profile.model.UserEntity
import java.io.Serializable

class ProfileViewModel : BaseViewModel() {

    private val repository = ProfileRepository()

    val userEntityLiveData: MutableLiveData<UserEntity?> = repository.userEntityLiveData

    /**
     * Read once on first access and cached, so a null intent at that moment leaves it null for the
     * rest of this ViewModel's life.
     */
    private val signInPushBody: Serializable? by lazy { intent?.getSerializableExtra("KEY_SIGNIN_PUSH_BODY") }

    fun isFromChallengePush() = (signInPushBody != null && signInPushBody is SignInPushBody)

    val collegesLiveData: LiveData<List<CollegeEntity>?> = repository.collegeSearchResult

    val majorLiveData: LiveData<List<MajorEntity>?> = repository.majorSearchResult

    val finishLiveData = SingleLiveEvent<String>()

    /**
     * The mapped value is only Unit; the lambda exists to copy each repository loading state into
     * pageLiveData.
     */
    val loadingState: LiveData<Unit> =
        Transformations.map(repository.loadingState) {
            pageLiveData.value = it
        }

    fun loadHeadImageListData() = repository.loadHeadImageListData()

    fun loadUserInfo() = repository.loadUserInfo()

    fun onNickNameUpdate() = repository.updateNickName()

    fun searchCollege(text: String) = repository.searchCollege(text)

    fun searchMajor(text: String) = repository.searchMajor(text)

    fun onSelectMajor(majorName: String, majorCode: String) =
            repository.saveMajor(majorName, majorCode)

    fun onSelectCollege(college: String, collegeCode: String) =
            repository.saveCollege(college, collegeCode)

    fun onGradeChange(grade: Int) = repository.saveGrade(grade)

    fun onUserIconChange(avatarUrl: String) = repository.saveUserIcon(avatarUrl)


    fun updateTextUI(gradeId: Int? = null, college: String? = null,
                     majorName: String? = null, avatarUrl: String? = null) {
        // This is the same object held by userEntityLiveData, so the setters below change it
        // directly; the reassignment at the end is what notifies observers.
        val ue: UserEntity? = userEntityLiveData.value
        gradeId?.let {
            ue?.gradeId = it
        }
        college?.let {
            // 从挑战推送进入时，选择学校后直接回调并结束页面
            if (isFromChallengePush()) {
                // A callback of "refresh" becomes "refresh()"; returning here skips the remaining
                // fields and the republish.
                finishLiveData.value = "${(signInPushBody as SignInPushBody).callback}()"
                return
            }
            ue?.collegeName = college
        }
        majorName?.let {
            ue?.majorName = majorName
        }
        avatarUrl?.let {
            ue?.avatarUrl = avatarUrl
        }
        // If no user was loaded, ue is null and observers receive null again.
        userEntityLiveData.value = ue
    }
}
