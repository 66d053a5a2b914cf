/*
 * Base screen for a pull-to-refresh, load-more list of sign-in log entries; subclasses supply the
 * view model. After delayed init it sets the title and starts the first refresh. The empty and
 * error pages are replaced with fixed texts.
 */
package com.zenletia.galtabex.challenge

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreActivity
import com.zenletia.galtabex.R
import com.zenletia.galtabex.challenge.activitydata.StudyDataAllSignLogAdapter
import com.zenletia.galtabex.daysign.bean.DaySignListBean
import com.zenletia.galtabex.tracker.PageInfoProvider

abstract class AbsAllSignListActivity<V : LoadMoreViewModel> : AbsPullLoadMoreActivity<DaySignListBean, String, String, V>(), PageInfoProvider {
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        setNewTitle(getTitleStr())
        // Starts the first load here, because nothing else triggers it on entry.
        pullRefreshCallBack()
    }

    override fun onDestroy() {
        (getRecyclerAdapter() as? StudyDataAllSignLogAdapter<*, *>)?.run {
            // Lets the adapter drop its pending messages before the activity is torn down.
            removeAllMessage()
        }
        super.onDestroy()
    }

    override fun showEmptyPage(emptyMsgs: ArrayList<String>, imgResId: Int) {
        // Ignores the passed messages and image and always shows its own empty text and picture.
        super.showEmptyPage(arrayListOf("打卡记录为空"), R.drawable.img_offlinedownload_nocourse)
        // The safe call skips this step if the layout has no such button.
        rootViewGroup.findViewById<TextView>(R.id.bank_error_btn)?.run {
            text = "快去打卡吧"
            setViewVisible(this)
        }
    }

    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        // Discards the caller's listener; retry always shows the loading page and refreshes again.
        super.showErrorPage(View.OnClickListener {
            showLoadingPage()
            pullRefreshCallBack()
        }, errorMsgs, errorImgRes)
    }

    override fun getTitleStr(): String? {
        return "打卡日志"
    }

    override fun showSelfDialog() {
        showKCLoadingDialog(R.string.dialog_loading_message)
    }

    override fun getDefaultFooterData(): String {
        return "您已到达虫洞尽头"
    }
}
