/*
 * Groups server paths, page paths and local asset URLs as string constants, one nested class per
 * feature area. Classes nested in an interface are implicitly public and static, so callers reach
 * them as ApiPaths.UserApi.ALL_INFO_PATH without an instance. All values but AccountApi's URL are
 * fixed strings.
 */
package com.zenletia.galtabex.common.constant;

import com.zenletia.galtabex.EnvSwitcher;

public interface ApiPaths {


    /**
     * storage api
     */
    public static class StorageApi {

        /**
         * Has no leading slash, unlike LIVE_URL_PATH, so the caller that joins it to a host
         * decides the separator.
         */
        public static final String UPLOAD_PATH = "api/storage/upload";
    }

    public static class MyCourseApi {

        public static final String LIVE_URL_PATH = "/api/mycourse/getLiveUrl";  // 直播url访问url

        public static final String AUDITION_LIVE_URL_PATH = "/api/course/lesson/audition/getLiveUrl"; // 试听课url
        public static final String MATERIAL_LIST_PATH = "api/material/list";
    }

    /**
     * 评论课模块
     */
    public static class CommentApi {

        public static final String COMMENT_ADD_PATH = "api/comment/add";
    }

    public static class UserApi {

        /**
         * 获取用户资料信息path
         */
        public static final String ALL_INFO_PATH = "api/user/getAllInfo";

        public static final String ABOUT_US_PAGE = "/static/page/aboutus.html"; // 与我们相关页面

        public static final String USER_AGREEMENT_PAGE = "/static/page/userAgreement.html"; // 用户协议

        public static final String USER_PRIVATE_PAGE = "/static/page/userPrivate.html"; //隐私政策

        public static final String USER_AGREEMENT_ASSET = "file:///android_asset/userAgreement.html"; // 首次使用页用户协议

        public static final String PRIVATE_POLICY_ASSET = "file:///android_asset/privatePolicy.html"; // 首次使用页隐私政策

        public static final String PERSONAL_MES_PAGE = "/static/page/personal_mes_explain.html"; // 个人信息所需权限说明

        public static final String PRIVATE_GUIDE_ASSET = "file:///android_asset/privateGuide.html"; // 隐私指引

        public static final String ACCOUNT_DESTROY_PATH = "/account/destroy";
    }

    public static class AccountApi {
        /**
         * 重新设置手机号的URL.
         */
        public static final String RESET_PHONE_TOKEN_URL = EnvSwitcher.getBaseUrl()
                + "/account/get/reset/phone/token.html";
    }
}
