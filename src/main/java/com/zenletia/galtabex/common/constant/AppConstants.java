/*
 * Holds app-wide constants: request parameter keys, URI prefixes, intent extra keys, external SDK
 * ids, code groups and one storage path computed at startup. Nested interfaces give each key group
 * its own namespace. Primitive and string constants are inlined where they are read, so changing
 * one needs every dependent rebuilt; STORAGE_PATH is the exception, being assigned when the class
 * initializes.
 */
package com.zenletia.galtabex.common.constant;

import android.os.Environment;

import java.io.File;

public class AppConstants {

    public static final String SPACE = " ";

    /**
     * Indicates whether the current build is a debug build.
     */
    public static final boolean IS_DEBUG = false;

    public static final int RETRY_LIMIT = 5;

    public static final int TIMEOUT_SECONDS = 61;

    public static final float SCALE_RATIO = 0.9f;

    public static final int PAGE_SIZE = 10;


    /**
     * 存储目录名称.
     */
    public static final String STORAGE_DIR_NAME = "d3dcbf6a005e839c633e874f63e14ce0";

    public static final String DOWNLOAD_DIR = "download";

    public static final String DATA_PACKET_DIR = "data_packet";

    public static final String VERSION_STAMP = "20150513135017";   // 版本盖戳
    public static final String CIPHER_KEY = "YOUR_CIPHER_KEY";      // 加密密钥


    public static final String PACKAGE_NAME = "com.galtabex.vip";


    /**
     * Base of RequestCodes: REQUEST_1000 through REQUEST_1006 are this value plus 0 to 6, so
     * changing it moves those seven codes but not the literal 1007 to 1009.
     */
    public static final int BASE_CODE = 1000;

    /**
     * Codes are strings, so callers compare them with equals rather than ==; there is no
     * STATUS_10, the run goes 1 to 9 and then 11 to 18.
     */
    public interface StatusCodes {
        public static final String STATUS_1 = "1";
        public static final String STATUS_2 = "2";
        public static final String STATUS_3 = "3";
        public static final String STATUS_4 = "4";
        public static final String STATUS_5 = "5";
        public static final String STATUS_6 = "6";
        public static final String STATUS_7 = "7";
        public static final String STATUS_8 = "8";
        public static final String STATUS_9 = "9";

        public static final String STATUS_11 = "11";
        public static final String STATUS_12 = "12";
        public static final String STATUS_13 = "13";
        public static final String STATUS_14 = "14";
        public static final String STATUS_15 = "15";
        public static final String STATUS_16 = "16";
        public static final String STATUS_17 = "17";
        public static final String STATUS_18 = "18";
    }

    public interface TypeCodes {
        public static final String TYPE_1 = "1";
        public static final String TYPE_2 = "2";
        public static final String TYPE_3 = "3";
        public static final String TYPE_4 = "4";
    }

    public interface TabNames {
        public static final String MAIN_TAB = "main";
        public static final String MY_COURSE_TAB = "myCourse";
        public static final String OFFLINE_TAB = "offline";
        public static final String UCENTER_TAB = "ucenter";
    }

    // the user's platform id
    public static final String PLATFORM_ID = "3";

    // common parameter: apiVersion
    public static final String KEY_API_VERSION = "apiVer";

    // 常量 : app id
    static public final String KEY_APP_ID = "appId";

    // the key of user's token
    public static final String KEY_TOKEN = "token";

    // 常量 : client channel
    static public final String KEY_CHANNEL = "channel";

    // 常量 : device id
    static public final String KEY_DEVICE_ID = "duid";

    // 常量 : rom type
    static public final String KEY_ROS_TYPE = "rosType";

    // 常量 : network type
    static public final String KEY_NETWORK_TYPE = "nt";

    /**
     * Request parameter key sent under the name ca, grouped with the common parameter keys above.
     */
    static public final String KEY_CA = "ca";


    // Galtabex URI prefix
    static public final String SCHEME = "galtabex://";
    static public final String ACTION_URI_PREFIX = SCHEME + "galtabex?action=";
    static public final String WEBVIEW_ACTION_URI_PREFIX = SCHEME + "webviewmessage?action=";

    static public final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * Private so the class cannot be instantiated; it exists only as a holder of static members.
     */
    private AppConstants() {

    }


    /**
     * Not final and not a compile-time constant: computed once when AppConstants initializes, as
     * the external storage root, the platform separator and STORAGE_DIR_NAME, so a root of /sdcard
     * gives /sdcard/ followed by the directory name. Any code may reassign it, and later readers
     * see the new value.
     */
    static public String STORAGE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + STORAGE_DIR_NAME;


