package com.zenletia.galtabex.hole.flag.gift

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.account.adress.manager.GoodsAddressManagerActivity
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.hole.flag.dialog.GiftDialogBuilder
import com.zenletia.galtabex.tracker.PageInfoProvider

/**
 * My gifts of one state (0: still to draw, else drawn); a gift still to draw opens the draw
 * dialog, and a draw refreshes the page; a drawn gift still without its address asks for one.
 */
class MyGiftListAdapter(
    recyclerView: RecyclerView,
    private val fragment: Fragment,
    private val giftState: Int,
    private val refresh: () -> Unit
) : SimpleRecyclerViewAdapter<FlagGiftBean>(recyclerView, R.layout.item_my_gift_layout) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val gift = getItem(index)
        val view = holder.itemView
        view.findViewById<TextView>(R.id.my_gift_name_tv).text = gift.getName()
        view.findViewById<TextView>(R.id.my_gift_desc_tv).text = gift.getDescription()
        view.findViewById<TextView>(R.id.my_gift_expire_tv).text =
            TimeFormatter.formatTime(gift.getExpireTimeMillis(), "yyyy.MM.dd")
        if (giftState != 0) {
            // A won gift without its delivery address yet: pick one (MyGiftActivity submits it).
            view.setOnClickListener(if (!gift.isNeedAddress()) null else View.OnClickListener {
                (fragment.activity as? MyGiftActivity)?.setGiftId(gift.getId().toString())
                GoodsAddressManagerActivity.launchForResult(fragment.activity, Express(), MyGiftActivity.REQUEST_CODE_MY_GIFT)
            })
            return
        }
        view.setOnClickListener {
            (fragment.activity as? MyGiftActivity)?.setGiftId(gift.getId().toString())
            GiftDialogBuilder(fragment, (fragment.activity as? PageInfoProvider)?.pageInfo())
                .setTitle(gift.getDescription())
                .setRewardName(gift.getName())
                .setTag(fragment.getString(R.string.my_gift_draw))
                .setGiftId(gift.getId().toString(), refresh)
                .build()
                .show(fragment.childFragmentManager, null)
        }
    }
}
