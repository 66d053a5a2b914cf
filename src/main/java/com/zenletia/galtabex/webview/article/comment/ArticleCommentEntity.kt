package com.zenletia.galtabex.webview.article.comment

/**
 * 文章评论的一条（HoleApi.getMyArticleComments 的元素）
 */
class ArticleCommentEntity {
    var commentId: String = ""
    var name: String? = null
    var logo: String? = null
    var content: String? = null
    var voteNum: Int = 0
    var vote: Boolean = false
    /** 1: the comment is picked, and its votes are shown. */
    var recommend: Int = 0
    var replyList: List<Reply> = listOf()

    /** The official reply to a comment. */
    class Reply {
        var replyId: String? = null
        var fromName: String? = null
        var content: String? = null
        var voteNum: Int = 0
        var vote: Boolean = false
    }
}
