/*
 * Gson-mapped page of comments with paging data, the server's stime value, and the user's own
 * comment, which callers check against null.
 */
package com.zenletia.galtabex.lesson.evaluate

import com.google.gson.annotations.SerializedName
import com.galtabex.library.base.kc.loadmore.entity.Page
import com.zenletia.galtabex.lesson.lessondetail.model.bean.LessonComment
import java.io.Serializable

data class CommentListEntity<D>(
    @SerializedName("list")
    val list: ArrayList<D>,
    @SerializedName("page")
    val page: Page,
    @SerializedName("stime")
    val stime: Long,
    @SerializedName("myComment")
    val myComment: LessonComment //null代表没有我的评论,否则返回对应的数据
) : Serializable
