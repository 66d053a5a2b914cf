/*
 * Runs the first-launch splash carousel: a ViewPager of image pages with a page indicator, where
 * the last page swaps the indicator for a try-now button that opens the mall tab of the main
 * screen and closes this one. Each page selection, and the first page, is sent to the event
 * tracker with its position. Start and stop are reported as the startup page view.
 */
package com.zenletia.galtabex.shell.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.galtabex.library.base.color.setFilterClickListener
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.visibleElseInvisible
import com.zenletia.galtabex.R
import com.zenletia.galtabex.shell.ShellManager
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.model.PageInfo
import kotlinx.android.synthetic.main.shell_splash_layout.*

class ShellSplashActivity : AppCompatActivity(), PageInfoProvider {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ShellManager.onSplashActivityCreate()
        setContentView(R.layout.shell_splash_layout)

        shellSplashIndicator.setupWithViewPager(shellViewPager)
        val adapter = ShellSplashPagerAdapter(supportFragmentManager)
        // With four pages, adapter.count - 1 is 3, so only position 3 passes true for the button
        // and false for the indicator.
        shellViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                trackerPageChange(position)
                shellTryNowButton.visibleElseInvisible(position == adapter.count - 1)
                shellSplashIndicator.visibleElseInvisible(position != adapter.count - 1)
            }
        })
        shellViewPager.adapter = adapter
        // Finishing after opening the main tab keeps the splash out of the back stack.
        shellTryNowButton.setFilterClickListener {
            AppUtils.showMainTab(this, R.id.mallTab)
            finish()
        }
        // ViewPager does not call onPageSelected for the page shown first, so position 0 is
        // tracked here by hand.
        trackerPageChange(0)
    }

    override fun onBackPressed() {
        // Back navigation is disabled on the splash pages
    }

    override fun onStart() {
        super.onStart()
        // Paired with the matching onStop call so the same event brackets the time the page is
        // visible.
        EventTracker.onStart(this, AppEvent.startupPageView)
    }

    override fun onStop() {
        super.onStop()
        EventTracker.onStop(this, AppEvent.startupPageView)
    }

    override fun pageInfo(): PageInfo? = PageInfo("startupPage", "启动页")

    private fun trackerPageChange(position: Int) {
        EventTracker.trackEvent(pageInfo(), AppEvent.startupShow, mapOf("position" to position.toString()))
    }
}
