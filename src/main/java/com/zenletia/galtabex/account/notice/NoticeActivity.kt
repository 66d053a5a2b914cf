/*
 * Shows the message centre's three rows, each opening NoticeDetailActivity with its type, and
 * badges each row with its unread count. Every resume asks NoticeInfoUtil to reload. Each value
 * its live data posts makes the screen read the latest cached counts and redraw all three badges.
 */
package com.zenletia.galtabex.account.notice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.NullViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.notice.detail.NoticeDetailActivity
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.acty_notice.*

/**
 * 我的消息：系统消息、点赞、回复三类入口及各自的未读数
 */
class NoticeActivity : AbsGaltaBexActivity<NullViewModel>(), PageInfoProvider {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NoticeActivity::class.java))
        }
    }

    // Built once and returned by pageInfo() on every call.
    private val pageInfoLazy by lazy {
        PageInfo("myMessagePage", "我的消息")
    }

    override fun pageInfo(): PageInfo? = pageInfoLazy

    override fun getViewModelClazz(): Class<NullViewModel> {
        return NullViewModel::class.java
    }

    override fun getContentId(): Int {
        return R.layout.acty_notice
    }

    override fun getTitleStr(): String {
        return resources.getString(R.string.notice_title)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        notice_system_ll.setOnClickListener { NoticeDetailActivity.launch(this, NoticeDetailActivity.TYPE_SYSTEM) }
        notice_praise_ll.setOnClickListener { NoticeDetailActivity.launch(this, NoticeDetailActivity.TYPE_PRAISE) }
        notice_reply_ll.setOnClickListener { NoticeDetailActivity.launch(this, NoticeDetailActivity.TYPE_REPLY) }
        // The posted total itself is ignored; the three counts are read from the cache instead.
        // With no cached result, all three show 0, which hides the badges.
        NoticeInfoUtil.getCountLiveData().observe(this, Observer {
            val counts = NoticeInfoUtil.getUnreadCount()
            showCount(notice_system_count_tv, counts?.systemCount ?: 0L)
            showCount(notice_praise_count_tv, counts?.praiseCount ?: 0L)
            showCount(notice_reply_count_tv, counts?.replyCount ?: 0L)
        })
    }

    override fun onResume() {
        super.onResume()
        // 从消息列表返回时刷新未读数
        NoticeInfoUtil.loadUnreadCount()
    }

    // Caps the text at "99+": 150 shows "99+" and 7 shows "7". Zero or a negative count hides the
    // badge.
    private fun showCount(countTv: TextView, count: Long) {
        countTv.text = if (count > 99) "99+" else count.toString()
        countTv.setViewVisibleOrGone(count > 0)
    }
}
