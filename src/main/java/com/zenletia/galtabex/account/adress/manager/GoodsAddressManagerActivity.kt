/*
 * Hosts an address list fragment and adds a bottom "add address" bar whose state follows the view
 * model's address list. delayInit puts GoodsAddressManagerListFragment into the shared container
 * and observes addressListLiveData. Each emission hides the loading dialog and re-renders the
 * bottom bar. The bar's button opens EditAddressActivity; when it returns, RESULT_OK reloads the
 * list and RESULT_CODE_SELECT_ADDRESS stores the chosen Express and closes. Every call to finish
 * reports viewModel.returnExpress to the caller under "order_address" with RESULT_OK.
 */
package com.zenletia.galtabex.account.adress.manager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.adress.EditAddressActivity
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo

class GoodsAddressManagerActivity : AbsVipActivity<GoodsAddressManagerViewModel>(), PageInfoProvider {

    /**
     * Custom header bar whose title reuses getTitleStr, so the bar and the page title stay in
     * sync.
     */
    override fun createAppBarWrapper(): BarViewInterface? {
        return object : BarViewInterface {
            override fun getBarLayoutId(): Int = R.layout.page_contract_header_layout

            override fun initBarView(barView: View) {
                barView.findViewById<TextView>(R.id.page_header_title_tv).text = getTitleStr()
                barView.findViewById<RelativeLayout>(R.id.rl_bg).setBackgroundColor(getColorCompat(this@GoodsAddressManagerActivity, R.color.gray_f8))
            }
        }
    }

    override fun getContentId(): Int = R.layout.common_frame_layout
    override fun getTitleStr(): String? = "地址管理"

    /**
     * Page identity passed to EventTracker when the add button is clicked, and returned by
     * pageInfo.
     */
    val pageInfo = PageInfo("addrManagementPage",
            "地址管理")


