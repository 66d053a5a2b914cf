/*
 * Shows one order. start puts the order id and cold data into the intent and launches from the
 * current activity. delayInit subscribes to the view model's order detail LiveData and then asks
 * it to load by id. Each non-null order fills the goods list through MyOrderAdapter and the bottom
 * bar through OrderButtonBuilder, then the content page is shown.
 */
package com.zenletia.galtabex.order.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.order.ui.adapter.MyOrderAdapter
import com.zenletia.galtabex.order.view.OrderButtonBuilder
import com.zenletia.galtabex.order.vm.MyOrderViewModel
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.activity_order_detail_layout.*
import java.util.Stack

/**
 * Des: 订单详情页面 (the order's goods and its buttons, loaded through MyOrderViewModel)
 **/
class OrderDetailActivity : AbsGaltaBexActivity<MyOrderViewModel>(), PageInfoProvider {
    private val pageInfo by lazy {
        PageInfo().apply { pageName = PageNameRegistry.getPageName(OrderDetailActivity::class.java) }
    }
    /**
     * One stack lives as long as the activity and goes to setGoodsItem with every order update.
     */
    private val trashStack = Stack<View>()

    companion object {
        fun start(orderId: String, coldData: String? = null) {
            // If there is no current activity, nothing starts.
            ActivityHolder.currentActivity()?.let {
                it.startActivity(Intent(it, OrderDetailActivity::class.java)
                    .putExtra("order_id", orderId).putExtra("data", coldData))
            }
        }
    }

    override fun getTitleStr(): String? = ""

    override fun getViewModelClazz(): Class<MyOrderViewModel> = MyOrderViewModel::class.java

    override fun getContentId(): Int = R.layout.activity_order_detail_layout

    override fun pageInfo(): PageInfo? = pageInfo

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        viewModel.orderDetailLiveData.observe(this, Observer { order ->
            order ?: return@Observer
            MyOrderAdapter.setGoodsItem(order, order_detail_goods_ll, trashStack, true, false)
            OrderButtonBuilder(order, ll_bottom) {}.addBottomButton()
            showContentPage()
        })
        // A missing id is sent as an empty string rather than null.
        viewModel.getOrderDetailById(intent.getStringExtra("order_id") ?: "")
    }
}
