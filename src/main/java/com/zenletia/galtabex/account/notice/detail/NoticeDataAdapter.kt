/*
 * Chooses a card layout for each notice row and builds and binds the matching view holder.
 * getItemViewType leaves rows that the base adapter does not mark as TRANS to the base adapter,
 * and picks a layout for the rest from the notice's type. createBodyViewHolder inflates that same
 * id and chooses the holder class by comparing the id again, and onBindCustomItemEvent hands the
 * notice to whichever holder came back. The layout id is the only link between these three
 * methods, so they must agree on it.
 */
package com.zenletia.galtabex.account.notice.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.notice.NoticeEntity

/**
 * 消息列表：系统消息用系统卡片，点赞和回复用点赞卡片；布局id同时作为viewType
 */
class NoticeDataAdapter(val fragment: NoticeDetailFragment, private val itemClick: (NoticeEntity) -> Unit) :
        AbsLoadMoreAdapter<NoticeEntity, String, String>(fragment.getRecyclerView(), R.layout.item_notice_system,
                fragment.viewModel, { fragment.loadMoreCallBack() }) {

    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)
        if (viewType != TRANS) {
            return viewType
        }
        // Data indices start after the header, so when a header exists, adapter position 3 maps to
        // data index 2; without a header the two indices match.
        val data = getItem(position - if (checkHeaderExist()) 1 else 0)
        return if (data.type == NoticeDetailActivity.TYPE_PRAISE || data.type == NoticeDetailActivity.TYPE_REPLY) {
            R.layout.item_notice_praise
        } else {
            R.layout.item_notice_system
        }
    }

    override fun createBodyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.item_notice_praise) {
            NoticeDetailPraiseViewHolder(view, fragment, itemClick)
        } else {
            NoticeDetailSystemViewHolder(view, fragment, itemClick)
        }
    }

    override fun onBindCustomItemEvent(holder: RecyclerView.ViewHolder, data: NoticeEntity, position: Int) {
        when (holder) {
            is NoticeDetailPraiseViewHolder -> holder.bind(data)
            is NoticeDetailSystemViewHolder -> holder.bind(data)
        }
    }

    override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: NoticeEntity, position: Int) {
    }
}
