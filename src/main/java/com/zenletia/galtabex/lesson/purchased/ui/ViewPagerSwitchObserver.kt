/*
 * Picks the ViewPager page when the observed flag changes, ignoring the flag's value. A non-null
 * bundle makes it return at once without changing pages. Otherwise it animates to page 1 when
 * lesson info is loaded and needTask is not 1. If the info is missing or needTask is 1, it jumps
 * to page 0 without animation.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.purchased.vm.PurchasedViewModel

/**
 * ::ViewPager当前页的切换回调
 */
internal class ViewPagerSwitchObserver(
    private val viewModel: PurchasedViewModel,
    private val activity: PurchasedLessonActivity,
    private val bundle: Bundle?
) : Observer<Boolean> {
    override fun onChanged(aBoolean: Boolean?) {
        bundle?.let {
            return
        }
        if (null != viewModel.lessonInfoLiveData.value) {
            viewModel.lessonInfoLiveData.value?.let {
                val showTaskTab =
                    (null != it.needTask && it.needTask == 1)
                if (!showTaskTab) {
                    activity.findViewById<ViewPager>(R.id.viewPager)
                        .setCurrentItem(1, true)
                    return
                }
            }
        }
        activity.findViewById<ViewPager>(R.id.viewPager)
            .setCurrentItem(0, false)
    }
}
