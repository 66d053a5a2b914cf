/*
 * Names under which values are saved to and read from preference storage: login data, version
 * info, first-run and click flags, and timestamps. Interface fields are implicitly public static
 * final, so entries written as plain static final are as visible as the public ones. Some keys are
 * format templates that take ids to form one key per item.
 */
package com.zenletia.galtabex.common.constant;

/**
 * pref keys
 */
public interface PrefKeys {

    static final String EXAM_GUIDE_SCROLL = "exam_guide_scroll";
    /**
     * 版本号.
     */
    public static final String APP_VERSION_CODE = "app_version_code";
    /**
     * 版本名称.
     */
    static final String APP_VERSION_NAME = "app_version_name";
    /**
     * 登录后的token.
     */
    public static final String LOGIN_TOKEN = "login_token";
    /**
     * 登录后服务器返回的isAutoRegister.
     */
    public static final String LOGIN_IS_AUTO_REGISTER = "login_is_auto_register";
    /**
     * 登录后保存在本地的手机号.
     */
    public static final String LOGIN_PHONE = "login_phone";
    /**
     * 登录后保存在本地账号的昵称.
     */
    public static final String LOGIN_NICKNAME = "login_nickname";
    /**
     * 登录后保存在本地账号的头像URL.
     */
    public static final String LOGIN_AVATAR_URL = "login_avatarUrl";
    /**
     * 登录后保存在本地的，账户是否需要密码.
     */
    public static final String LOGIN_NEED_PASSWORD = "login_need_password";
    /**
     * 登录后保存在本地的userId.
     */
    public static final String LOGIN_LOCAL_UID = "login_localUID_Long";

    /**
     * Differs from LOGIN_LOCAL_UID's string, so the two are separate entries and writing one
     * leaves the other unchanged.
     */
    public static final String UID = "uid";
    /**
     * 该用户是否绑定微信.
     */
    public static final String IS_BIND_WECHAT = "is_bind_wechat";

    /**
     * 是否第一次安装.
     */
    static final String IS_FIRST_INSTALL = "is_first_install";

    /**
     * 是否可以显示最新的课包.
     */
    static final String IS_SHOW_NEW_PACKAGE = "is_show_newpackage";
    /**
     * 升级版本（显示提示弹窗），忽略的版本号.
     */
    static final String IGNORE_UPGRADE_VERSION_CODE = "ignore_upgrade_versioncode";

    /**
     * A template with one %s: String.format(RECORD_TIME_STAMP, "42") gives record_time_stamp_42,
     * one key per id.
     */
    static final String RECORD_TIME_STAMP = "record_time_stamp_%s";

    /**
     * Takes two arguments in order; with "7" and "3" it becomes lesson_notify_click_7_3, so
     * swapping them reads a different key.
     */
    static final String LESSON_NOTIFY_CLICK = "lesson_notify_click_%s_%s";

    static final String STIME = "stime";
    /**
     * 数据版本号.
     */
    static final String ADDRESS_DB_VERSION = "kc_address_db_version";
    /**
     * 今日课程是否需要通知.
     */
    static final String TODAY_LESSON_NOTIFICATION = "today_lesson_notification_%s";

    static final String TRACKER_REFERRER_COURSE = "tracker_referrer_course";
    /**
     * 我的课程，课程咨询
     */
    static final String MY_COURSE_SERVICE_CLICKED = "my_course_service_clicked";
    /**
     * 我的课程，我的
     */
    static final String MY_COURSE_PROFILE_CLICKED = "my_course_profile_clicked";

    static final String EXAM_GUIDE_TIME = "exam_guide_time";
}
