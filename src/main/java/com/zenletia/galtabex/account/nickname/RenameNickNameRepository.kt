/*
 * Uploads a user entity built from the nickname and returns the outcome as LiveData;
 * successMessage is the text shown on success.
 */
package com.zenletia.galtabex.account.nickname

import androidx.lifecycle.LiveData
import com.zenletia.galtabex.account.UserInfoUtil
import com.zenletia.galtabex.profile.model.UserEntity

class RenameNickNameRepository {
    fun updateNickName(nickName: String): LiveData<Boolean> {
        return UserInfoUtil.uploadUserInfo(UserEntity.create(nickName))
    }

    companion object {
        const val successMessage = "保存成功"
    }
}
