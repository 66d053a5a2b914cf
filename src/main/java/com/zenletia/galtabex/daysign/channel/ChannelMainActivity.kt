/*
 * Hosts a ChannelMainFragment for one channel, started through launch with channelId and
 * channelName as intent extras. onCreate places the fragment in the shell's fragment_container
 * under TAG and hands it the channelId as an argument. After recreation it reuses the tagged
 * fragment, which onSaveInstanceState stores under TAG. In delayInit the view model's
 * showTitleLiveData drives the title text and the back button finishes the activity. Error and
 * empty pages fall back to the content page, and onStart and onStop report a column page-view
 * event with the channel's title and id.
 */
package com.zenletia.galtabex.daysign.channel

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.shell.R as ShellR
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.channel_fragment_container.*

/**
 * 专业主界面
 */
class ChannelMainActivity : AbsGaltaBexActivity<ChannelMainViewModel>(), PageInfoProvider {
    override fun getContentId(): Int {
        return R.layout.channel_fragment_container
    }

    override fun getTitleStr(): String? {
        return ""
    }

    // Built on the first pageInfo() call, with the page name looked up by this class in
    // PageNameRegistry.
    private val pageInfo: PageInfo by lazy {
        PageInfo().apply { pageName = PageNameRegistry.getPageName(ChannelMainActivity::class.java) }
    }

    // Read from the intent on first use; this is null when the extra is absent.
    private val channelId by lazy {
        intent.getStringExtra("channelId")
    }
    private val channelName by lazy {
        intent.getStringExtra("channelName")
    }

    companion object {
        const val TAG = "ChannelMainActivity"

        fun launch(activity: Activity, channelId: String?, channelName:String?) {

            // TextUtils.isEmpty is true for both null and "", so the activity is never started
            // without a channel id, while channelName may still be null.
            if (TextUtils.isEmpty(channelId)) {
                return
            }
            val bundle = Bundle()
            bundle.putString("channelId", channelId)
            bundle.putString("channelName", channelName)
            AppUtils.startActivityWithBundle(activity, ChannelMainActivity::class.java, bundle)
        }
    }

    private lateinit var contentFragment: ChannelMainFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tagging the fragment with TAG lets getContentFragment find the same instance after
        // recreation.
        supportFragmentManager.beginTransaction().replace(ShellR.id.fragment_container, getContentFragment(savedInstanceState), TAG).commit()
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // The observer follows this activity's lifecycle, and each emitted string replaces the
        // bar_title text.
        viewModel.showTitleLiveData.observe(this, Observer {
            bar_title.text = it
        })
        initBarView()
    }


    override fun getViewModelClazz(): Class<ChannelMainViewModel> {
        return ChannelMainViewModel::class.java
    }

    fun initBarView() {
        bar_back_btn.setFilterClickListener {
            finish()
        }
    }

    // The wrapper returns -1 as its layout id and its initBarView does nothing; the title and back
    // button are set up in delayInit instead.
    override fun createTitleBarWrapper(): BarViewInterface {
        return object : BarViewInterface {
            override fun getBarLayoutId(): Int {
                return -1
            }

            override fun initBarView(view: View) {
            }
        }
    }

    override fun showSelfDialog() {
        showKCLoadingDialog()
    }

    override fun closeSelfDialog() {
        super.closeSelfDialog()
        dismissLoadingDialog()
    }


    // On first entry savedInstanceState is null and a new fragment is made; after recreation the
    // fragment tagged TAG is reused, or a new one if none is found. In both cases the lateinit
    // field is set and the channelId argument is attached.
    private fun getContentFragment(savedInstanceState: Bundle?): Fragment {
        val contentFragment = if (savedInstanceState == null) {
            //首次进入
            ChannelMainFragment()
        } else {
            supportFragmentManager.findFragmentByTag(TAG) as ChannelMainFragment?
                    ?: ChannelMainFragment()
        }
        this.contentFragment = contentFragment
        val args = Bundle()
        args.putString("channelId", channelId)
        contentFragment.arguments = args
        return contentFragment
    }

    // Both error and empty requests ignore their messages and images and show the content page.
    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        showContentPage()
    }

    override fun showEmptyPage(emptyMsgs: ArrayList<String>, imgResId: Int) {
        showContentPage()
    }


    // The isInitialized check avoids touching the lateinit field before getContentFragment has
    // run.
    override fun onSaveInstanceState(outState: Bundle) {
        if (::contentFragment.isInitialized) {
            supportFragmentManager.putFragment(outState, TAG, contentFragment)
        }
        super.onSaveInstanceState(outState)
    }


    override fun onStart() {
        super.onStart()
        // orEmpty turns null extras into "", so the event map never holds null; onStop sends the
        // same keys to close this event.
        EventTracker.onStart(this, AppEvent.columnHomePageView, hashMapOf("title" to channelName.orEmpty(), "columnid" to channelId.orEmpty()));
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.columnHomePageView, hashMapOf("title" to channelName.orEmpty(), "columnid" to channelId.orEmpty()));
    }

    override fun pageInfo(): PageInfo? {
        return pageInfo
    }
}
