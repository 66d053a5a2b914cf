package com.zenletia.galtabex.daysign

import android.os.Bundle
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.NullViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.model.PageInfo

/**
 * My check-in history: holds DaySignListFragment, which sets the title to my study target.
 */
class DaySignListActivity : AbsGaltaBexActivity<NullViewModel>(), PageInfoProvider {

    private val pageInfo: PageInfo by lazy {
        PageInfo().apply { pageName = PageNameRegistry.getPageName(DaySignListActivity::class.java) }
    }

    override fun getContentId(): Int = R.layout.daysign_list_container

    override fun getTitleStr(): String? = ""

    override fun getViewModelClazz(): Class<NullViewModel> = NullViewModel::class.java

    override fun pageInfo(): PageInfo? = pageInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, DaySignListFragment()).commit()
        }
    }
}
