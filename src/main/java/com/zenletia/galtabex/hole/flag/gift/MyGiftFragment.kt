/*
 * Lists the user's gifts for one integer state taken from the fragment arguments. Delayed init
 * attaches the adapter, observes myGiftLiveDate on the view model, then loads that state. Each
 * emission either fills the adapter or shows the empty page. Error-page retry and the adapter's
 * callback both reload through the host activity, which must be a MyGiftActivity or the cast
 * fails.
 */
package com.zenletia.galtabex.hole.flag.gift

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.toPx
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.ui.fragment.createFragmentViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.isBold
import com.zenletia.galtabex.common.text.setSpannableText

class MyGiftFragment : AbsListFragment<MyGiftViewModel>() {
    /**
     * Built on first use in delayInit, after the recycler view exists; its callback casts the host
     * to MyGiftActivity.
     */
    private val listAdapterLazy by lazy { MyGiftListAdapter(getRecyclerView(), this, getGiftState()) { (activity as MyGiftActivity).refreshData() } }
    /**
     * A missing arguments bundle or a missing key yields 0, the state that selects the first empty
     * message.
     */
    private val giftStateLazy by lazy { arguments?.getInt("KEY_MY_GIFT_STATE") ?: 0 }

    override fun createEmptyView(emptyMsgs: ArrayList<String>, imgResId: Int): View {
        return super.createEmptyView(emptyMsgs, imgResId).apply {
            val bank_error_btn = findViewById<TextView>(R.id.bank_error_btn)
            bank_error_btn.isBold()
            bank_error_btn.setSpannableText {
                appendSizeColor(bank_error_btn.context.getColorCompat(R.color.black_222111), bank_error_btn.context.toPx(16f), "立即打卡")
            }
            bank_error_btn.setViewVisibleOrGone()
            // Clicking the empty-page button closes the whole activity rather than reloading.
            bank_error_btn.setOnClickListener {
                requireActivity().finish()
            }

            val bank_error_txt = findViewById<TextView>(R.id.bank_error_txt)
            bank_error_txt.setSpannableText {
                appendSizeColor(bank_error_txt.context.getColorCompat(R.color.gray_6d), bank_error_txt.context.toPx(15f), getEmptyStr())
            }

            findViewById<View>(R.id.bank_error_view).setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))
        }
    }

    override fun createErrorView(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int): View {
        // The listener passed in is ignored, so retry always goes through the activity's
        // refreshData.
        return super.createErrorView(View.OnClickListener { (activity as MyGiftActivity).refreshData() }, errorMsgs, errorImgRes).apply {
            findViewById<View>(R.id.bank_error_view).setBackgroundColor(requireActivity().getColorCompat(R.color.gray_f8))
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        getRecyclerView().adapter = getListAdapter()
        viewModel.myGiftLiveDate.observe(this, Observer {
            // A null emission is skipped; an empty list shows the empty page instead of updating
            // the adapter.
            it?.run {
                if (list.isEmpty()) {
                    showEmptyView()
                } else {
                    getListAdapter().resetBindingDatas(list)
                }
            }
        })
        // Starts the load for this fragment's state; results arrive through the observer above.
        refreshData()

    }

    fun refreshData() {
        viewModel.refreshData(getGiftState())
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // Replaces the default empty page with the state-specific message and the gift icon.
        showEmptyPage(arrayListOf(getEmptyStr()), R.drawable.icon_flag_gift_none)
    }

    override fun createViewModel(): MyGiftViewModel {
        return createFragmentViewModel(MyGiftViewModel::class.java)
    }

    private fun getEmptyStr(): String {
        // State 0 gets the first message, and any other value gets the second.
        return if (getGiftState() == 0) "啊哦，还没有抽奖机会呀\n快去打卡获得抽奖机会吧" else "还没中过奖呢\n坚持打卡获得抽奖机会"
    }

    private fun getGiftState(): Int {
        return giftStateLazy
    }

    private fun getListAdapter(): MyGiftListAdapter {
        return listAdapterLazy
    }
}
