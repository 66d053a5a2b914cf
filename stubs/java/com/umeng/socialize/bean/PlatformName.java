// Stand-in for the umeng share SDK's PlatformName: written from the project's calls; not the library.
package com.umeng.socialize.bean;

/** Display names of the share platforms. */
public class PlatformName {
    public static final String WEIXIN = "微信";
    public static final String WEIXIN_CIRCLE = "微信朋友圈";
    public static final String SINA = "新浪微博";
}
