/*
 * Picks each tab's fragment by its wsType. A value of 1 gives the sorted flat list, while 2 or any
 * other value gives the grouped list.
 */
package com.zenletia.galtabex.lesson.download.cache

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.main.view.TabFragmentPagerAdapter

class LessonCachePagerAdapter(fm: FragmentManager) : TabFragmentPagerAdapter(fm) {

    override fun createFragment(tab: HomeTab): Fragment = when (tab.wsType) {
        1 -> {
            LessonCacheSortFragment()
        }
        2 -> {
            LessonCacheGroupFragment()
        }
        else -> {
            LessonCacheGroupFragment()
        }
    }
}
