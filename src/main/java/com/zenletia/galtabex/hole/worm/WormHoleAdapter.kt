/*
 * Binds a paged list of recommendation cards under one header built from a WormHoleIndexEntity.
 * The header has three parts: the check-in section (prize broadcast, day strip, check-in or share
 * button), the user's challenge list and the ad list. Cards are grouped by comparing each card's
 * extraInfo and recommendId with its neighbours. The first card of a group shows the date label,
 * and each card's place in its group picks its background level. The day strip's measured width is
 * cached in dailyListWidth and reused on later header binds. Every click sends a tracker event
 * with the host activity's pageInfo, then opens a target with PushDispatcher or starts an
 * activity.
 */
package com.zenletia.galtabex.hole.worm

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.common.ToastHelper
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.view.LoginActivity
import com.zenletia.galtabex.common.text.isBold
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.common.ui.RoundImageView
import com.zenletia.galtabex.common.ui.TextViewWithFont
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.daysign.DaySignShareDialog
import com.zenletia.galtabex.hole.entity.Ad
import com.zenletia.galtabex.hole.entity.Daily
import com.zenletia.galtabex.hole.entity.DailyInfo
import com.zenletia.galtabex.hole.entity.FlagInfo
import com.zenletia.galtabex.hole.entity.HoleRecommendCardEntity
import com.zenletia.galtabex.hole.entity.MyChallenge
import com.zenletia.galtabex.hole.entity.WormHoleIndexEntity
import com.zenletia.galtabex.hole.flag.HoleFlagRuleActivity
import com.zenletia.galtabex.hole.flag.VerticalScrollTextView
import com.zenletia.galtabex.hole.flag.dialog.GiftDialogBuilder
import com.zenletia.galtabex.hole.flag.gift.MyGiftActivity
import com.zenletia.galtabex.login.LoginManager
import com.zenletia.galtabex.main.view.MainActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import java.text.DecimalFormat

/**
 * The fragment's viewModel is the base adapter's data source, and its loadMoreCallBack runs when
 * more cards are requested; the fragment must be hosted by MainActivity for pageInfo to resolve.
 */
