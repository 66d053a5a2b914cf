package com.zenletia.galtabex.main.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zenletia.galtabex.home.HomeTab

abstract class TabFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val fragmentCache = HashMap<HomeTab, Fragment>()

    /**
     * fragments and tabs are parallel lists filled together in setData, so one index refers to the
     * same tab in both.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabs = ArrayList<HomeTab>()


    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * The id names a page's fragment tag, so it follows the fragment, not its position: after a
     * re-sort a position's old tag would hand back another tab's page. A tab's first fragment takes
     * the tab's wsType, which the screen made again gives again, so a restored page goes back to its
     * tab; a fresh fragment setData makes for that tab later takes an id of its own (above any
     * wsType), or the pager would show the tab's old page in its place.
     */
    private val itemIds = HashMap<Fragment, Long>()

    override fun getItemId(position: Int): Long {
        val wsType = tabs[position].wsType.toLong()
        return itemIds.getOrPut(fragments[position]) {
            if (wsType in itemIds.values) wsType + (itemIds.size.toLong() shl 32) else wsType
        }
    }

    /**
     * Returning POSITION_NONE for fragments no longer in the list lets notifyDataSetChanged drop
     * pages that setData removed.
     */
    override fun getItemPosition(`object`: Any): Int {
        if (`object` is Fragment) {
            val pos = fragments.indexOf(`object`)
            if (pos >= 0) {
                return pos
            }
        }
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return (`object` as? Fragment)?.view == view
    }

    override fun getPageTitle(position: Int): String {
        return tabs[position].title
    }

    fun getTabType(position: Int): Int {
        // Out-of-range positions give type 0 instead of throwing.
        return if (position < 0 || tabs.size <= position) 0 else tabs[position].wsType
    }

    fun setData(data: List<HomeTab>, useCache: Boolean = true) {
        fragments.clear()
        tabs.clear()
        data.forEach {
            tabs.add(it)
            if (!useCache) {
                fragments.add(createFragment(it))
            } else {
                // tabs of type 1 always get a fresh fragment
                if (it.wsType == 1) {
                    fragments.add(createFragment(it))
                } else {
                    // The cache is keyed by HomeTab equality and never cleared, so equal tabs
                    // across setData calls reuse one fragment.
                    val fragment = fragmentCache[it] ?: createFragment(it).apply {
                        fragmentCache[it] = this
                    }
                    fragments.add(fragment)
                }
            }
        }
        notifyDataSetChanged()
    }

    abstract fun createFragment(tab: HomeTab): Fragment


    fun getTab(position: Int): HomeTab = tabs[position]

}
