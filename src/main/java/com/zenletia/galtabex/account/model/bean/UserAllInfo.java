/*
 * Adds one public int field, wechatBindState, to User; it is read and written directly.
 */
package com.zenletia.galtabex.account.model.bean;

public class UserAllInfo extends User {
    /**
     * 微信绑定状态
     */
    public int wechatBindState;
}
