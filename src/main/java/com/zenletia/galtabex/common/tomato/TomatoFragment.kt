/*
 * Runs the screen for a timed focus session by tying a progress view to the shared
 * TomatoProgressManager and reacting to its callbacks. onViewCreated passes the progress view and
 * the push body's activityId to the manager and registers tomatoListener, and onDestroy
 * unregisters it. Each tick checks whether the app is in the background, moving from a warning
 * notification to ending the session; each state change refreshes counters, buttons and dialogs.
 * Every exit path goes through closeTomato, and all dialogs come from the hosting TomatoActivity.
 */
package com.zenletia.galtabex.common.tomato

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.common.text.buildSpanned
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.tomato.lightsout.TomatoLightsOutActivity
import com.zenletia.galtabex.common.tomato.notification.FloatingView
import com.zenletia.galtabex.common.tomato.progressbar.TomatoProgressManager
import com.zenletia.galtabex.common.tomato.progressbar.TomatoState
import com.zenletia.galtabex.common.tomato.progressbar.TomatoTimer
import com.zenletia.galtabex.common.notification.showNotification
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.webview.WebViewActivity
import kotlinx.android.synthetic.main.frag_tomato_layout.*
import kotlinx.android.synthetic.main.toast_tomato.view.*

class TomatoFragment : AbsFragment<TomatoViewModel>() {
    // Loaded on first use; getFont can return null, so onViewCreated applies it only when present.
    private val face by lazy {
        ResourcesCompat.getFont(
            requireContext(),
            R.font.din_cond_bold
        )
    }

    private val tomatoListener = object : TomatoTimer {

        override fun onTick(allTime: Long) {
            checkStudyTimeout()
        }

        override fun onStateChange(state: TomatoState, tomatoCount: Int) {
            val notification = FloatingView.get().view
            notification?.setText("$tomatoCount")
            // Shown study time is the count times 25, so 3 tomatoes display "75".
            tv_studyAllTime.kcText("${tomatoCount * 25}")
            tv_tomatoCount.kcText("$tomatoCount")
            when (state) {
                TomatoState.STATE_START -> {
                    // The view model is started only on STATE_START; a continue only refreshes the
                    // buttons.
                    viewModel.start()
                    updateButtons()
                }
                TomatoState.STATE_CONTINUE -> {
                    updateButtons()
                }
                TomatoState.STATE_PAUSE -> {
                    trackEvent(AppEvent.pauseClick, "1")
                    // The dialog's action makes the same onTomatoClick call as the pause button.
                    getTomatoDialog().showPauseDialog("已暂停") { TomatoProgressManager.onTomatoClick() }
                }
                TomatoState.STATE_REST -> {
                    TomatoLog.log("(2/5) completed : " + viewModel.signInPushBody)

                    // Entering rest reports the finished tomato through the view model, and
                    // blockListener handles the outcome; the buttons are relabelled to end and
                    // skip for the rest phase.
                    viewModel.addTomato(blockListener)
                    bt_finish.kcText("结束", true)
                    bt_pause.kcText("跳过", true)
                }
                else -> {}
            }
        }
    }

    /**
     * 挑战时间到
     */
    val blockListener = object : TomatoAddListener {
        override fun onSuccess() {
            // The count is read before onCompleted is called, so the message uses the value from
            // before completion.
            val tomatoCount = TomatoProgressManager.getTomatoCount()
            TomatoProgressManager.onCompleted()
            getTomatoDialog().showResultDialog(
                "挑战时间到！你获得${tomatoCount}个番茄",
                "确认"
            ) {
                closeTomato(true)
            }
        }

        override fun onFailure() {
        }
    }


    // Order: complete the manager, optionally notify the web page, finish the activity, then
    // remove the floating view. Every caller in this class passes true.
    private fun closeTomato(showWebDialog: Boolean = false) {
        TomatoProgressManager.onCompleted()
        if (showWebDialog) {
            callWebViewCallback()
        }
        requireActivity().finish()
        FloatingView.get().remove()
    }

    // Builds a centred long toast from three spans: gray 14dp text, the red 18dp count padded with
    // spaces, then gray 14dp text.
    private fun showToast(count: Int) {
        val mInflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = mInflater.inflate(R.layout.toast_tomato, null)
        mView.tv_toastContent.text = buildSpanned {
            appendSizeColor(
                getColorCompat(requireContext(), R.color.gray_6d),
                DensityUtils.dp2px(requireContext(), 14F),
                "你努力学习获得"
            )
            appendSizeColor(
                getColorCompat(requireContext(), R.color.red_FF4C4C),
                DensityUtils.dp2px(requireContext(), 18F),
                " $count "
            )
            appendSizeColor(
                getColorCompat(requireContext(), R.color.gray_6d),
                DensityUtils.dp2px(requireContext(), 14F),
                "个番茄"
            )
        }
        val mToast = Toast(requireContext())
        mToast.setGravity(Gravity.CENTER, 0, 0)
        mToast.view = mView
        mToast.duration = Toast.LENGTH_LONG
        mToast.show()
    }

    // Called on each start and continue, so with lights-out enabled TomatoLightsOutActivity is
    // launched every time.
    fun updateButtons() {
        bt_finish.kcText("停止", true)
        bt_pause.kcText("暂停", true)
        if (TomatoProgressManager.isLightsOut) {
            TomatoLightsOutActivity.start(requireActivity())
        }
    }

