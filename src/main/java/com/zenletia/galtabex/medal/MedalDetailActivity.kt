/*
 * Shows the detail screen for a single medal and lets the user wear it or take it off. launch
 * packs a MedalItem into a Bundle and starts this screen from the current activity. delayInit
 * wires the back icon, then observes two view-model LiveData before requesting the detail. A
 * loaded detail rebinds the whole screen, while a wear result only refreshes the button and shows
 * a toast. onStart, onStop and wear clicks send tracking events built from the view model's medal
 * item.
 */
package com.zenletia.galtabex.medal

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.showSuccess
import com.galtabex.library.base.kc.ui.AbsVipActivity
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo

class MedalDetailActivity : AbsVipActivity<MedalViewModel>(), PageInfoProvider {

    /**
     * Supplied by createTitleBarWrapper: it reports -1 as its bar layout id and leaves the view
     * passed to initBarView untouched.
     */
    private class TitleBarWrapper : BarViewInterface {
        override fun getBarLayoutId(): Int {
            return -1
        }

        override fun initBarView(view: View) {
        }
    }

    /**
     * Lazy, so the page name is looked up from the runtime class on first use, and pageInfo() and
     * trackWearClick then share the same PageInfo.
     */
    private val pageInfo by lazy {
        PageInfo(PageNameRegistry.getPageName(javaClass))
    }

    /**
     * The value it receives is the new wear status as a numeric string. It changes the detail
     * entity already held in medalDetailLiveData in place and does not post a new value, so
     * bindMedalView does not run again and only the button is refreshed, with a toast. For
     * example, "1" gives the label "取消佩戴" and the toast "佩戴成功".
     */
    private class MedalStateObserver(private val viewModel: MedalViewModel, private val activity: MedalDetailActivity) : Observer<String> {
        override fun onChanged(wearStatus: String?) {
            if (wearStatus.isNullOrEmpty())
                return
            // If no detail has loaded yet, the result is dropped.
            viewModel.medalDetailLiveData.value?.let {
                it.wearStatus = wearStatus.toInt()
                activity.updateWearButton(it, true)
            }
        }
    }

