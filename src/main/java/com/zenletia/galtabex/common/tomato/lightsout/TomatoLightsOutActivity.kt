/*
 * Shows a black, full-screen lights-out view while a tomato timer runs, and returns to
 * TomatoActivity when the user leaves. delayInit sets up the screen and sets
 * TomatoProgressManager.isLightsOut. While the screen is resumed, tomatoListener follows timer
 * state changes to relabel the status or close the screen. Pausing unregisters the listener and
 * finishes the activity.
 */
package com.zenletia.galtabex.common.tomato.lightsout

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.galtabex.library.base.viewmodel.NullViewModel
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.tomato.TomatoActivity
import com.zenletia.galtabex.common.tomato.progressbar.TomatoProgressManager
import com.zenletia.galtabex.common.tomato.progressbar.TomatoState
import com.zenletia.galtabex.common.tomato.progressbar.TomatoTimer
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo

class TomatoLightsOutActivity : AbsGaltaBexActivity<NullViewModel>(), PageInfoProvider {

    /**
     * Reports TomatoActivity's page name, so events from this screen are tracked under that page.
     */
    private val pageInfoDelegate by lazy {
        PageInfo().apply {
            pageName = com.zenletia.galtabex.tracker.config.PageNameRegistry.getPageName(TomatoActivity::class.java)
        }
    }


    companion object {
        fun start(context: Activity) {
            context.startActivity(Intent(context, TomatoLightsOutActivity::class.java))
        }
    }


    /**
     * With trace false, it logs the light-on click event and clears isLightsOut before reopening
     * TomatoActivity. With trace true, the flag stays set.
     */
    private fun back(trace: Boolean) {
        if (!trace) {
            EventTracker.trackEvent(pageInfo(),AppEvent.lightOnBtnClick)
        }
        TomatoProgressManager.isLightsOut = trace
        TomatoActivity.start(this)
    }

    private fun updateState(working: Boolean) {
        val findViewById = findViewById<TextView>(R.id.tv_status)
        val text = if (working) {
            "计时中"
        } else {
            "休息中"
        }
        findViewById.text = text
    }

    /**
     * 切换至全屏显示
     */
    private fun changeToFullScreen() {
        // 隐藏状态栏及导航栏
        window?.apply {
            decorView.apply {
                // Starts from the current flags so existing visibility bits are kept, then adds
                // the hide-navigation, fullscreen and stable-layout flags.
                var uiOptions = systemUiVisibility
                uiOptions = uiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                // Sticky immersive mode needs API 19; with it, bars swiped in show only briefly
                // before hiding again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
                systemUiVisibility = uiOptions
            }
            QMUIStatusBarHelper.setStatusBarDarkMode(this@TomatoLightsOutActivity)
        }
    }

    override fun createTitleBarWrapper(): BarViewInterface {
        return object : BarViewInterface {
            override fun initBarView(view: View) {

            }

            override fun getBarLayoutId() = R.layout.view_bg_black
        }
    }

    override fun getViewModelClazz(): Class<NullViewModel> {
        return NullViewModel::class.java
    }

    override fun getTitleStr(): String = ""

    override fun getContentId(): Int = R.layout.acty_tomato_lighstout

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        showContentPage()
        changeToFullScreen()
        // Keeps the display on while this view is attached, so the device does not sleep during
        // the session.
        findViewById<TextView>(R.id.tv_out).keepScreenOn = true
        findViewById<TextView>(R.id.tv_out).setOnClickListener { back(false) }
        // The first label comes from the manager's current rest state, and the listener updates it
        // afterwards.
        updateState(!TomatoProgressManager.isRestState())
        TomatoProgressManager.isLightsOut = true
    }

    /**
     * Back is handled like the light-on button, then passed on to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back(false)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Any move to the background unregisters the listener and closes the screen, so it is not
     * resumed from the back stack.
     */
    override fun onPause() {
        super.onPause()
        TomatoProgressManager.removeListener(tomatoListener)
        finish()
    }

    override fun onResume() {
        super.onResume()
        TomatoProgressManager.addListener(tomatoListener, false)
    }

    private val tomatoListener = object : TomatoTimer {
        override fun onTick(totalSecond: Long) {
        }

        // Pause shows the resting label, start and continue show the counting label, and reaching
        // rest closes the screen. Other states change nothing.
        override fun onStateChange(state: TomatoState, total: Int) {
            when (state) {
                TomatoState.STATE_PAUSE -> updateState(false)
                TomatoState.STATE_REST -> finish()
                //显示
                TomatoState.STATE_START, TomatoState.STATE_CONTINUE -> updateState(true)
                else -> {}
            }
        }
    }

    override fun pageInfo(): PageInfo {
        return pageInfoDelegate
    }
}
