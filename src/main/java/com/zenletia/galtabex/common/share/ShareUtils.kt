/*
 * Appends a "c" query parameter to a share URL, made of the channel plus a suffix chosen by the
 * numeric share type; types other than the five listed add no suffix.
 */
@file:JvmName("ShareUtils")

package com.zenletia.galtabex.common.share

import android.text.TextUtils

var qqFriendsType = 4
var qqSpaceType = 5
var weiboType = 0
var circleType = 2
var weixinFriendsType = 1

var qqFriendsKey = "shareqqfriends"
var qqSpaceKey = "shareqqspace"
var weiboKey = "shareweibo"
var circleKey = "sharecircleoffriends"
var weixinFriendsKey = "shareweixinfriends"

fun buildShareUrl(shareChannel: String, type: Int, shareUrl: String): String {
    val key = "$shareChannel${
        when (type) {
            weiboType -> "_$weiboKey"
            weixinFriendsType -> "_$weixinFriendsKey"
            circleType -> "_$circleKey"
            qqFriendsType -> "_$qqFriendsKey"
            qqSpaceType -> "_$qqSpaceKey"
            else -> ""
        }
    }"
    return if (TextUtils.isEmpty(key)) {
        shareUrl
    } else {
        // For example, channel "app", type 1 and "page?id=3" give
        // "page?id=3&c=app_shareweixinfriends".
        if (shareUrl.contains("?")) "$shareUrl&c=$key" else "$shareUrl?c=$key"
    }
}
