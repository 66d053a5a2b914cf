/*
 * Base for fragments that list grouped data. It inflates one fixed layout and gives that layout's
 * QMUIStickySectionLayout a vertical LinearLayoutManager in delayInit. Building and assigning
 * groupAdapter is left to each subclass, which must test it before reading it, because an
 * unassigned lateinit throws.
 */
package com.zenletia.galtabex.common

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout
import com.zenletia.galtabex.R
import kotlinx.android.synthetic.main.defalt_section_recycleview_layout.*

/**
 * 分组列表Fragment：分组头可吸顶（QMUIStickySectionLayout）
 */
abstract class AbsQuiGroupFragment<V : BaseViewModel, P : QMUISection.Model<P>,
        C : QMUISection.Model<C>> : AbsFragment<V>() {

    class GroupViewHolder(view: View) : QMUIStickySectionAdapter.ViewHolder(view)

    class QuiGroupParentViewHolder<P, C>(view: View) : QMUIStickySectionAdapter.ViewHolder(view)

    /** Assigned by the subclass once its data arrives; check [isGroupAdapterInitialized] first. */
    protected lateinit var groupAdapter: QMUIStickySectionAdapter<P, C, QMUIStickySectionAdapter.ViewHolder>

    protected fun isGroupAdapterInitialized() = this::groupAdapter.isInitialized

    // Gives the same answer as isGroupAdapterInitialized under a second name.
    protected fun groupAdapterIsInit() = isGroupAdapterInitialized()

    override fun getContentId(): Int = R.layout.defalt_section_recycleview_layout

    // It is resolved through the synthetic view accessor, so it only works once the content view
    // from getContentId has been created.
    protected fun getRecyclerView(): QMUIStickySectionLayout = default_section_layout

    protected val recyclerView: QMUIStickySectionLayout
        // The JvmName is needed because the property's default getter would be named
        // getRecyclerView(), which clashes with the function above.
        @JvmName("getSectionLayout") get() = getRecyclerView()

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // A vertical list; the subclasses only set the adapter.
        getRecyclerView().layoutManager = LinearLayoutManager(activity)
    }
}
