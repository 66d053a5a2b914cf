// Stand-in for the umeng share SDK's SHARE_MEDIA: written from the project's calls; not the library.
package com.umeng.socialize.bean;

/** The platforms a share can go to. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QZONE, QQ
}
