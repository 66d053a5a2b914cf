/*
 * Singleton for login state. It reports whether a login token exists, clears stored login data on
 * logout, and refreshes the cached user profile from the server. fetchUserInfo writes uid,
 * nickname, avatar URL and the need-set-password flag into AppPrefs before it forwards the result
 * to the optional callback, so a callback that reads AppPrefs already sees the new values.
 */
package com.zenletia.galtabex.login;

import android.text.TextUtils;

import com.jaldavio.supermvp.android.MvpPresenter;
import com.galtabex.library.qbank.constant.BankConstants;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.common.network.base.BaseRequestHelper;
import com.zenletia.galtabex.common.network.base.ResultCallback;
import com.zenletia.galtabex.common.oss.RequestHelper;
import com.zenletia.galtabex.common.share.ListenerSupport;
import com.zenletia.galtabex.download.DownloadFileUtils;
import com.zenletia.galtabex.profile.model.UserEntity;
import com.zenletia.galtabex.util.AppPrefs;

public class LoginManager extends ListenerSupport{
    private  static LoginManager instance;
    private LoginManager(){

    }

    /**
     * Created on the first call and then reused for the life of the process.
     */
    public static LoginManager getInstance(){
        if(instance == null){
            instance = new LoginManager();
        }
        return instance;
    }


    /**
     * 用户是否登录了
     * @return true   登录了   false   没登录
     */
    public boolean isLoggedIn(){
        // A null or empty token counts as logged out.
        return ! TextUtils.isEmpty(UserSession.getLoginToken());
    }

    public long lastSyncTime = 0;

    /**
     * 刷新用户信息
     */
    public void fetchUserInfo(MvpPresenter mvpPresenter) {
        // Delegates with a null callback, so the only effect of the result is the AppPrefs update.
        fetchUserInfo(mvpPresenter, null);
    }

    /**
     * 退出登录
     */
    public void logout(){
        DownloadFileUtils.INSTANCE.refreshDownloadingCount();
        //清除登录标记
        AppPrefs.logout();
        BankConstants.INSTANCE.logout();
    }

    /**
     * 刷新用户信息
     */
    public void fetchUserInfo(MvpPresenter mvpPresenter, ResultCallback<UserEntity> callback) {
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getCommonRequest().getUser(), new ResultCallback<UserEntity>() {

            @Override
            public void onSuccess(UserEntity data) {
                // Written only on success; on failure nothing stored changes, and the callback, if
                // any, receives the error code and message unchanged.
                AppPrefs.putAppLong("uid", data.getUid());
                AppPrefs.putAppString("login_nickname", data.getNickName());
                AppPrefs.putAppString("login_avatarUrl", data.getAvatarUrl());
                AppPrefs.setLoginNeedPassword(data.getNeedSetPassword());

                if (callback != null) {
                    callback.onSuccess(data);
                }

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFail(errCode, errMsg);
                }
            }
        });
    }

}