class WormHoleAdapter(val fragment: WormHoleFragment, recyclerView: RecyclerView) : AbsLoadMoreAdapter<HoleRecommendCardEntity, WormHoleIndexEntity, String>(
        recyclerView, R.layout.fragment_worm_hole_card_layout, fragment.viewModel, { fragment.loadMoreCallBack() }
) {

    // Pixel width of the rl_flag_days strip, where 0 means not yet measured; once set it is never
    // reset, so later header binds skip the layout listener.
    var dailyListWidth = 0

    // Recomputed on each access: requireActivity throws if the fragment is detached, and the cast
    // throws if the host is not MainActivity.
    private val pageInfo: PageInfo
        get() = (fragment.requireActivity() as MainActivity).pageInfo()


    // The day strip divides its width among the days, so a real width is needed first; without a
    // cached value, binding waits for the header's first layout pass.
    private fun bindFlagDaysWidth(dailyInfo: DailyInfo, view: View) {
        if (dailyListWidth > 0) {
            bindFlagsRv(dailyInfo, view, dailyListWidth)
        } else {
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                private var isOpen = false
                override fun onGlobalLayout() {
                    // A global-layout callback fires on every layout pass. This flag binds only on
                    // the first call, and the listener is removed after it.
                    if (isOpen) {
                        return
                    }
                    isOpen = true
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The measured width is stored so the next header bind goes straight to
                    // bindFlagsRv; if it measures 0, the next bind waits for layout again.
                    dailyListWidth = view.findViewById<RecyclerView>(R.id.rl_flag_days).width
                    bindFlagsRv(dailyInfo, view, dailyListWidth)
                }
            })
        }
    }

    // The list shows only for a logged-in user with at least one challenge, but a non-null list is
    // still bound while hidden; each header bind creates a new layout manager and adapter.
    private fun bindChallengeRv(entity: WormHoleIndexEntity, view: View) {
        val myChallengeList = entity.myChallenge
        val recyclerView = view.findViewById<RecyclerView>(R.id.worm_hole_challenge_rv)
        recyclerView.setViewVisibleOrGone(hasLogin() && !myChallengeList.isNullOrEmpty())
        if (myChallengeList != null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            val challengeAdapter = SimpleRecyclerViewAdapter<MyChallenge>(recyclerView,
                    R.layout.fragment_worm_hole_header_item_layout) { _, itemView, data, _ ->
                val coverIv = itemView.findViewById<RoundImageView>(R.id.worm_hole_challenge_item_cover_iv)
                coverIv.loadImage(data.cover)

                val showGroup = itemView.findViewById<Group>(R.id.worm_hole_challenge_item_group)
                setViewVisible(showGroup)

                val bgView = itemView.findViewById<View>(R.id.worm_hole_challenge_item_bg_view)
                // Finished challenges get the green bottom background and unfinished ones the red
                // one.
                val bgViewRes = if (data.isFinish) R.drawable.bg_11dd5d_r7dp_bottom else R.drawable.bg_ff4c4c_r7dp_bottom
                bgView.setBackgroundResource(bgViewRes)

                val tipViewTv = itemView.findViewById<TextView>(R.id.worm_hole_challenge_item_tip_tv)
                val tipFinish = if (data.isFinish) "今日目标已完成" else "今日目标未完成"
                tipViewTv.text = "$tipFinish  •  ${data.dayCountContent}"

                itemView.setFilterClickListener {
                    // The tracker reports "0" for a finished challenge and "1" for an unfinished
                    // one.
                    val finishStatus = if (data.isFinish) "0" else "1"
                    tracker(AppEvent.activityClick, TrackParams.buildParams(
                            resourceId = data.activityId.toString(),
                            extra = finishStatus)
                    )

                    PushDispatcher.pushFromJson(data.jumpUrl, PushDelegate(activity = fragment.requireActivity()))
                }
            }
            recyclerView.adapter = challengeAdapter
            challengeAdapter.resetBindingDatas(myChallengeList as MutableList<MyChallenge>)
        }
    }

    // If defaultInfo is set but dailyInfo is null, the method returns before the challenge and ad
    // lists are bound; if defaultInfo is null, only the check-in section is skipped.
    override fun onBindHeaderEvent(headerHolder: CacheViewHolder, headerView: View, data: WormHoleIndexEntity, position: Int) {
        super.onBindHeaderEvent(headerHolder, headerView, data, position)


        if (data.defaultInfo != null) {
            data.dailyInfo?.run {
                bindFlagHeader(this, headerView)
            } ?: return
        }
        bindChallengeRv(data, headerView)
        bindAdRv(data, headerView)
    }

    private fun bindFlagHeader(dailyInfo: DailyInfo, view: View) {
        if (dailyInfo.broadcastList.isNotEmpty()) {
            view.findViewById<VerticalScrollTextView>(R.id.tv_prize_broadcast).setViewVisibleOrGone()
            view.findViewById<VerticalScrollTextView>(R.id.tv_prize_broadcast).setDataSource(dailyInfo.broadcastList)
            view.findViewById<VerticalScrollTextView>(R.id.tv_prize_broadcast).start()
        } else {
            // With no broadcast entries, scrolling stops but the view's visibility is left as it
            // was.
            view.findViewById<VerticalScrollTextView>(R.id.tv_prize_broadcast).stop()
        }

        // Depending on whether the width is cached, the day strip may bind now or only after
        // layout.
        bindFlagDaysWidth(dailyInfo, view)
        view.findViewById<TextView>(R.id.tv_flag_days).isBold()
        view.findViewById<TextView>(R.id.tv_flag_days).setSpannableText {
            // Example: consecutiveDays = 5 gives "连续打卡 " at 18px, "5" at 27px in the number font,
            // then " 天，大奖领走别断签" at 18px; zero days shows the single fallback line.
            if (dailyInfo.consecutiveDays > 0) {
                appendSizeInPixels(18, "连续打卡 ")
                val font = ResourcesCompat.getFont(view.context, R.font.after_class_num_font)
                // ResourcesCompat.getFont can return null, so the count falls back to plain 27px
                // text.
                if (font != null) {
                    appendSizeStyled("${dailyInfo.consecutiveDays}", 27, font)
                } else {
                    appendSizeInPixels(27, "${dailyInfo.consecutiveDays}")
                }
                appendSizeInPixels(18, " 天，大奖领走别断签")

            } else {
                appendSizeInPixels(18, "打卡不断签，福利喜相连")
            }
        }
        view.findViewById<View>(R.id.view_redHit).setViewVisibleOrGone(dailyInfo.unclaimedReward)
        // After today's check-in the button becomes share; before it, it checks in.
        view.findViewById<TextView>(R.id.tv_toFlag).kcText(if (dailyInfo.todayCheckin) "分  享" else "打  卡", true)
        view.findViewById<TextView>(R.id.tv_toFlag).setOnClickListener { clickView ->
            if (hasLogin().not()) {
                LoginActivity.start(fragment.requireActivity())
                return@setOnClickListener
            }

            if (dailyInfo.todayCheckin) {
                DaySignShareDialog(fragment.requireActivity(), dailyInfo.sharePicUrl, dailyInfo.consecutiveDays, dailyInfo.cumulativeDays, pageInfo).show()
                tracker(AppEvent.shareBtnClick, TrackParams.buildParams(
                        value = dailyInfo.consecutiveDays.toString())
                )
            } else {
                // The tracked value is the streak after this check-in, for example 5 becomes "6".
                tracker(AppEvent.punchInBtnClick, TrackParams.buildParams(
                        value = (dailyInfo.consecutiveDays + 1).toString())
                )
                // Each click adds a new observer on the returned LiveData, tied to the fragment's
                // lifecycle. initLoadMore reloads the list so the header rebinds with fresh data.
                // One task id opens the gift dialog, several show a toast and open the gift page,
                // and none opens the share dialog.
                fragment.viewModel.postFlagCheckIn().observe(fragment, Observer {
                    if (clickView == null) return@Observer
                    fragment.initLoadMore()
                    val taskIds = it?.taskIds
                    if (taskIds != null && taskIds.isNotEmpty()) {
                        if (taskIds.size == 1) {
                            tracker(AppEvent.lotteryWindowShow)
                            showGiftDialog(it)
                        } else {
                            ToastHelper.showToast("打卡成功")
                            tracker(AppEvent.MyPrizePageShow)
                            MyGiftActivity.start(fragment.requireContext())
                        }
                    } else {
                        // dailyInfo was captured before the check-in, so both counts are raised by
                        // one, for example consecutive 5 and cumulative 20 show as 6 and 21.
                        DaySignShareDialog(fragment.requireActivity(), dailyInfo.sharePicUrl, dailyInfo.consecutiveDays + 1, dailyInfo.cumulativeDays + 1, pageInfo).show()
                    }
                })
            }
        }

        view.findViewById<TextView>(R.id.iv_flagRule).setOnClickListener {
            tracker(AppEvent.ruleClick)
            HoleFlagRuleActivity.start(fragment.requireContext())
        }
        // The icon and the text label lead to the same gift page; the unclaimed flag is only
        // reported to the tracker.
        view.findViewById<ImageView>(R.id.iv_myPrize).setOnClickListener {
            toMyGiftListActivity(dailyInfo.unclaimedReward)
        }
        view.findViewById<TextView>(R.id.tv_myPrize).setOnClickListener {
            toMyGiftListActivity(dailyInfo.unclaimedReward)
        }
    }

    // Converts the adapter position to a data index by dropping the header slot, then returns true
    // when that card starts a new group. That is the case at index 0 or below, or when the
    // previous card differs in extraInfo or recommendId. An index past the end returns false.
    // Example: with a header, position 1 maps to index 0 and returns true.
    private fun isPreItemNotSameDay(position: Int): Boolean {
        val pos = if (checkHeaderExist()) position - 1 else position
        if (pos >= datas.size) {
            return false
        }
        return pos <= 0 || datas[pos - 1].extraInfo != datas[pos].extraInfo
                || datas[pos - 1].recommendId != datas[pos].recommendId
    }

    fun hasLogin(): Boolean = LoginManager.getInstance().isLoggedIn()

    // params may be null for events that carry no extra fields.
    private fun tracker(event: AppEvent, params: Map<String, String>? = null) {
        EventTracker.trackEvent(pageInfo, event, params)
    }

    // The gift id goes both to the fragment and to the dialog; the dialog's callback reloads the
    // list through initLoadMore.
    private fun showGiftDialog(flagInfo: FlagInfo) {
        fragment.setGiftId(flagInfo.id.toString())
        GiftDialogBuilder(fragment, pageInfo)
                .setTitle(flagInfo.titleStr)
                .setRewardName(flagInfo.rewardName)
                .setTag("抽奖")
                .setGiftId(flagInfo.id.toString()) {
                    fragment.initLoadMore()
                }
                .build()
                .show(fragment.childFragmentManager, "MyGiftListAdapter")
    }

    // An empty dailyList returns before any layout manager is set, which also keeps the width
    // division below from dividing by zero.
    private fun bindFlagsRv(dailyInfo: DailyInfo, view: View, viewWidth: Int) {
        val rlFlagDays = view.findViewById<RecyclerView>(R.id.rl_flag_days)
        if (dailyInfo.dailyList.isEmpty()) {
            return
        }
        val linearLayoutManager = LinearLayoutManager(rlFlagDays.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rlFlagDays.layoutManager = linearLayoutManager

        // Integer division: 1000px over 7 days gives 142px per item, and the 6px remainder stays
        // unused.
        val itemWidth = viewWidth / dailyInfo.dailyList.size
        val dailyAdapter = SimpleRecyclerViewAdapter<Daily>(rlFlagDays, R.layout.item_flag_gifts
        ) { _, itemView, data, position ->
            itemView.layoutParams.apply {
                width = itemWidth
                itemView.layoutParams = this
            }
            itemView.findViewById<TextView>(R.id.tv_day).kcText("${data.daysNum}天")

            // The connector line is hidden on the left of the first day and on the right of the
            // last, so the strip has no loose ends.
            itemView.findViewById<View>(R.id.lineLeft).setViewVisibleOrGone(position != 0)
            itemView.findViewById<View>(R.id.lineRight).setViewVisibleOrGone(position != dailyInfo.dailyList.size - 1)

            val colorBlack3 = getColorCompat(fragment.requireContext(), R.color.black_323232)
            val colorGray2 = getColorCompat(fragment.requireContext(), R.color.gray_cc)
            // hasCheckin 1 shows dark text, and if there is a reward, the gift icon with the
            // received mark. States 0 and 2 use grey text and no mark, differing only in the
            // reward icon. Any other value changes neither colour nor icons.
            when (data.hasCheckin) {
                0 -> {
                    itemView.findViewById<TextView>(R.id.tv_day).setTextColor(colorGray2)
                    itemView.findViewById<ImageView>(R.id.iv_giftHasGet).setViewVisibleOrGone(false)
                    if (data.hasReward) {
                        itemView.findViewById<ImageView>(R.id.iv_gift).setImageResource(R.drawable.icon_flag_gift_4)
                    } else {
                        itemView.findViewById<ImageView>(R.id.iv_gift).setImageResource(R.drawable.icon_flag_2)
                    }
                }
                1 -> {
                    itemView.findViewById<TextView>(R.id.tv_day).setTextColor(colorBlack3)
                    if (data.hasReward) {
                        itemView.findViewById<ImageView>(R.id.iv_gift).setImageResource(R.drawable.icon_flag_gift_2)
                        itemView.findViewById<ImageView>(R.id.iv_giftHasGet).setViewVisibleOrGone()
                    } else {
                        itemView.findViewById<ImageView>(R.id.iv_gift).setImageResource(R.drawable.icon_flag_1)
                        itemView.findViewById<ImageView>(R.id.iv_giftHasGet).setViewVisibleOrGone(false)
                    }
                }
                2 -> {
                    itemView.findViewById<TextView>(R.id.tv_day).setTextColor(colorGray2)
                    itemView.findViewById<ImageView>(R.id.iv_giftHasGet).setViewVisibleOrGone(false)
                    if (data.hasReward) {
                        itemView.findViewById<ImageView>(R.id.iv_gift).setImageResource(R.drawable.icon_flag_gift_3)
                    } else {
                        itemView.findViewById<ImageView>(R.id.iv_gift).setImageResource(R.drawable.icon_flag_2)
                    }
                }

            }
        }
        rlFlagDays.adapter = dailyAdapter
        dailyAdapter.resetBindingDatas(dailyInfo.dailyList as MutableList<Daily>)
    }

    // Guests are sent to login; otherwise the view model is told before the gift page starts, and
    // the tracker gets "1" when a reward is unclaimed.
    private fun toMyGiftListActivity(hasToast: Boolean) {
        if (hasLogin().not()) {
            LoginActivity.start(this.fragment.requireActivity())
            return
        }
        fragment.viewModel.toMyGiftPage()
        MyGiftActivity.start(fragment.requireContext())
        tracker(AppEvent.MyPrizeClick, TrackParams.buildParams(
                extra = if (hasToast) "1" else "0")
        )
    }

    // Ads reuse the challenge row layout and, unlike challenges, show regardless of login; a
    // non-null list is bound even when empty and hidden.
    private fun bindAdRv(entity: WormHoleIndexEntity, view: View) {
        val adDataList = entity.adList
        val recyclerView = view.findViewById<RecyclerView>(R.id.worm_hole_ad_rv)
        recyclerView.setViewVisibleOrGone(!adDataList.isNullOrEmpty())
        if (adDataList != null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            val adAdapter = SimpleRecyclerViewAdapter<Ad>(recyclerView,
                    R.layout.fragment_worm_hole_header_item_layout) { _, itemView, data, _ ->
                setViewGone(itemView.findViewById<Group>(R.id.worm_hole_challenge_item_group))

                val coverIv = itemView.findViewById<RoundImageView>(R.id.worm_hole_challenge_item_cover_iv)
                coverIv.loadImage(data.pic)


                val tipViewTv = itemView.findViewById<TextView>(R.id.worm_hole_challenge_item_tip_tv)
                tipViewTv.text = ""

                itemView.setFilterClickListener {
                    tracker(AppEvent.recommendColumnADClick, TrackParams.buildParams(
                            extra = data.recommendType.toString(),
                            resourceId = data.activityId.toString())
                    )

                    PushDispatcher.pushFromJson(data.appTargetUrl, PushDelegate(activity = fragment.requireActivity()))
                }
            }
            recyclerView.adapter = adAdapter
            adAdapter.resetBindingDatas(adDataList as MutableList<Ad>)
        }
    }

    override fun onBindItemEvent(itemHolder: CacheViewHolder, itemView: View, data: HoleRecommendCardEntity, position: Int) {
        // The background drawable's level comes from the card's place in its group; the same call
        // also toggles the divider line.
        itemView.findViewById<ConstraintLayout>(R.id.hole_card_bg_iv).background.level = getBackgroundLevel(itemView, position)

        val dateTvView = itemView.findViewById<TextView>(R.id.hole_card_data_tv)
        dateTvView.isBold()
        // Only the first card of a group shows the date label.
        dateTvView.setViewVisibleOrGone(isPreItemNotSameDay(position))
        itemView.findViewById<TextView>(R.id.hole_card_data_tv).text = data.extraInfo

        configArticle(itemView, data)

        itemView.findViewById<TextViewWithFont>(R.id.hole_card_title_tv).kcText(data.title, true)

        itemView.findViewById<TextView>(R.id.hole_card_channel_tv).text = data.channelName
        itemView.findViewById<TextView>(R.id.hole_card_channel_tv).setFilterClickListener {
            tracker(AppEvent.recommendColumnClick, TrackParams.buildParams(
                    resourceType = data.type,
                    resourceId = data.recommendId.toString(),
                    sourceId = data.wsTypeName,
                    tagId = data.channelId.toString())
            )

            PushDispatcher.pushFromJson(data.channelTargetUrl, PushDelegate(fragment = fragment))
        }
    }

    // Background level by the card's place among the cards of its day:
    // 4 only card, 0 first, 2 last, 1 in between
    private fun getBackgroundLevel(itemView: View, position: Int): Int {
        val backLevel = when {
            // Calling with position + 1 asks whether the next card starts a new group. Example: A
            // and B share a group and C does not; A gets 0 (new group, next same) and B gets 2
            // (next starts a new group).
            isPreItemNotSameDay(position) && isPreItemNotSameDay(position + 1) -> 4

            isPreItemNotSameDay(position) -> 0

            isPreItemNotSameDay(position + 1) -> 2

            else -> 1
        }

        // The divider shows only when another card of the same group follows, that is at levels 0
        // and 1.
        val isLineVisible = backLevel != 2 && backLevel != 4
        itemView.findViewById<View>(R.id.hole_card_line_view).setViewVisibleOrGone(isLineVisible)

        return backLevel
    }

    private fun configArticle(view: View, data: HoleRecommendCardEntity) {
        val articleImgView = view.findViewById<RoundImageView>(R.id.hole_card_pic_iv)
        articleImgView.loadImage(data.pic, placeholder = R.drawable.img_found_position)

        val readCountTxtView = view.findViewById<TextView>(R.id.hole_card_read_count_tv)
        var readCountText = ""
        // Both views are made visible first, since a reused row may have hidden them, and the
        // low-count branch hides them again.
        setViewVisible(view.findViewById<View>(R.id.hole_card_line_view1))
        setViewVisible(readCountTxtView)
        // 1530 gives 1.53, which "#.0" formats as "1.5k 阅读"; 100 to 999 show the exact count, and
        // 99 or less hides the count and its divider.
        if (data.readCount >= 1000) {
            val formatNumber = DecimalFormat("#.0").format((data.readCount / 1000.0f))
            readCountText = "${formatNumber}k 阅读"
        } else if (data.readCount > 99) {
            readCountText = "${data.readCount} 阅读"
        } else {
            setViewGone(view.findViewById<View>(R.id.hole_card_line_view1))
            setViewGone(readCountTxtView)
        }
        readCountTxtView.text = readCountText

        // The whole card opens the article target; the channel name, bound in onBindItemEvent,
        // opens the channel target instead.
        view.findViewById<ConstraintLayout>(R.id.hole_card_bg_iv).setFilterClickListener {
            tracker(AppEvent.recommendContentClick, TrackParams.buildParams(
                    resourceType = data.type,
                    contentId = data.articleId.toString(),
                    sourceId = data.tag,
                    tagId = data.channelId.toString(),
                    resourceId = data.recommendId.toString())
            )

            PushDispatcher.pushFromJson(data.appTargetUrl, PushDelegate(fragment = fragment))
        }
    }

}
