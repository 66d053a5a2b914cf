/*
 * Updates the nickname: updateNickName opens the dialog and sets nickNameLiveData, switchMap
 * starts the upload, and map closes the dialog and turns the Boolean result into a message.
 */
package com.zenletia.galtabex.account.nickname

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.util.AppPrefs

class RenameNickNameViewModel : BaseViewModel() {
    private val repository = RenameNickNameRepository()
    //昵称
    val nickNameLiveData = MutableLiveData<String>()
    //更新昵称
    val messageLiveData = Transformations.map(Transformations.switchMap(nickNameLiveData) {
        repository.updateNickName(it)
    }) {
        pageLiveData.setValue(PageLiveData.CLOSE_DIALOG)
        // Only true counts as success, so false or null gives the failure text. The stored name is
        // read from nickNameLiveData, which still holds the submitted nickname.
        if (it == true) {
            AppPrefs.putAppString("login_nickname", nickNameLiveData.value)
            RenameNickNameRepository.successMessage
        } else {
            "保存失败"
        }
    }

    //获取默认nickName
    fun getDefaultNickName() = AppPrefs.getAppString("login_nickname")

    fun updateNickName(nickName: String) {
        pageLiveData.setValue(PageLiveData.OPEN_DIALOG)
        nickNameLiveData.setValue(nickName)
    }

}
