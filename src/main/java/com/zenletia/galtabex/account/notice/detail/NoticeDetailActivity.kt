/*
 * Hosts the notice list screen around a NoticeDetailFragment. launch packs the notice type into a
 * Bundle under NOTICE_TYPE_KEY and starts this activity. delayInit picks the title from
 * viewModel.noticeType and adds the fragment once. While the activity is visible, onStart and
 * onStop report the view model's page event to EventTracker.
 */
package com.zenletia.galtabex.account.notice.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.model.PageInfo

class NoticeDetailActivity : AbsGaltaBexActivity<NoticeDetailViewModel>(), PageInfoProvider {

    /**
     * This is lazy, so viewModel is read only on the first pageInfo() call, after the base class
     * has set it up.
     */
    private val pageInfoDelegate by lazy {
        PageInfo().apply {
            this.pageName = viewModel.getPageName()
        }
    }

    companion object {
        const val NOTICE_TYPE_KEY = "KEY_NOTICE_TYPE"

        const val TYPE_SYSTEM = 5

        const val TYPE_PRAISE = 6

        const val TYPE_REPLY = 7

        const val TYPE_EXTRA = 8

        /**
         * The default of -1 matches no TYPE_ constant, so the title falls through to the generic
         * notice_title.
         */
        fun launch(context: Context, type: Int = -1) {
            val bundle = Bundle()
            bundle.putInt(NOTICE_TYPE_KEY, type)
            AppUtils.startActivityWithBundle(context, NoticeDetailActivity::class.java, bundle)
        }
    }


    override fun getViewModelClazz(): Class<NoticeDetailViewModel> {
        return NoticeDetailViewModel::class.java
    }

    override fun getContentId(): Int {
        return R.layout.acty_fragment_layout
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun pageInfo(): PageInfo? {
        return pageInfoDelegate
    }

    override fun createErrorView(listener: View.OnClickListener?, errorMsg: ArrayList<String>, errorImgs: Int): View {
        // The caller's listener is discarded; a retry always re-runs viewModel.loadNotices(), the same call
        // the fragment uses for its first load.
        return super.createErrorView(View.OnClickListener {
            viewModel.loadNotices()
        }, errorMsg, errorImgs)
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        rootViewGroup.findViewById<View>(R.id.title_bar_shadow_view).setViewGone()
        // The content page is shown at once; loading and empty states for the list are drawn by
        // the fragment.
        showContentPage()
        // TYPE_EXTRA and any unknown type get the generic title.
        setNewTitle(when (viewModel.noticeType) {
            TYPE_SYSTEM -> resources.getString(R.string.notice_title_system)
            TYPE_PRAISE -> resources.getString(R.string.notice_title_praise)
            TYPE_REPLY -> resources.getString(R.string.notice_title_reply)
            else -> resources.getString(R.string.notice_title)
        }
        )
        // After a recreation, the fragment manager restores the fragment under its tag. Adding it
        // again then would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.tab_fragment_content, NoticeDetailFragment(), NoticeDetailFragment::class.java.name)
                    .commit()
        }
    }


    override fun onStart() {
        super.onStart()
        // Paired with onStop using the same page event.
        EventTracker.onStart(this, viewModel.getPageEvent())
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, viewModel.getPageEvent())
    }

    /**
     * Any empty-page request is turned into showing content, so the fragment stays visible. The
     * messages and image are ignored.
     */
    override fun showEmptyPage(emptyMsgs: ArrayList<String>, imgResId: Int) {
        showContentPage()
    }
}
