/*
 * Hosts ExpressManagerFragment in a fragment container and reports this page's views to
 * EventTracker. The fragment is added only on a fresh start, and activity results are forwarded to
 * whichever fragment is in the container. On an error, the retry button asks
 * ExpressManagerViewModel to reload the list. The base empty page is replaced by the content page.
 * The launch function builds the starting Intent, with the parent-list flag and an optional order
 * id as extras.
 */
package com.zenletia.galtabex.account.express

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo

class ExpressManagerActivity : AbsVipActivity<ExpressManagerViewModel>(), PageInfoProvider {

    override fun getViewModelClazz(): Class<ExpressManagerViewModel> {
        return ExpressManagerViewModel::class.java
    }

    override fun getTitleStr(): String? {
        return "我的快递"
    }

    override fun getContentId(): Int {
        return R.layout.acty_fragment_layout
    }

    /**
     * This instance is created with the activity, so after recreation it may not be the fragment
     * actually attached; onActivityResult checks the container first.
     */
    val expressManagerFragment = ExpressManagerFragment()

    override fun createAppBarWrapper(): BarViewInterface? {
        return object : BarViewInterface {
            override fun initBarView(view: View) {
                view.findViewById<TextView>(R.id.page_header_title_tv).text = this@ExpressManagerActivity.getTitleStr()
            }

            override fun getBarLayoutId(): Int {
                return R.layout.page_contract_header_layout
            }

        }
    }

    /**
     * The error messages and image are passed unchanged to the base error view.
     */
    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>,
                                 errorImgRes: Int): View {
        // The listener passed in is ignored; the retry button always reloads the list.
        return super.createErrorView(View.OnClickListener { viewModel.getUserExpressLst(true) }, errorMsgs, errorImgRes)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.tab_fragment_content, expressManagerFragment, expressManagerFragment.getTag()).commit()
        }
    }

    /**
     * The base empty page is never shown here, and emptyMsgs and imgResId are ignored.
     */
    override fun showEmptyPage(emptyMsgs: ArrayList<String>, imgResId: Int) {
        showContentPage()
    }

    /**
     * Results go to the fragment found in the container, falling back to the field instance if
     * none is attached yet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentById(R.id.tab_fragment_content) ?: expressManagerFragment)
            .onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        EventTracker.onStart(this, AppEvent.myExpressPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.myExpressPageView)
    }

    /**
     * Built lazily on the first pageInfo() call, with the page name looked up from the runtime
     * class.
     */
    private val pageInfo by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(this@ExpressManagerActivity.javaClass) }
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }

    companion object {
        const val EXTRA_SHOW_PARENT_LIST = "express_is_show_parent_list"

        /**
         * showParentList is always written, false by default, while order_id is added only when
         * non-null, so any reader must handle its absence.
         */
        fun launch(context: Context, showParentList: Boolean = false, orderId: String? = null) {
            val intent = Intent(context, ExpressManagerActivity::class.java)
            intent.putExtra(EXTRA_SHOW_PARENT_LIST, showParentList)
            if (orderId != null) {
                intent.putExtra("order_id", orderId)
            }

            context.startActivity(intent)
        }
    }
}
