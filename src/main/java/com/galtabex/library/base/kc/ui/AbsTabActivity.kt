/*
 * Hosts subclass-supplied fragments and titles in a ViewPager linked to a TabLayout. onCreate
 * fills tabFragments, reusing fragments the FragmentManager restored unless caching is forbidden.
 * delayInit wires up the adapter, the tabs, the custom tab views and the saved selection.
 * onSaveInstanceState writes the tab count, the selected index and the added fragments, which
 * onCreate and selectTabFromBundle read back.
 */
package com.galtabex.library.base.kc.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrInvisible
import com.galtabex.library.base.common.TitledFragmentPagerAdapter
import com.galtabex.library.base.viewmodel.PageViewModel
import com.galtabex.library.base.kc.R

/**
 * 描述：使用TabLayout的基础界面
 */

abstract class AbsTabActivity<V : PageViewModel> : AbsVipActivity<V>(), ViewPager.OnPageChangeListener {

    companion object {
        const val TAB_INDEX_KEY: String = "tab_index"
        const val REBUILD_TAB_COUNT_KEY: String = "rebuild_tab_count"
    }

    /**
     * Must be assigned before delayInit or onSaveInstanceState reads it; onCreate does so right
     * after super.onCreate.
     */
    protected lateinit  var tabFragments: ArrayList<Fragment>

    private val tabTitles: ArrayList<String> by lazy {
        createTitleArray()
    }

    abstract fun createFragmentArray(): ArrayList<Fragment>

    abstract fun createTitleArray(): ArrayList<String>

    //保存/恢复第index个Tab的Fragment所用的key
    private fun buildTabIndexKey(index: Int): String = String.format("${TAB_INDEX_KEY}_%s", index.toString())

    protected val viewPager: ViewPager get() = findViewById(R.id.template_viewpager)

    protected val tabLayout: TabLayout get() = findViewById(R.id.template_body_tablayout)

    /**
     * A null bundle or a missing key both give tab 0.
     */
    protected fun getTabIndexFromBundle(bundle: Bundle?) = bundle?.getInt(TAB_INDEX_KEY) ?: 0

    protected fun selectTabFromBundle(bundle: Bundle?) {
        val tabPosition = getTabIndexFromBundle(bundle);
        // Out-of-range indexes are ignored, so a saved -1, which TabLayout reports when no tab is
        // selected, leaves the default selection.
        if (tabPosition in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(tabPosition)?.select();
            // Called directly because ViewPager notifies listeners only when the current item
            // changes, so reselecting the current tab would otherwise leave the tab views
            // unstyled.
            onPageSelected(tabPosition)
            viewPager.currentItem = tabPosition;
        }
    }

    open fun isForbiddenCacheFragments(): Boolean = false

    //override if necessary
    open fun getMaxPageLimit(): Int = 2

    //override if necessary
    open fun getTabMode(): Int = TabLayout.MODE_SCROLLABLE

    override fun delayInit(savedInstanceState: Bundle?) {
        tabLayout.setViewVisible()
        viewPager.apply {
            adapter = TitledFragmentPagerAdapter(supportFragmentManager, tabTitles, tabFragments)
            offscreenPageLimit = getMaxPageLimit()
            addOnPageChangeListener(this@AbsTabActivity)
        }

        tabLayout.apply {
            tabMode = this@AbsTabActivity.getTabMode()
            // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be
            // attached after this call.
            setupWithViewPager(viewPager)

            // The built-in indicator is hidden; the selected bar inside each custom tab view marks
            // the selection instead.
            setSelectedTabIndicatorHeight(0)
            setSelectedTabIndicatorColor(this@AbsTabActivity.resources.getColor(R.color.transparent))
        }
        tabTitles.forEachIndexed { index, title ->
            setCustomTabView(index, title)
        }

        selectTabFromBundle(savedInstanceState)
    }

    @LayoutRes
    override fun getContentId() = R.layout.template_viewpager_layout

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null || isForbiddenCacheFragments()) {
            tabFragments = createFragmentArray()
        } else {
            val recreateFragments: ArrayList<Fragment> = createFragmentArray()
            tabFragments = ArrayList()
            // Each saved index is rebuilt from the fragment the FragmentManager restored under its
            // key, or else from a fresh one; with count 3 and no fragment stored at tab_index_1,
            // slot 1 takes recreateFragments[1].
            val size = savedInstanceState.getInt(REBUILD_TAB_COUNT_KEY, 0)
            for (i in 0 until size) {
                tabFragments.add(supportFragmentManager.getFragment(savedInstanceState, buildTabIndexKey(i))
                        ?: recreateFragments[i])
            }
            // Only empties the temporary list; fragments already copied into tabFragments stay
            // referenced.
            recreateFragments.clear()
        }
    }

    override fun onPageSelected(position: Int) {
        for (i in 0 until tabLayout.tabCount) {
            val selectBar = tabLayout.getTabAt(i)?.customView?.findViewById<View>(R.id.tablayout_selected_view)
            if (null != selectBar) {
                selectBar.setViewVisibleOrInvisible(i == position)
            }

            val textView = tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tablayout_custom_txt)
            if (null != textView) {
                textView.setTextAppearance(this, if (i == position) R.style.TabLayoutTextSelectStyle else R.style.TabLayoutTextNonSelectStyle)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //do nothing
    }

    override fun onPageScrollStateChanged(state: Int) {
        //do nothing
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Runs pending transactions first so isAdded reflects fragments that are still being
        // added.
        supportFragmentManager.executePendingTransactions()
        tabFragments.let {
            outState.putInt(REBUILD_TAB_COUNT_KEY, it.size)
            outState.putInt(TAB_INDEX_KEY, tabLayout.selectedTabPosition)
            it.forEachIndexed { index, fragment ->
                if (null != outState && fragment.isAdded) {
                    // Only added fragments are stored, since putFragment needs a fragment attached
                    // to this manager; the others are recreated on restore.
                    val rootRebuildKey = buildTabIndexKey(index)
                    supportFragmentManager.putFragment(outState, rootRebuildKey, fragment)
                }
            }
        }
        super.onSaveInstanceState(outState)
    }

    open fun setCustomTabView(index: Int, tabName: String) {
        // The TabLayout is passed only for layout parameters; the tab itself takes the view.
        val view = LayoutInflater.from(this).inflate(R.layout.template_tablayout_custom_layout, tabLayout, false)
        view.findViewById<TextView>(R.id.tablayout_custom_txt).text = tabName
        // If no tab exists at index, the inflated view is dropped.
        tabLayout.getTabAt(index)?.customView = view
    }

}
