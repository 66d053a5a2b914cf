/*
 * Shows InvalidCourseLoadMoreFragment inside a frame container that has 15dp side padding, with
 * the view model's course title as the screen title. The fragment is either restored from saved
 * state under FRAGMENT_TAG or created new. It is held in loadMoreFragment and put back into the
 * outgoing state in onSaveInstanceState. Because loadMoreFragment is lateinit, delayInit must run
 * before any state save. For page tracking, the page name registered for MyCoursePullFragment is
 * reused, and automatic page LiveData observation is switched off.
 */
package com.zenletia.galtabex.main.mycourse.course.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.shell.R as ShellR
import com.zenletia.galtabex.R
import com.zenletia.galtabex.main.mycourse.course.viewmodel.MyCourseViewModel
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo

class InvalidCourseActivity : AbsGaltaBexActivity<MyCourseViewModel>(), PageInfoProvider {

    private lateinit var loadMoreFragment: Fragment

    private val pageInfoLazy by lazy {
        PageInfo().apply {
            pageName = PageNameRegistry.getPageName(MyCoursePullFragment::class.java)
        }
    }

    /**
     * With no saved state a new fragment is made. Otherwise the fragment manager is asked for the
     * one saved under FRAGMENT_TAG, and a new one is made if none is found. Either way the result
     * is kept in loadMoreFragment so onSaveInstanceState can store it.
     */
    private fun createLoadMoreFragment(savedInstanceState: Bundle?) =
        when (savedInstanceState) {
            null -> InvalidCourseLoadMoreFragment()
            else -> supportFragmentManager.getFragment(
                savedInstanceState,
                FRAGMENT_TAG
            ) ?: InvalidCourseLoadMoreFragment()
        }.also { loadMoreFragment = it }


    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        setNewTitle(viewModel.getCourseTitle())

        // Only left and right padding are set; top and bottom stay at zero.
        findViewById<FrameLayout>(R.id.common_container_fl).setPadding(
            DensityUtils.dpToPx(this, 15f),
            0,
            DensityUtils.dpToPx(this, 15f),
            0
        )

        supportFragmentManager.beginTransaction().run {
            replace(ShellR.id.common_container_fl, createLoadMoreFragment(savedInstanceState))
            commit()
        }
    }

    override fun getTitleStr(): String? {
        return viewModel.getCourseTitle()
    }

    override fun getViewModelClazz(): Class<MyCourseViewModel> {
        return MyCourseViewModel::class.java
    }

    override fun getContentId() = R.layout.common_frame_layout

    companion object {
        const val FRAGMENT_TAG = "invalid_fragment"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This stores a reference to loadMoreFragment under FRAGMENT_TAG so createLoadMoreFragment
        // can find it when the activity is recreated. It throws if delayInit has not yet assigned
        // loadMoreFragment.
        supportFragmentManager.putFragment(outState, FRAGMENT_TAG, loadMoreFragment)
        super.onSaveInstanceState(outState)
    }

    override fun pageInfo() = pageInfoLazy

    override fun isAutoObservePageLiveData() = false
}
