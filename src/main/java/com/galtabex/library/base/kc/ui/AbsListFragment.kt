/*
 * Base for list fragments whose content layout holds one RecyclerView. After the superclass's
 * delayed init, the list gets the layout manager from createLayoutManager, which subclasses may
 * override. The default is a vertical LinearLayoutManager.
 */
package com.galtabex.library.base.kc.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.R
import com.galtabex.library.base.viewmodel.PageViewModel
import kotlinx.android.synthetic.main.default_recycleview_layout.common_recyclerview

abstract class AbsListFragment<V : PageViewModel> : AbsKcFragment<V>() {

    override fun delayInit(bundle: Bundle?) {
        // Runs before the layout manager is assigned, so the superclass setup happens first.
        super.delayInit(bundle)
        getRecyclerView().run {
            layoutManager = createLayoutManager()
        }
    }

    override fun getContentId(): Int {
        return R.layout.default_recycleview_layout
    }

    protected fun getRecyclerView() = common_recyclerview

    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(activity)
}
