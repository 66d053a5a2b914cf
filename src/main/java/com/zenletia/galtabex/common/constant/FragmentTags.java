/*
 * Fragment tag strings grouped by the screen that hosts them, each group in its own nested class.
 * All values share the kc_fragment_tag_ prefix and differ from one another, so a lookup by tag
 * resolves to one fragment across all these groups.
 */
package com.zenletia.galtabex.common.constant;

/**
 * fragment tags.
 */
public interface FragmentTags {

    /**
     * 主要Fragment Tags.
     */
    static public class MainFragmentTags {
        public static final String HOME_TAG = "kc_fragment_tag_home";
        public static final String MYCOURSE_TAG = "kc_fragment_tag_mycourse";
        public static final String DOWNLOAD_TAG = "kc_fragment_tag_download";
        public static final String CENTER_TAG = "kc_fragment_tag_center";
    }

    /**
     * 缓存界面Fragment Tags.
     */
    static public class CacheFragmentTags {
        public static final String LESSON_CACHE_TAG = "kc_fragment_tag_lesson_cache";
    }

    /**
     * 下载中界面Fragment Tags.
     */
    static public class DownloadFragmentTags {
        public static final String DOWNLOAD_LESSON_TAG = "kc_fragment_tag_download_lesson";
    }

    /**
     * UcenterFragment Tags.
     */
    static public class UcenterFragmentTags {
        public static final String UCENTER_PROTOCOL_TAG = "kc_fragment_tag_ucenter_protocol";
    }

    /**
     * 播放界面Fragment Tags.
     */
    static public class PlayerFragmentTags {
        /**
         * Two separate tags, so an online and an offline player fragment can be found
         * independently of each other.
         */
        public static final String PLAYER_ONLINE_TAG = "kc_fragment_tag_player_online";
        public static final String PLAYER_OFFLINE_TAG = "kc_fragment_tag_player_offline";
    }
}
