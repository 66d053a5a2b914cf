/*
 * Fills one comment row from a LessonComment: avatar, name, text, formatted time, at most one
 * reply, and an optional medal image. bindItem sets the base fields and decides whether the reply
 * block is shown. bindReply runs only when the reply list is non-empty. Every branch sets the
 * reply block's visibility, so a reused row never keeps the previous row's reply.
 */
package com.zenletia.galtabex.lesson.evaluate

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.common.handler.DateUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.lesson.lessondetail.model.bean.LessonComment
import com.zenletia.galtabex.lesson.lessondetail.model.bean.ReplyListBean

class CommentItemAdapter {

    fun bindItem(itemView: View, data: LessonComment) {

        val headIcon = itemView.findViewById<SimpleDraweeView>(R.id.sdv_logo)
        headIcon.setImageURI(data.logo)

        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        tvName.text = data.name

        val content = itemView.findViewById<TextView>(R.id.textView5)
        content.text = data.content

        val time = DateUtils.formatTimestamp(data.ctime, "")
        itemView.findViewById<TextView>(R.id.time).text = time

        // Only the first reply is shown; with 3 replies just index 0 is bound, and a null or empty
        // list hides the block.
        if (data.replyList != null) {
            if (data.replyList!!.isNotEmpty())
                bindReply(itemView, data.replyList!![0])
            else {
                val linearLayout = itemView.findViewById<LinearLayout>(R.id.sell_lesson_item_reply_list)
                linearLayout.setViewVisibleOrGone(false)
            }
        } else {
            val linearLayout = itemView.findViewById<LinearLayout>(R.id.sell_lesson_item_reply_list)
            linearLayout.setViewVisibleOrGone(false)
        }

        val img = itemView.findViewById<ImageView>(R.id.medal_iv)
        // The medal is shown only for a non-null, non-empty image address.
        img.setViewVisibleOrGone(data.medalImg != null && data.medalImg!!.isNotEmpty())

        // A null address is passed as an empty string, so loadImage always gets a non-null value.
        img.loadImage(data.medalImg ?: "")
    }


    private fun bindReply(itemView: View, replyListBean: ReplyListBean) {
        val linearLayout = itemView.findViewById<LinearLayout>(R.id.sell_lesson_item_reply_list)
        linearLayout.setViewVisibleOrGone(true)

        // Inside let, itemView is the reply layout, so these three lookups search only within the
        // reply block.
        itemView.findViewById<LinearLayout>(R.id.sell_lesson_item_reply_list).let { itemView ->
            itemView.findViewById<TextView>(R.id.reply_name).text = "@${replyListBean.fromName}"
            itemView.findViewById<TextView>(R.id.reply_time).text = DateUtils.formatTimestamp(replyListBean.ctime, "")
            itemView.findViewById<TextView>(R.id.reply_content).text = replyListBean.content
        }
    }
}