    companion object {
        /**
         * The item is stored as a Serializable under the key "extra", and the current activity
         * from ActivityHolder is used to start this screen.
         */
        fun launch(medalItem: MedalItem) {
            val activity = ActivityHolder.currentActivity()
            val bundle =  Bundle()
            bundle.putSerializable("extra", medalItem)
            AppUtils.startActivityWithBundle(activity, MedalDetailActivity::class.java, bundle)
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        findViewById<ImageView>(R.id.medal_detail_back_iv).setFilterClickListener {
            finish()
        }
        // Each non-null detail rebinds every view, including the button.
        viewModel.medalDetailLiveData.observe(this, Observer {
            it?.let { bindMedalView(it) }
        })
        viewModel.wearMedalResultLiveData.observe(this, MedalStateObserver(viewModel, this))
        // The fetch is the last step, after both observers are attached.
        viewModel.getMedalDetailInfo()
    }

    override fun createTitleBarWrapper(): BarViewInterface = TitleBarWrapper()

    override fun createAppBarWrapper(): BarViewInterface? = null

    override fun getViewModelClazz() = MedalViewModel::class.java

    override fun getContentId() = R.layout.activity_medal_detail_layout

    override fun getTitleStr(): String? = "我的勋章"

    /**
     * The listener passed in is ignored. Retry instead shows the loading page and fetches the
     * detail again.
     */
    override fun showErrorPage(listener: View.OnClickListener?, errorMsgs: ArrayList<String>, errorImgRes: Int) {
        super.showErrorPage(View.OnClickListener {
            showLoadingPage()
            viewModel.getMedalDetailInfo()
        }, errorMsgs, errorImgRes)
    }

    override fun showSelfDialog() {
        showKCLoadingDialog()
    }

    override fun closeSelfDialog() {
        dismissLoadingDialog()
    }


    override fun pageInfo(): PageInfo? = pageInfo

    override fun onStart() {
        super.onStart()
        // The state is "0" when the medal item's count is above zero. It is "1" when the count is
        // zero or when the item or its count is null. For example, count 3 gives "0".
        val id = if ((viewModel.medalItem?.count ?: 0) > 0) "0" else "1"
        EventTracker.onStart(this, AppEvent.medalDetailPageView, createMedalTrackerMap(id))
    }

    override fun onStop() {
        super.onStop()
        // Uses the same rule as onStart, so both page-view events carry matching parameters unless
        // the count changed in between.
        val id = if ((viewModel.medalItem?.count ?: 0) > 0) "0" else "1"
        EventTracker.onStop(this, AppEvent.medalDetailPageView, createMedalTrackerMap(id))
    }

    /**
     * The count and name are passed as null when the view model holds no medal item.
     */
    private fun createMedalTrackerMap(state: String): HashMap<String, String> {
        return TrackParams.buildParams(medalId = viewModel.getMedalId(),
                count = viewModel.medalItem?.count?.toString(),
                medalName = viewModel.medalItem?.medalName?.toString(),
                state = state)
    }

    /**
     * When the medal is not obtained (status 2), the screen gets the black close icon, enabled
     * texts, a hidden light image and the light gradient. Otherwise it gets the white icon,
     * disabled texts, the light image and the dark gradient.
     */
    private fun bindMedalView(medalDetailEntity: MedalDetailEntity) {
        findViewById<ImageView>(R.id.medal_detail_back_iv).setImageResource(if (isNotObtained(medalDetailEntity)) R.drawable.ic_medal_close_black else R.drawable.ic_medal_close_white)
        findViewById<ImageView>(R.id.medal_detail_pic_iv).apply {
            loadImage(medalDetailEntity.medalPicUrl)
        }
        findViewById<TextView>(R.id.medal_detail_name_tv).apply {
            text = medalDetailEntity.medalName
            isEnabled = isNotObtained(medalDetailEntity)
        }
        findViewById<TextView>(R.id.medal_detail_count_tv).apply {
            text = "x${medalDetailEntity.count}"
            isEnabled = isNotObtained(medalDetailEntity)
        }
        findViewById<TextView>(R.id.medal_detail_desc_tv).apply {
            text = medalDetailEntity.desc
            isEnabled = isNotObtained(medalDetailEntity)
        }
        updateWearButton(medalDetailEntity)
        findViewById<ImageView>(R.id.medal_detail_light_iv).setViewVisibleOrGone(!isNotObtained(medalDetailEntity))
        findViewById<ConstraintLayout>(R.id.medal_detail_bg_cl).apply {
            background = buildBackground(medalDetailEntity)
        }
    }

    private fun buildBackground(medalDetailEntity: MedalDetailEntity) = if (isNotObtained(medalDetailEntity)) {
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#EEEEEE"), Color.parseColor("#FFFFFF")))
    } else {
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#323232"), Color.parseColor("#30343B")))
    }

    /**
     * Only status 2 counts as not obtained. Every other value, including unknown ones, is treated
     * as obtained.
     */
    private fun isNotObtained(medalDetailEntity: MedalDetailEntity): Boolean = (medalDetailEntity.wearStatus == 2)

    /**
     * The button is enabled unless the status is 2. Status 0 shows "立即佩戴", and a click requests
     * "1". Status 1 shows "取消佩戴", and a click requests "0". showToast is true only from
     * MedalStateObserver, so the toast describes the change just applied. For example, a new
     * status 0 means taking the medal off succeeded.
     */
    private fun updateWearButton(medalItem: MedalDetailEntity, showToast: Boolean = false) {
        findViewById<TextView>(R.id.medal_detail_btn_tv).apply {
            isEnabled = !isNotObtained(medalItem)
            // 0: not worn, 1: worn, 2: not obtained
            when (medalItem.wearStatus) {
                0 -> {
                    if (showToast) {
                        showSuccess("取消佩戴成功")
                    }
                    kcText("立即佩戴", true)
                    setFilterClickListener {
                        trackWearClick(medalItem)
                        viewModel.wearMedal("1")
                    }
                }
                1 -> {
                    if (showToast) {
                        showSuccess("佩戴成功")
                    }
                    kcText("取消佩戴", true)
                    setFilterClickListener {
                        trackWearClick(medalItem)
                        viewModel.wearMedal("0")
                    }
                }
                2 -> {
                    kcText("还未获得", true)
                }
            }
        }
    }

    private fun trackWearClick(medalItem: MedalDetailEntity) {
        // The state sent here is the wear status before the change, not the count-based "0"/"1"
        // used for page views. For example, tapping wear while the status is 0 sends state "0".
        EventTracker.trackEvent(pageInfo(), AppEvent.wearMedalBtnClick, createMedalTrackerMap(medalItem.wearStatus.toString()))
    }

}
