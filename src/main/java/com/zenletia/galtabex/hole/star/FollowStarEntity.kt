/*
 * Carries the server's follow feed, a page of FollowStarMsg items plus whether more exist, and the
 * message shape that is stored locally. createFollowStarDb turns one message into a follow_star
 * row for the current local user. It serialises the whole Content to JSON text so the row keeps
 * the full item.
 */
package com.zenletia.galtabex.hole.star

import com.google.gson.Gson
import com.zenletia.common.handler.UserSession

/**
 * 关注的星球动态（HoleApi.getFollowStars 的返回）；存库的行是 FollowStarDb
 */
class FollowStarEntity {
    var hasNext: Boolean = false
    var list: List<FollowStarMsg> = emptyList()
}

/**
 * 一条动态：type 1/5 展示，2 删除动态，3 删除专栏，4 关注专栏
 */
class FollowStarMsg {
    var id: Long = 0
    var type: Int = 0
    var content: Content = Content()

    /**
     * msgId comes from the message id, not from content.msgId. localUid is read from UserSession
     * when this runs, so a row built for the same message and user later replaces this one when
     * inserted.
     */
    fun createFollowStarDb(): FollowStarDb = FollowStarDb().also {
        it.msgId = id
        it.localUid = UserSession.getLocalUid()
        it.channelId = content.channelId
        it.type = type
        it.content = Gson().toJson(content)
    }
}

class Content {
    var msgId: Long = 0
    var channelId: Long = 0
    var channelName: String = ""
    var logo: String = ""
    var channelPublishTime: String = ""
    var isJustFocus: Boolean = false
    var welcome: String = ""
    var articleList: List<ArticleLatestModel> = emptyList()
}

class ArticleLatestModel {
    var articleId: Long = 0
    var channelId: Long = 0
    var title: String = ""
    var picUrl: String = ""
    var appTargetUrl: String = ""
    var type: String = ""
    var pushGroupId: String = ""
    var tags: String = ""
}

class FollowItem(val content: Content, val msgId: Long, val type: Int)
