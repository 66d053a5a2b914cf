/*
 * Keeps the state of a feedback form while it is being edited. Pushing an image list into
 * userSelectedPhotoAlbumLiveData makes the repository produce the FeedBack object, and the text,
 * phone, QQ and type setters change that object in place. Until a value has been emitted, these
 * setters do nothing. verifyText reports the first missing or invalid field. A commit's result
 * decides whether saveUnFeedBackCache still saves a draft.
 */
package com.zenletia.galtabex.account.feedback

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.feedback.model.bean.FeedBack

class FeedBackViewModel : BaseViewModel() {

    private val repository = FeedBackRepository()

    /**
     * 当一个反馈信息提交的时候，这个值根据服务端结果进行修改
     */
    private var mNeedSaveCache = true

    private val userSelectedPhotoAlbumLiveData = MutableLiveData<ArrayList<String>>()
    /**
     * Each new list replaces the repository source, and the value updates only while this LiveData
     * has an active observer.
     */
    val feedBackLiveData: LiveData<FeedBack> = Transformations
        .switchMap(userSelectedPhotoAlbumLiveData) {
            repository.getFeedBackSize(it)
        }

    fun saveUnFeedBackCache() {
        if (mNeedSaveCache) {
            getFeedBack()?.let {
                repository.saveCache(it)
            }
        }
    }

    /**
     * The mapping runs only once the returned LiveData is observed.
     */
    fun uploadAndCommitFeedBack(): LiveData<Boolean> = Transformations.map(
        repository.uploadAndCommitFeedBack(getFeedBack())
    ) {
        // A true result sets the flag to false, so saveUnFeedBackCache stops caching a form that
        // was already sent.
        mNeedSaveCache = it.not()
        it
    }

    fun getFeedBack(): FeedBack? {
        return feedBackLiveData.value
    }

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent) {
        super.onCreate(savedInstanceState, intent)
        updateImagesList()
    }

    fun textChanged(contentText: Editable?) {
        getFeedBack()?.content = contentText?.toString() ?: ""
    }

    /**
     * onCreate calls this with the default null, and that emission starts the first repository
     * load.
     */
    fun updateImagesList(list: ArrayList<String>? = null) {
        userSelectedPhotoAlbumLiveData.value = list
    }

    fun updateQQStr(qqStr: String) {
        getFeedBack()?.qq = qqStr
    }

    fun updatePhoneStr(phoneStr: String) {
        getFeedBack()?.phone = phoneStr
    }

    fun updateType(type: String, typeName: String) {
        getFeedBack()?.apply {
            this.type = type
            this.typeName = typeName
        }
    }

    fun verifyText(
            qqStr: String? = getFeedBack()?.qq,
            phoneStr: String? = getFeedBack()?.phone,
            typeName: String? = getFeedBack()?.typeName): String? {
        return when {
            TextUtils.isEmpty(phoneStr) -> "手机号不能为空"
            // The number must start with "1" and have exactly 11 characters. For example,
            // "13800000000" passes, and the 10-character "1380000000" fails.
            !(phoneStr?.startsWith("1") == true && (phoneStr.length == 11)) -> "手机号不正确"
            TextUtils.isEmpty(qqStr) -> "QQ不能为空"
            TextUtils.isEmpty(typeName) -> "问题类型不能为空"
            else -> null
        }
    }

    /**
     * Returns false while no FeedBack exists yet.
     */
    fun checkCommitBtnEnable() = getFeedBack()?.checkCommitBtnEnable() ?: false
}
