/*
 * Gives the splash ViewPager a fixed list of four fragments, each showing one bundled drawable.
 * The fragments are built once in the constructor and returned by index, so each position always
 * gets the same instance and the count stays at four.
 */
package com.zenletia.galtabex.shell.splash

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zenletia.galtabex.R

class ShellSplashPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    private val fragments = ArrayList<Fragment>()

    init {
        fragments.add(ShellSplashFragment.newInstanceWithResId(R.drawable.shell_splash_1))
        fragments.add(ShellSplashFragment.newInstanceWithResId(R.drawable.shell_splash_2))
        fragments.add(ShellSplashFragment.newInstanceWithResId(R.drawable.shell_splash_3))
        fragments.add(ShellSplashFragment.newInstanceWithResId(R.drawable.shell_splash_4))
    }

    /**
     * Positions outside 0..3 throw IndexOutOfBoundsException from the list.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
