package com.zenletia.galtabex.hole.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel

/**
 * The check-in diary page: its tags, the selected tag and the submit.
 */
class SignInViewModel : BaseViewModel() {
    private val repository = SignInRepository()
    private val refreshLiveData = MutableLiveData<Unit>()
    private val tagList: LiveData<ArrayList<SignInTagEntity>> = Transformations.switchMap(refreshLiveData) {
        repository.getRecommendFollowList(getPushBody().activityId, selectedTag)
    }
    // An empty message means the diary was sent.
    private val message = MediatorLiveData<String?>()
    // The error message of a submit, null when it went through.
    private val submitResult = MutableLiveData<String?>()
    private var selectedTag: SignInTagEntity? = null
    private var content = ""

    fun getPushBody() = intent?.getSerializableExtra(SignInActivity.EXTRA_SIGNIN_PUSH_BODY) as SignInPushBody

    fun getTaskId() = getPushBody().taskId

    fun getContent() = content

    fun tagListLiveData() = tagList

    fun messageLiveData(): LiveData<String?> = message

    fun submitResultLiveData(): LiveData<String?> = submitResult

    fun getSelectedTag() = selectedTag

    fun refreshTags() {
        refreshLiveData.value = Unit
    }

    /** Selecting the selected tag again (or null) clears the selection. */
    fun selectTag(tag: SignInTagEntity?) {
        selectedTag = if (tag == selectedTag) null else tag
    }

    fun submitSignIn(text: String) {
        content = text
        val body = getPushBody()
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        val result = repository.postSignIn(SignInTagBody(body.activityId, text, selectedTag?.id, body.logType, body.taskId))
        message.addSource(result) {
            message.removeSource(result)
            pageLiveData.value = PageLiveData.CLOSE_DIALOG
            val error = if (it.state == PageLiveData.ERROR) it.data else null
            submitResult.value = error
            message.value = error ?: ""
        }
    }
}
