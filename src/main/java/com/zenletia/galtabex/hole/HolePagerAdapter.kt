/*
 * Picks the fragment for each home tab page: a tab with wsType 0 gets WormHoleFragment and every
 * other tab gets FollowStarFragment.
 */
package com.zenletia.galtabex.hole

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.hole.star.FollowStarFragment
import com.zenletia.galtabex.hole.worm.WormHoleFragment
import com.zenletia.galtabex.main.view.TabFragmentPagerAdapter

/**
 * 孔洞列表adapter
 */
class HolePagerAdapter(fm: FragmentManager) : TabFragmentPagerAdapter(fm) {

    override fun createFragment(tab: HomeTab): Fragment {
        // Any wsType other than 0 falls through to the follow-star page, and each call creates a
        // new fragment.
        return if (tab.wsType == 0) {
            WormHoleFragment()
        } else {
            FollowStarFragment()
        }
    }
}
