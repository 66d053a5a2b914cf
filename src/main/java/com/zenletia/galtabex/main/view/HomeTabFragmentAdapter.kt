/*
 * Pager adapter that builds a HomeTabFragment for each HomeTab it is given.
 */
package com.zenletia.galtabex.main.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenletia.galtabex.home.HomeTab

class HomeTabFragmentAdapter(fm: FragmentManager) : TabFragmentPagerAdapter(fm) {
    override fun createFragment(tab: HomeTab): Fragment {
        return HomeTabFragment.newInstance(tab)
    }
}
