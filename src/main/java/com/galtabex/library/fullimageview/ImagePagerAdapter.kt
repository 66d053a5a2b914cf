/*
 * Serves a prebuilt list of fragments to a ViewPager, taking both the page count and each page
 * directly from that list.
 */
package com.galtabex.library.fullimageview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ImagePagerAdapter(private val fragmentList: List<Fragment>, fm: FragmentManager) : FragmentPagerAdapter(fm) {


    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {

        return fragmentList[position]
    }


}