    /**
     * A ViewStub can be inflated only once, so the lazy delegate lets renderBottomView run on
     * every list emission without inflating again. The cast assumes the stub's parent is a
     * RelativeLayout and throws otherwise; ALIGN_PARENT_BOTTOM pins the bar to the bottom edge.
     */
    private val bottomViewLazy: View by lazy {
        getBottomViewStub(this).setLayoutResource(R.layout.activity_goods_address_bottom_layout)
        val bottomView = getBottomViewStub(this).inflate()
        bottomView.layoutParams = (bottomView.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        bottomView
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // replace clears whatever the container held, so it ends up holding just this fragment.
        supportFragmentManager.beginTransaction()
                .replace(com.galtabex.shell.R.id.common_container_fl, GoodsAddressManagerListFragment())
                .commit()
        // Tied to the activity lifecycle; a null entity still dismisses the dialog but leaves the
        // bottom bar unchanged.
        viewModel.addressListLiveData.observe(this, Observer<GoodsAddressListEntity> { entity ->
            dismissLoadingDialog()
            entity?.let { renderAddressList(this, it) }
        })
    }

    /**
     * The result must be set before super.finish or the caller would not receive it; returnExpress
     * may still be null if nothing was selected.
     */
    override fun finish() {
        Intent().also {
            val bundle = Bundle()
            bundle.putSerializable("order_address", viewModel.returnExpress)
            it.putExtras(bundle)
            setResult(Activity.RESULT_OK, it)
        }
        super.finish()
    }

    override fun getViewModelClazz(): Class<GoodsAddressManagerViewModel> = GoodsAddressManagerViewModel::class.java

    companion object {
        private fun getBottomViewStub(activity: GoodsAddressManagerActivity): ViewStub {
            return activity.getMongoliaViewStub()
        }

        /**
         * Both values fit in 16 bits, which fragment-started requests require.
         */
        const val REQUEST_CODE_LIST = 0xCDAD
        const val REQUEST_CODE_EDIT_ADDRESS = 0xCDAE

        private fun showLoading(activity: GoodsAddressManagerActivity) {
            activity.showLoadingPage()
        }

        const val KEY_CALL_BACK = "KEY_CALL_BACK"
        const val KEY_SOURCE = "KEY_SOURCE"
        const val MODE_SELECT = 1
        const val MODE_MANAGE = 2

        /**
         * Result code that onActivityResult treats as "an address was picked in the editor, return
         * it and close".
         */
        const val RESULT_CODE_SELECT_ADDRESS = 99976

        private fun renderAddressList(activity: GoodsAddressManagerActivity, entity: GoodsAddressListEntity) {
            activity.renderBottomView(entity)
        }

        /**
         * A null activity makes this a no-op; express travels under "extra" and source under
         * KEY_SOURCE, defaulting to -1.
         */
        fun launchForResult(activity: Activity?, express: Express?, requestCode: Int, source: Int = -1) {
            activity?.let {
                val bundle = Bundle()
                bundle.putSerializable("extra", express)
                bundle.putInt(KEY_SOURCE, source)
                AppUtils.startActivityForResultWithBundle(it, GoodsAddressManagerActivity::class.java, bundle, requestCode)
            }
        }

        /**
         * The intent is built from ActivityHolder.currentActivity(), but the fragment starts it,
         * so the result arrives in the fragment's onActivityResult.
         */
        fun launchFromFragment(fragment: Fragment?, express: Express?, requestCode: Int, source: Int = -1) {
            fragment?.let {
                val intent = Intent(ActivityHolder.currentActivity(), GoodsAddressManagerActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("extra", express)
                bundle.putInt(KEY_SOURCE, source)
                intent.putExtras(bundle)
                fragment.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Sends an empty Express together with the callback string and passes -1 as the request
         * code.
         */
        fun openWithCallBack(activity: Activity?, callBack: String) {
            activity?.let {
                val bundle =Bundle()
                bundle.putSerializable("extra", Express())
                bundle.putString(KEY_CALL_BACK, callBack)
                AppUtils.startActivityForResultWithBundle(it, GoodsAddressManagerActivity::class.java, bundle, -1)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only edit-address results are handled; any other request code is left to super.
        when (requestCode) {
            REQUEST_CODE_EDIT_ADDRESS -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The dialog stays up until the observer in delayInit receives the
                        // reloaded list.
                        showKCLoadingDialog(R.string.request_net_loading)
                        viewModel.getAddressList()
                    }
                    RESULT_CODE_SELECT_ADDRESS -> {
                        if (data == null) {
                            return
                        }
                        val bundle = data.extras
                        bundle?.let {
                            // A missing or non-Express value leaves the activity open and
                            // returnExpress untouched.
                            val express = it.getSerializable("order_address")
                            if (express != null && express is Express) {
                                viewModel.returnExpress = express
                                finish()
                            }
                        }
                    }
                }
            }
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

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    /**
     * An empty list never shows the empty page; the content page is shown instead, so the bottom
     * add button stays reachable, and the messages and image are ignored.
     */
    override fun showEmptyPage(emptyMsgs: ArrayList<String>, imgResId: Int) {
        showContentPage()
    }

    /**
     * The caller's listener is discarded; retry shows the loading page and refetches, and the
     * observer then renders the result.
     */
    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        super.showErrorPage(View.OnClickListener { showLoading(this@GoodsAddressManagerActivity)
            viewModel.getAddressList() }, errorMsgs, errorImgRes)
    }

    private fun getBottomView(): View {
        return bottomViewLazy
    }

    /**
     * isAddAddress decides both the enabled state and the label; when it is false the label embeds
     * the list size, e.g. a list of 20 addresses yields a limit message containing 20.
     */
    private fun renderBottomView(entity: GoodsAddressListEntity) {
        val bottomView = getBottomView()
        val addAddressTv = bottomView.findViewById<TextView>(R.id.goodsAddressAddTv)
        addAddressTv.isEnabled = entity.isAddAddress
        addAddressTv.kcText(if (entity.isAddAddress) "+ 新建收货地址" else "收货地址最多保存${entity.list.size}条", true)
        addAddressTv.setFilterClickListener {
            // null as the address argument makes the editor create a new entry; canChange and the
            // source come from the view model.
            val canChange = viewModel.isSetDefaultAddress()
            EditAddressActivity.startForResult(this, null, REQUEST_CODE_EDIT_ADDRESS, null, null, viewModel.getFromSource(), canChange)
            EventTracker.trackEvent(pageInfo, AppEvent.addAddressBtnClick)
        }
    }
}
