/*
 * Shows a bottom-sheet picker whose pager holds up to three address-level list pages, each an
 * AddressListFragment told its level through INDEX_KEY. onCreateDialog inflates customView and
 * wires the tab indicator, close button and title, then onCreateView attaches the pager adapter
 * and builds the tabs. tabFragments feeds the adapter, and every change to it ends with setData.
 * Choices arrive through the view model's live data, which renames the finished tab, rebuilds the
 * tabs after it and moves the pager forward.
 */
package com.zenletia.galtabex.account.adress.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.adress.EditAddressViewModel
import com.zenletia.galtabex.common.text.isBold
import com.zenletia.galtabex.home.HomeTab
import com.zenletia.galtabex.main.view.HomeTabAdapter
import com.zenletia.galtabex.main.view.TabFragmentPagerAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ChooseAddressDialogFragment(val viewModel: EditAddressViewModel) : DialogFragment() {

    /** For the fragment manager, which makes a shown picker again with its screen; 所在地区 opens a new one. */
    constructor() : this(EditAddressViewModel())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again with its screen, without the editor's view model: closes before it has a dialog.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    lateinit var customView: View
    private val tabFragments = ArrayList<HomeTab>()
    /**
     * Built on first use, in onCreateView, so childFragmentManager is read only once the fragment
     * is attached, and the pages become child fragments of this dialog.
     */
    private val viewPageAdapterDelegate = lazy {
        AddressListTabAdapter(childFragmentManager)
    }


    /**
     * 清除index及之后的tab
     */
    private fun removeFragmentsFrom(index: Int) {
        val length = tabFragments.size
        if (index in 0 until length) {
            // The range is fixed when the loop starts, so this removes at index once for each tab
            // from index to the end, resetting each page first. With three tabs and index 1, pages
            // 1 and 2 are reset and the list drops to one tab. An index outside the list leaves it
            // unchanged.
            for (i in index until tabFragments.size) {
                getViewPageAdapter().getItem(i).let {
                    (it as AddressListFragment).initAdapterChoose()
                }
                tabFragments.removeAt(index)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = QMUIBottomSheet(requireActivity(), R.style.QMUI_BottomSheet)
        customView = requireActivity().layoutInflater.inflate(R.layout.dialog_address_choose, null) as ViewGroup
        val tabSegment = customView.findViewById<MagicIndicator>(R.id.tabSegment)
        setupTabIndicatorLayout(tabSegment)

        customView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        customView.findViewById<TextView>(R.id.tv_title).isBold()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // customView already exists here because the framework builds the dialog, through
        // onCreateDialog, before it asks for the view.
        val viewPage = customView.findViewById<ViewPager>(R.id.viewPage)
        viewPage.adapter = getViewPageAdapter()

        addTabCount(TAB_FIRST)
        addTabCount(TAB_SECOND)
        addTabCount(TAB_THIRD)

        // Opens on the deepest tab built. With no first-level choice only tab 0 exists and shows;
        // with both earlier choices made, tab 2 shows.
        customView.findViewById<ViewPager>(R.id.viewPage).currentItem = tabFragments.size - 1

        viewModel.provinceIndexLiveData.observe(this, Observer {
            if (it.isEmpty()) return@Observer
            (tabFragments.get(0)).title = it
            addTabCount(TAB_SECOND)
            customView.findViewById<ViewPager>(R.id.viewPage).currentItem = TAB_SECOND
        })

        viewModel.cityIndexLiveData.observe(this, Observer {
            if (it.isEmpty()) return@Observer
            (tabFragments.get(1)).title = it
            addTabCount(TAB_THIRD)
            customView.findViewById<ViewPager>(R.id.viewPage).currentItem = TAB_THIRD
        })
        return customView
    }


    /**
     * 增加Tab
     */
    private fun addTabCount(count: Int) {
        // count is a tab index, not a number of tabs. TAB_FIRST appends without clearing, so it
        // suits only the empty list in onCreateView. The other cases first drop their own tab and
        // every tab after it, then add it back only when getAddressChooseIndex for the level
        // before is not -1.
        when (count) {
            TAB_FIRST -> {
                tabFragments.add(HomeTab(viewModel.tabStrList[count], count))
            }
            TAB_SECOND -> {
                removeFragmentsFrom(1)
                if (viewModel.getAddressChooseIndex(0) != -1) {
                    tabFragments.add(HomeTab(viewModel.tabStrList[count], count))
                }
            }
            TAB_THIRD -> {
                removeFragmentsFrom(2)
                if (viewModel.getAddressChooseIndex(1) != -1) {
                    tabFragments.add(HomeTab(viewModel.tabStrList[count], count))
                }
            }
        }
        // Each call hands the whole list to the adapter, so the pager follows tabFragments after
        // every change.
        getViewPageAdapter().setData(tabFragments, false)
    }

    private fun setupTabIndicatorLayout(tabIndicator: MagicIndicator) {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter = HomeTabAdapter(customView.findViewById<ViewPager>(R.id.viewPage))
        tabIndicator.navigator = commonNavigator
        // Links the indicator to the pager's page changes. This runs before the pager has an
        // adapter, which onCreateView sets.
        ViewPagerHelper.bind(tabIndicator, customView.findViewById<ViewPager>(R.id.viewPage))
    }

    private inner class AddressListTabAdapter(fm: FragmentManager) : TabFragmentPagerAdapter(fm) {
        override fun createFragment(tab: HomeTab): Fragment {
            return AddressListFragment().apply {
                // wsType holds the tab's level, 0 to 2, which the page reads back through
                // INDEX_KEY.
                arguments = Bundle().apply { putInt(INDEX_KEY, tab.wsType) }
            }
        }
    }

    private fun getViewPageAdapter(): AddressListTabAdapter {
        return viewPageAdapterDelegate.value
    }

    companion object {
        const val TAB_FIRST = 0
        const val TAB_SECOND = 1
        const val TAB_THIRD = 2
        const val INDEX_KEY = "KEY_INDEX"

    }
}
