/*
 * Fixes the root layout for subclasses and lazily builds their content view by nesting the content
 * layout under a title bar.
 */
package com.galtabex.library.base.kc.ui

import android.view.View
import com.galtabex.library.base.viewmodel.PageViewModel
import com.galtabex.library.base.kc.R

abstract class AbsGaltaBexActivity<V: PageViewModel>: AbsActivity<V>() {

    /**
     * Final, so subclasses cannot swap the root layout.
     */
    final override fun getRootLayoutId(): Int {
        return R.layout.galtabex_root_activity
    }

    //防止以下的代码执行多次
    private val uniqueContentView: View by lazy {
        nestingTitleBarView(rootViewGroup, getContentId())
    }

    override fun createContentView(): View {
        return uniqueContentView
    }
}
