/*
 * Base fragment for screens that show a sticky-section list. It inflates a fixed layout, exposes
 * that layout's sticky section view as recyclerView, and gives it a layout manager in delayInit.
 * Subclasses assign groupAdapter themselves. They can override createLayoutManager to change the
 * layout.
 */
package com.zenletia.galtabex.common

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout
import com.zenletia.galtabex.R
import kotlinx.android.synthetic.main.defalt_section_recycleview_layout.*

abstract class AbsSectionGroupFragment<V : BaseViewModel, P : QMUISection.Model<P>,
        C : QMUISection.Model<C>> : AbsFragment<V>() {
    class QuiGroupParentViewHolder(view: View) : QMUIStickySectionAdapter.ViewHolder(view)

    protected lateinit var groupAdapter: QMUIStickySectionAdapter<P, C, QMUIStickySectionAdapter.ViewHolder>

    // groupAdapter is lateinit and throws if read before it is assigned, so subclasses check this
    // flag first.
    protected val isGroupAdapterInit
        get() = this::groupAdapter.isInitialized


    override fun getContentId(): Int = R.layout.defalt_section_recycleview_layout


    // Reads the synthetic view reference, so it is only usable while the fragment's view exists.
    protected val recyclerView: QMUIStickySectionLayout
        get() {
            return default_section_layout
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Runs after the content layout is inflated, because recyclerView resolves through the
        // inflated view.
        recyclerView.layoutManager = createLayoutManager()
    }

    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(activity)

}
