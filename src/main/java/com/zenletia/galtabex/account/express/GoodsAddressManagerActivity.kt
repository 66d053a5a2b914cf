/*
 * Shows an address-management screen that hosts AddressListFragment, watches the view model's
 * address list and builds a bottom add-address button from each list it gets. launch starts the
 * screen for a result, with an optional Express under "extra". Coming back from the address editor
 * with RESULT_OK shows a loading dialog and reloads the list; the list observer then dismisses the
 * dialog. finish always returns the view model's current order address under "order_address".
 * Page-view tracking starts in onStart and stops in onStop.
 */
package com.zenletia.galtabex.account.express

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.ext.onClick
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.galtabex.library.qbank.util.ToastHelper
import com.galtabex.library.base.color.showKCLoadingDialog
import com.zenletia.common.util.ActivityLauncher
import com.galtabex.library.base.ActivityStack
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.order.address.EditAddressActivity
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.tracker.config.AppEvent

class GoodsAddressManagerActivity: AbsVipActivity<GoodsAddressManagerViewModel>(), PageInfoProvider {
    companion object {
        const val REQUEST_CODE_EDIT_ADDRESS = 0xCDAE
        const val REQUEST_CODE_SELECT_ADDRESS = 0xCDAD

        /**
         * Starts from whatever activity is on top of ActivityStack, so the result goes to that
         * activity; if there is none, nothing is launched.
         */
        fun launch(express: Express?, requestCode: Int) {
            ActivityStack.topActivity?.apply {
                val notNull = Bundle()
                notNull.putSerializable("extra", express)
                ActivityLauncher.startForResult(this, GoodsAddressManagerActivity::class.java, notNull, requestCode)
            }
        }
    }

    /**
     * One instance serves both pageInfo() and the add-button click event, so both report the same
     * page.
     */
    val pageInfo = PageInfo("addrManagementPage", "地址管理")

    // Inflated on first use, pinned to the bottom of the parent RelativeLayout
    private val bottomView by lazy {
        // The layout resource must be set before inflate(), and the cast assumes the stub's parent
        // is a RelativeLayout so ALIGN_PARENT_BOTTOM can apply.
        this.bottomViewStub.apply {
            this.setLayoutResource(R.layout.activity_goods_address_bottom_layout)
        }.let {
            it.inflate().apply {
                layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                    this.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
            }
        }
    }

    override fun getViewModelClazz(): Class<GoodsAddressManagerViewModel> {
        return GoodsAddressManagerViewModel::class.java
    }

    override fun createAppBarWrapper(): BarViewInterface? {
        return object : BarViewInterface {
            override fun getLayoutId(): Int {
                return R.layout.page_contract_header_layout
            }

            override fun bindView(`view`: View) {
                (view.findViewById(R.id.page_header_title_tv) as TextView).text = this@GoodsAddressManagerActivity.getTitleStr()
            }

        }
    }

    override fun pageInfo(): PageInfo? = pageInfo

    /**
     * Every way of closing the screen, back press included, comes through here, so the caller
     * always gets RESULT_OK with the current order address, even if nothing changed.
     */
    override fun finish() {
        val result = Intent()
        val data = Bundle()
        data.putSerializable("order_address", viewModel.getOrderAddress())
        result.putExtras(data)
        this.setResult(Activity.RESULT_OK, result)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the editor trigger a reload; the dialog shown here is closed by the
        // list observer in delayInit.
        if (requestCode == REQUEST_CODE_EDIT_ADDRESS && resultCode == Activity.RESULT_OK) {
            showKCLoadingDialog(R.string.request_net_loading)
            viewModel.loadAddressList()
        }
    }

    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this, AppEvent.addrManagementPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.addrManagementPageView)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(R.id.common_container_fl, AddressListFragment()).commit()
        // ToastHelper.dismiss runs on every emission, null included, so the loading dialog closes
        // even when no list arrives.
        viewModel.getAddressListData().observe(this, Observer<GoodsAddressListEntity> {
            ToastHelper.dismiss(this)
            it?.apply {
                initBottomView(it)
            }

        })
    }

    /**
     * Runs on each emission, so the button's state, text and click listener are rebuilt from the
     * latest list. With isAddAddress false and 10 entries, the button is disabled and reads
     * "收货地址最多保存10条".
     */
    private fun initBottomView(entity: GoodsAddressListEntity) {
        bottomView.apply {
            val tvAdd = this.findViewById<TextView>(R.id.goodsAddressAddTv)
            tvAdd.isEnabled = entity.isAddAddress
            tvAdd.text = when {
                entity.isAddAddress -> "+ 新建收货地址"
                else -> "收货地址最多保存${entity.list.size}条"
            }
            tvAdd.onClick {
                // The editor's result comes back through onActivityResult under
                // REQUEST_CODE_EDIT_ADDRESS, which reloads the list.
                EditAddressActivity.start(this@GoodsAddressManagerActivity, requestCode = REQUEST_CODE_EDIT_ADDRESS, provinceId = viewModel.getProvinceId())
                EventTracker.trackEvent(pageInfo, AppEvent.addAddressBtnClick)
            }
        }
    }

    override fun showEmptyPage(
        emptyMsgs: ArrayList<String>,
        imgResId: Int
    ) {
        // An empty list still shows the content page, so the fragment and the add button stay
        // visible.
        showContentPage()
    }

    override fun showErrorPage(
        listener: View.OnClickListener?,
        errorMsgs: ArrayList<String>,
        errorImgRes: Int
    ) {
        // The listener passed in is replaced: retry calls retryLoad() and then reloads the list.
        super.showErrorPage(View.OnClickListener {
            this@GoodsAddressManagerActivity.retryLoad()
            viewModel.loadAddressList()
        }, errorMsgs, errorImgRes)
    }

    override fun getTitleStr(): String? = "地址管理"

    override fun getContentId() = R.layout.common_frame_layout
}
