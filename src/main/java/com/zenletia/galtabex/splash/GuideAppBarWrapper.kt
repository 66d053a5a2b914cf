/*
 * Provides the layout resource for the guide screen's app bar; the inflated bar view needs no
 * further setup.
 */
package com.zenletia.galtabex.splash

import android.view.View
import com.galtabex.library.base.kc.limit.BarViewInterface
import com.zenletia.galtabex.R

class GuideAppBarWrapper : BarViewInterface {
    override fun getBarLayoutId() = R.layout.activity_guide_appbar_layout

    override fun initBarView(view: View) {
        // 不做任何事，实现父类的接口即可
    }
}
