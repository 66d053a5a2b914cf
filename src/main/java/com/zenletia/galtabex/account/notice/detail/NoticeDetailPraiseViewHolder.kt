/*
 * Binds one praise or reply notice into a recycled list row. bind fills the picture, relative
 * time, content and a fixed caption, then branches on data.type. Type 6 shows the nickname and the
 * praise string. Other types show a colored channel name that dispatches channelTargetUrl through
 * PushDispatcher, followed by either a reply label with the reply text (type 7) or the office
 * reply string. Card taps go to the itemClick lambda.
 */
package com.zenletia.galtabex.account.notice.detail

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.base.color.getColorCompat
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.notice.NoticeEntity
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.common.text.isBold
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.common.ui.image.ImageLoader
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher

class NoticeDetailPraiseViewHolder(itemView: View, val fragment: NoticeDetailFragment, private val itemClick : (NoticeEntity) -> Unit) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: NoticeEntity) {
        // A new listener is set on every bind so the lambda captures the current data, not the
        // item from the holder's previous position.
        itemView.findViewById<LinearLayout>(R.id.ll_card).setOnClickListener {
            itemClick.invoke(data)
        }

        ImageLoader.load(itemView.findViewById<ImageView>(R.id.iv_picture),
                data.picUrl)

        itemView.findViewById<TextView>(R.id.tv_time).text = TimeFormatter.formatRelativeTime(data.time, true)

        itemView.findViewById<TextView>(R.id.tv_content).kcText(data.content)
        itemView.findViewById<TextView>(R.id.tv_name).isBold()
        itemView.findViewById<TextView>(R.id.tv_more).text = "点击查看留言"

        // Type 6 is a praise notice; otherwise the channel name is shown and links to the channel
        if(data.type == 6){
            itemView.findViewById<TextView>(R.id.tv_name).kcText(data.nickName)
            // Rows are recycled, so the channel listener and clickability left by an earlier non-6
            // bind must be cleared here; setOnClickListener in the else branch turns clickability
            // back on.
            itemView.findViewById<TextView>(R.id.tv_name).setOnClickListener(null)
            itemView.findViewById<TextView>(R.id.tv_name).isClickable = false
            itemView.findViewById<TextView>(R.id.tv_praise).text = itemView.resources.getString(R.string.notice_praise)
        }else{

            itemView.findViewById<TextView>(R.id.tv_name).setSpannableText {
                // A null channelName still yields the bare prefix, e.g. null gives "@" and "news"
                // gives "@news".
                appendColor(itemView.context.getColorCompat(R.color.orange1), "@${data.channelName ?: ""}")
            }

            itemView.findViewById<TextView>(R.id.tv_name).setOnClickListener {
                val channelTargetUrl = data.channelTargetUrl
                // The target is read when the tap happens; null or empty does nothing, and any
                // Throwable from dispatching is logged rather than escaping the click handler.
                if (channelTargetUrl != null && !TextUtils.isEmpty(channelTargetUrl)) {
                    try {
                        PushDispatcher.pushFromJson(channelTargetUrl, PushDelegate(fragment = fragment))
                    } catch (e: Throwable) {
                        TagLogger.error("PushDispatcher" , "推送启动错误",e)
                    }
                }
            }

            if(data.type == 7){
                itemView.findViewById<TextView>(R.id.tv_praise).setSpannableText {
                    append(itemView.resources.getString(R.string.notice_reply))

                    val reply = data.reply
                    // With no reply the row shows only the reply label.
                    if(reply != null){
                        appendColor(itemView.context.getColorCompat(R.color.black_323232) , reply)
                    }
                }
            }else{
                itemView.findViewById<TextView>(R.id.tv_praise).text = itemView.resources.getString(R.string.notice_office_reply)
            }
        }
    }
}
