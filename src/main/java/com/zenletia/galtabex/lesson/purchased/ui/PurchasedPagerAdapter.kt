/*
 * Builds the fragment for each tab of the purchased-lesson pager from the tab's wsType. The
 * playback and all-lessons tabs share one list fragment class, told apart by a "type" argument.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.lesson.afterClass.ui.LessonTaskFragment
import com.zenletia.galtabex.main.view.TabFragmentPagerAdapter
import java.io.Serializable

class PurchasedPagerAdapter(fm: FragmentManager) : TabFragmentPagerAdapter(fm) {

    override fun createFragment(tab: HomeTab): Fragment {
        // Codes 101 to 106 each pick a page, and any other code falls back to the lesson task
        // page, the same as 101.
        return when (tab.wsType) {
            101 -> LessonTaskFragment()
            102 -> PurchasedLiveLessonFragment()
            103 -> createListFragment("playback", tab.data)
            104 -> createListFragment("all", tab.data)
            105 -> PersonalServiceFragment()
            106 -> PurchasedMoreFragment()
            else -> LessonTaskFragment()
        }
    }

    /**
     * The tab's data is passed as "tabs" and may be null, in which case the list fragment receives
     * a null entry.
     */
    private fun createListFragment(type: String, tabs: Serializable?): Fragment {
        return PurchasedLessonListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("type", type)
                putSerializable("tabs", tabs)
            }
        }
    }
}