    /**
     * 意图常量.
     */
    public interface ExtraKeys {

        /**
         * 标记是否需要变色的设置栏
         */
        public static final String NEED_ALPHA_NAVIGATION_BAR = "needAlphaNavigationBar";

        /**
         * 标记变色的设置栏开始变色的偏移量
         */
        public static final String ALPHA_NAVIGATION_BAR_OFFSET = "alphaNavigationBarOffset";

        /**
         * 标记是否点击“课程”标签进来的
         */
        public static final String IS_TAG_COURSE = "isTagCourse";

        /**
         * Each key must match exactly between the screen that puts a value and the one that reads
         * it, so changing a string breaks any reader still using the old one.
         */
        public static final String GROUP_ID = "groupId";

        public static final String ERROR_INFO = "error_info";

        public static final String COMMENT_SUBMITTED = "comment_submitted";

        public static final String UMENG_EVENT = "umeng_event";

        public static final String ID = "id";

        public static final String DATE = "date";

        public static final String DATA = "data";

        public static final String TYPE = "type";

        public static final String STATE = "state";

        public static final String REDO = "redo";

        public static final String TAGS = "tags";

        public static final String AGAIN = "again";

        public static final String SUB_EXE = "subExe";

        public static final String INDEX = "index";

        public static final String SUB_INDEX = "subIndex";

        public static final String DAYSIGN_TYPE = "daysign_type";

        public static final String IS_FROM_PUSH = "is_from_push";

        public static final String PERSONAL = "personal";


        /**
         * The string value, not the constant name, is what must match, and values here mix
         * snake_case such as exam_id with camelCase such as groupId.
         */
        public static final String EXAM_ID = "exam_id";

        public static final String SUBJECT_ID = "subject_id";

        public static final String USER_EXAM_NO = "user_exam_no";

        public static final String ANALYSIS = "analysis";

        public static final String ORDER_ID_KEY = "order_id";

        public static final String GOODS_ID_KEY = "goods_id";

        public static final String COURSE_ID_KEY = "course_id";

        public static final String PAGE_FROM = "page_from";

        /**
         * 课程标题.
         */
        public static final String COURSE_TITLE = "course_title";

        /**
         * 显示哪个tab.
         */
        public static final String MAIN_TAB_KEY = "main_tab";

        public static final String PAY_RESULT = "pay_result";

        public static final String SUBSCRIBE_QQ = "subscribe_qq";

        public static final String URL = "url";

        public static final String TITLE = "title";

        public static final String EXTRA = "extra";

        public static final String COURSE = "course";

        public static final String EXPIRATION_DATE = "expiration_date";

        /**
         * provinceCode
         */
        public static final String PROVINCE_CODE = "provinceCode";

        /**
         * cityCode
         */
        public static final String CITY_CODE = "cityCode";


        public static final String LESSON_ID = "lesson_id";
        public static final String ACTION = "action";

        public static final String COMMENT_COUNT = "comment_count";  //评论的人数

        public static final String I_LESSON = "iLesson";
        public static final String I_PART = "iPart";
        public static final String MATCH_MODE = "matchMode"; //快速匹配模式
        public static final String REG_FROM = "reg_from";
        /**
         * Holds "token", the same string as AppConstants.KEY_TOKEN, so both names address the same
         * entry wherever both are used on one map or bundle.
         */
        public static final String TOKEN_KEY = "token";
        public static final String DOWNLOADED = "downloaded"; // 标记是否下载阶段
        /**
         * 标记该课程是否是回放课程
         */
        public static final String PLAYBACK = "playback";

        /**
         * 是否显示分享按钮
         */
        public static final String NEED_SHOW_SHARE_BUTTON = "needShowShareButton";
    }


    /**
     * Ids and keys for external SDKs, gathered here so each can be replaced in one place.
     */
    public interface ThirdPartyKeys {

        public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
        public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

        public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

        public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
        public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

        public static final String UMENG_APP_ID = "YOUR_UMENG_APP_ID";
        public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
        public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
        public static final String PUSH_APP_ID = "YOUR_PUSH_APP_ID";
    }


    public interface WeixinPayAction {
        /**
         * Its package segment differs from PACKAGE_NAME, so anything matching this action must use
         * this exact string rather than build it from PACKAGE_NAME.
         */
        public static final String WEIXIN_PAY_ACTION = "com.duozhi.galtabex.ACTION_WEIXIN_PAY";
    }
}
