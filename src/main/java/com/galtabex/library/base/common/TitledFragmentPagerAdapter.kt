package com.galtabex.library.base.common

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

/**
 * 带标题的Fragment适配器
 **/
class TitledFragmentPagerAdapter(
        fm: FragmentManager,
        private val mTitles: ArrayList<String>,//标题
        private val mFragments: List<Fragment>//fragment
) : FragmentPagerAdapter(fm) {


    override fun getCount(): Int {
        return mFragments.size
    }

    /**
     * Positions past the list get a new empty Fragment instead of throwing.
     */
    override fun getItem(position: Int): Fragment {
        if (position < mFragments.size) {
            return mFragments[position]
        }
        return Fragment()
    }

    /**
     * Titles may be fewer than fragments; missing ones fall back to the default label.
     */
    override fun getPageTitle(position: Int): CharSequence {
        if (position < mTitles.size) {
            return mTitles[position]
        }
        return "默认"
    }

    /**
     * A page is known by its fragment, not by its position: when the list changes (new questions, a page
     * removed), the pager shows the fragments now in it instead of the ones it made before at those positions.
     */
    override fun getItemId(position: Int): Long =
            if (position < mFragments.size) System.identityHashCode(mFragments[position]).toLong() else position.toLong()

    private var primaryFragment :Fragment? = null

    fun getPrimaryFragment() : Fragment? {
        return primaryFragment
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        primaryFragment = obj as? Fragment
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on each notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE//数据可能改变,看看
    }
}
