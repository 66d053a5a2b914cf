/*
 * Binds each KcRelatedEntity row of the paged mall list and routes taps on its buy button. It is
 * built with the fragment's RecyclerView and view model, and it asks for the next page through the
 * fragment's loadMoreCallBack. The fragment fills it via resetBindingDatas or setBindingDatas.
 * Each row shows name, intro, image, quota and a two-size price. The buy button's text, color and
 * enabled state depend on the item's state.
 */
package com.zenletia.galtabex.mall.related

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.view.LoginActivity
import com.zenletia.galtabex.common.text.isBold
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.lesson.order.ConfirmOrderExtra
import com.zenletia.galtabex.lesson.order.GoodsDetail
import com.zenletia.galtabex.lesson.order.OrderLessonActivity
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.util.KCPriceUtils

class KcRelatedMallAdapter(val fragment: KcRelatedMallFragment): AbsLoadMoreAdapter<KcRelatedEntity, String, String>(fragment.getRecyclerView(), R.layout.item_related_mall,
    fragment.viewModel, { fragment.loadMoreCallBack() }) {
    // Both colors are resolved once at construction, so the fragment must be attached;
    // requireContext throws otherwise.
    private val normalColor = getColorCompat(fragment.requireContext(), R.color.black_323232)
    private val disabledColor = getColorCompat(fragment.requireContext(), R.color.gray_cc)
    override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: KcRelatedEntity, position: Int) {
        val cacheViewHolder = getDefaultCacheViewHolder(itemHolder)
        // Shadows the data parameter with getItem(position), so the rest of the binding uses the
        // item at that position.
        val data = getItem(position)
        cacheViewHolder.itemView.apply {
            findViewById<TextView>(R.id.tv_name).apply {
                kcText(data.name, true)
            }
            findViewById<TextView>(R.id.tv_desc).apply {
                kcText(data.intro)
            }
            findViewById<ImageView>(R.id.iv).apply {
                loadImage(data.pic, roundCorner = true)
            }
            findViewById<TextView>(R.id.tv_count).apply {
                // For example, quota 5 and unit "件" give "限售5件".
                kcText("限售${data.quota}${data.unit}")
            }
            findViewById<TextView>(R.id.tv_price).apply {
                isBold()
            }
            findViewById<TextView>(R.id.tv_price).apply {
                // The formatted price is drawn at 18 px, followed by " 元/<unit>" at 11 px.
                setSpannableText {
                    appendSizeInPixels(18, KCPriceUtils.formatCent2Yuan(data.price))
                    appendSizeInPixels(11, " 元/${data.unit}")
                }
            }
            findViewById<TextView>(R.id.tv_buy).apply {
                val enabled: Boolean
                // Only state 0 counts as purchasable; any other value shows "已售罄" in the disabled
                // color and disables the button.
                if (data.state == 0) {
                    kcText("立即购买", true)
                    setTextColor(normalColor)
                    enabled = true
                } else {
                    kcText("已售罄", true)
                    setTextColor(disabledColor)
                    enabled = false
                }
                isEnabled = enabled
                // A disabled view does not perform clicks from touch, so this listener acts only
                // on purchasable rows.
                setOnClickListener {
                    // Logged-in users go to order confirmation with a single GoodsDetail for this
                    // item: its id, quantity 1 and its type. Other users are sent to the login
                    // screen instead.
                    if (LoginManager.getInstance().isLoggedIn) {
                        OrderLessonActivity.launch(it.context, ConfirmOrderExtra(null, mutableListOf(GoodsDetail(data.id, 1, lessonType = data.type))))
                    } else {
                        LoginActivity.start(fragment.requireActivity())
                    }
                }
            }
        }
    }
}