    // Zero means the app is not in the background; the first background tick stores the server
    // time here.
    private var atBackgroundTime = 0L

    /**
     * 标记是否发过本次对于的通知
     */
    private var hasSend1MinNotification = false

    /**
     * 一分钟通知
     */
    private var hasSend3SNotification = false

    // After more than 3000 ms in the background, hasSend1MinNotification gates a single warning.
    // Once that flag is set, later ticks reach the else-if, and after more than 60000 ms
    // hasSend3SNotification gates the stop. Example: backgrounded at 0 s, a tick at 3.5 s warns
    // and a tick at 61 s ends the session. If the first background tick already comes after 61 s,
    // it only warns and the next tick stops. Returning to the foreground clears all three fields,
    // so the countdown restarts.
    fun checkStudyTimeout() {
        if (ActivityHolder.isAppInBackground()) {
            if (atBackgroundTime == 0L) {
                atBackgroundTime = ServerClock.getCurrentTimeMillis()
            }
            if (ServerClock.getCurrentTimeMillis() - atBackgroundTime > 3000 && !hasSend1MinNotification) {
                hasSend1MinNotification = true
                showNotification("快回来，番茄挑战快要失效了！")
            } else if (ServerClock.getCurrentTimeMillis() - atBackgroundTime > 60000 && !hasSend3SNotification) {
                TomatoProgressManager.onCompleted()
                hasSend3SNotification = true
                showNotification("离开太久啦，本轮学习停止了")
                getTomatoDialog().showResultDialog(
                    (if (TomatoProgressManager.getTomatoCount() > 0) "恭喜！你努力学习获得了${TomatoProgressManager.getTomatoCount()}个番茄" else "本轮学习没有获得番茄"),
                    "好的"
                ) {
                    closeTomato(true)
                }
            }
        } else {
            atBackgroundTime = 0L
            hasSend1MinNotification = false
            hasSend3SNotification = false
        }
    }

    // The cast is unchecked, so this fails unless the fragment is attached to a TomatoActivity.
    private fun getTomatoDialog(): TomatoDialog {
        return (activity as TomatoActivity).getTomatoDialog()
    }

    private fun initListeners() {
        // Keeps the display awake while this layout is on screen.
        cl_top_bar.keepScreenOn = true
        bt_pause.setOnClickListener {
            // During rest, the pause button acts as skip and asks for confirmation; confirming
            // tracks "2" and cancelling tracks "1".
            if (TomatoProgressManager.isRestState()) {
                getTomatoDialog().showConfirmDialog("提示",
                    "休息时间是很重要的虽然我也不知道为啥，确定要跳过吗？",
                    { TomatoProgressManager.onTomatoClick().also { trackEvent(AppEvent.skipClick, "2") } },
                    { trackEvent(AppEvent.skipClick, "1") }
                )
            } else {
                TomatoProgressManager.onTomatoClick()
            }
        }
        bt_finish.setOnClickListener {
            // During rest, finishing leaves at once with the toast. Otherwise the stop dialog
            // tracks "1" for continuing and "2" for giving up.
            if (TomatoProgressManager.isRestState()) {
                showToast(TomatoProgressManager.getTomatoCount())
                trackEvent(AppEvent.quitClick)
                closeTomato(true)
            } else {
                getTomatoDialog().showStopDialog(
                    "提示",
                    TomatoProgressManager.getTomatoCount(),
                    "继续坚持",
                    { trackEvent(AppEvent.stopClick, "1") },
                    "忍痛放弃(不记录时长)"
                ) { closeTomato(true).also { trackEvent(AppEvent.stopClick, "2") } }
            }
        }
    }

    override fun getContentId(): Int {
        return R.layout.frag_tomato_layout
    }

    // Only runs when an activity found under that name is a WebViewActivity and the push body has
    // a non-empty callback. A callback "onDone" is sent as the script "onDone()".
    private fun callWebViewCallback() {
        (ActivityHolder.findActivity("webview.WebViewActivity"))?.apply {
            val callback = viewModel.signInPushBody?.callback
            (this as? WebViewActivity<*>)?.apply {
                if (!TextUtils.isEmpty(callback)) {
                    callbackToWeb("$callback()")
                }
            }
        }
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Shows the content page and then wires the click handlers.
        showContentPage()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the manager stops calling into this destroyed fragment's views.
        TomatoProgressManager.removeListener(tomatoListener)
        TomatoLog.log("(5/5) finish : " + viewModel.signInPushBody)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val className = viewModel.signInPushBody.activityId
        tomato_Progress.fgPaintWidth = 5.toFloat()
        // The manager gets the progress view and activityId before the listener is added, so
        // listener callbacks can assume the session is set up.
        TomatoProgressManager.onStart(tomato_Progress, className)
        TomatoProgressManager.addListener(tomatoListener)
        TomatoLog.log("(1/5) start : " + viewModel.signInPushBody)

        val typeface = face
        if (typeface != null) {
            tv_studyAllTime.typeface = typeface
            tv_tomatoCount.typeface = typeface
        }
    }

    override fun createViewModel(): TomatoViewModel {
        return FragmentViewModels.of(this, TomatoViewModel::class.java)
    }

    // Does nothing when the host is not a TomatoActivity; value is sent as the button parameter.
    private fun trackEvent(event: AppEvent, value: String? = null) {
        (activity as? TomatoActivity)?.apply {
            EventTracker.trackEvent(
                this.pageInfo(),
                event,
                TrackParams.buildParams(button = value)
            )
        }
    }
}
