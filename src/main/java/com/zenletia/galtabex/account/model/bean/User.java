package com.zenletia.galtabex.account.model.bean;

/**
 * The logged-in user as the account endpoints answer it; AccountRepository stores it in AppPrefs.
 */
public class User {
    public String token;
    public Long uid;
    public String phone;
    public String nickName;
    public String avatarUrl;
    public int isAutoReg;
    public Integer needSetPassword;
}
