/*
 * Picks the fragment for each practice tab from its wsType. 101 gives the grasped-words list,
 * while 102 and every other value give the wrong-words list.
 */
package com.zenletia.galtabex.lesson.practice.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.main.view.TabFragmentPagerAdapter

class PracticePagerAdapter(fm: FragmentManager) : TabFragmentPagerAdapter(fm) {

    override fun createFragment(tab: HomeTab): Fragment {
        return when (tab.wsType) {
            101 -> {
                AfterClassGraspWordsFragment()
            }
            102 -> {
                AfterClassWrongWordsFragment()
            }
            else -> {
                AfterClassWrongWordsFragment()
            }
        }
    }

}
