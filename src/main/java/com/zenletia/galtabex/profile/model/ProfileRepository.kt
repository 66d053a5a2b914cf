/*
 * Holds the profile screen's user data in LiveData and keeps it in step with the server and a
 * local database. loadUserInfo fills userEntityLiveData and loadingState from a network call. The
 * save methods send a partial UserEntity and, once the server accepts it, merge it into the
 * current value. Every value set on userEntityLiveData, null included, is passed to
 * ProfileBadgeManager by an observer registered at construction.
 */
package com.zenletia.galtabex.profile.model

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.account.UserInfoUtil
import com.zenletia.galtabex.common.education.CollegeEntity
import com.zenletia.galtabex.common.education.MajorEntity
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.lesson.db.AddressDb
import com.zenletia.galtabex.profile.bean.HeadInfo
import com.zenletia.galtabex.profilebadge.ProfileBadgeManager
import com.zenletia.galtabex.util.AppPrefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProfileRepository {

    val mDb = AddressDb.getAddressDb(KcApplicationDelegate.sApp.applicationContext)

    val loadingState = MutableLiveData<PageLiveData>()
    val userEntityLiveData = MutableLiveData<UserEntity?>()
    val collegeSearchResult = MutableLiveData<List<CollegeEntity>?>()
    val majorSearchResult = MutableLiveData<List<MajorEntity>?>()

    init {
        // observeForever needs no lifecycle owner and must be called on the main thread, so this
        // repository must be constructed there.
        userEntityLiveData.observeForever(UserEntityObserver)
    }

    private object UserEntityObserver : Observer<UserEntity?> {
        override fun onChanged(entity: UserEntity?) {
            ProfileBadgeManager.updateState(entity)
        }
    }

    fun loadHeadImageListData(): LiveData<DataWrap<HeadInfo>> {
        return UserInfoUtil.loadHeadImageListData()
    }

    @SuppressLint("CheckResult")
    fun loadUserInfo() {
        // Replaced by NORMAL or ERROR when the request ends; both callbacks run on the main thread
        // because of observeOn, as setValue requires.
        loadingState.value = PageLiveData.LOADING
        RequestHelper.getCommonRequest().getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingState.value = PageLiveData.NORMAL
                userEntityLiveData.value = it.data
            }, {
                loadingState.value = PageLiveData.ERROR
                userEntityLiveData.value = null
            })
    }

    /**
     * 本地保存的登录昵称与当前用户信息中的昵称不一致时，更新昵称
     */
    fun updateNickName() {
        val newLoginNickName = AppPrefs.getAppString("login_nickname")
        // These differ when the stored nickname is null and the user has one. The merge then keeps
        // the current nickname, but the search results are still cleared and the user is
        // re-emitted. With no current user, the entity holding only this nickname becomes the
        // value.
        if (newLoginNickName != userEntityLiveData.value?.nickName) {
            updateValueAfterSaveSuccess(UserEntity(nickName = newLoginNickName))
        }
    }

    private fun updateValueAfterSaveSuccess(data: UserEntity) {
        // Both search lists are reset on every merge, so a save or a nickname update also clears
        // any shown search result.
        majorSearchResult.value = null
        collegeSearchResult.value = null

        // Non-null fields of data override the current ones and null fields keep the current
        // values. Fields not listed here (uid and the rest) are kept too. With no current user,
        // data itself becomes the value.
        userEntityLiveData.value = userEntityLiveData.value?.let {
            it.copy(
                collegeName = data.collegeName ?: it.collegeName,
                collegeCode = data.collegeCode ?: it.collegeCode,
                majorName = data.majorName ?: it.majorName,
                majorCode = data.majorCode ?: it.majorCode,
                objectives = data.objectives ?: it.objectives,
                gradeId = data.gradeId ?: it.gradeId,
                nickName = data.nickName ?: it.nickName,
                objectiveId = data.objectiveId ?: it.objectiveId,
                gradeName = data.gradeName ?: it.gradeName,
                avatarUrl = data.avatarUrl ?: it.avatarUrl
            )
        } ?: data
    }

    @SuppressLint("CheckResult")
    fun searchMajor(text: String) {
        // Whitespace-only text also skips the query. postValue delivers the empty list later on
        // the main thread, after any value set directly in the meantime.
        if (text.isBlank()) {
            majorSearchResult.postValue(emptyList())
            return
        }
        // The DAO query runs on the calling thread, and setValue requires that thread to be the
        // main thread.
        majorSearchResult.value = mDb.majorDao.search(text)
    }

    @SuppressLint("CheckResult")
    fun searchCollege(text: String) {
        // Only empty text skips the query here; whitespace-only text still reaches the database,
        // unlike searchMajor.
        if (text.isEmpty()) {
            collegeSearchResult.postValue(emptyList())
            return
        }
        collegeSearchResult.value = mDb.collegeDao.search(text)
    }

    @SuppressLint("CheckResult")
    private fun saveUserInfo(data: UserEntity): LiveData<Boolean> {
        // A new LiveData for each call. It has no value until the request ends, then holds true on
        // success or false on failure.
        val result = MutableLiveData<Boolean>()
        RequestHelper.getCommonRequest().addNewUserInfo(data.changeToParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                result.value = true
                // The merge runs only after the server accepts the change, so a failed save leaves
                // userEntityLiveData untouched.
                updateValueAfterSaveSuccess(data)
            }, FailureFlagSetter(result))
        return result
    }

    fun saveGrade(grade: Int): LiveData<Boolean> {
        // Only gradeId is set; the merge after saving keeps every other field of the current user.
        return saveUserInfo(
            UserEntity(
                gradeId = grade
            )
        )
    }

    fun saveUserIcon(avatarUrl: String): LiveData<Boolean> {
        return UserInfoUtil.uploadUserIcon(avatarUrl)
    }

    fun saveCollege(college: String, collegeCode: String): LiveData<Boolean> {
        return saveUserInfo(
            UserEntity(
                collegeName = college,
                collegeCode = collegeCode
            )
        )
    }

    fun saveMajor(majorName: String, majorCode: String): LiveData<Boolean> {
        return saveUserInfo(
            UserEntity(
                majorName = majorName,
                majorCode = majorCode
            )
        )
    }

    /**
     * Ignores the error itself and reports only false; it runs on the main thread because
     * saveUserInfo observes there.
     */
    private class FailureFlagSetter(private val liveData: MutableLiveData<Boolean>) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            liveData.value = false
        }
    }
}
