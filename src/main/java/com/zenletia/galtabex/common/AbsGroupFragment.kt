package com.zenletia.galtabex.common

import android.view.View
import com.bignerdranch.expandablerecyclerview.ChildViewHolder
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.bignerdranch.expandablerecyclerview.ParentViewHolder
import com.bignerdranch.expandablerecyclerview.model.Parent
import com.galtabex.library.base.kc.ui.AbsListFragment
import com.galtabex.library.base.viewmodel.BaseViewModel

/**
 * 支持二级结构的Fragment
 */
abstract class AbsGroupFragment<V : BaseViewModel, P : Parent<C>, C> : AbsListFragment<V>() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. Check
     * isGroupAdapterInit() first.
     */
    protected lateinit var groupAdapter: ExpandableRecyclerAdapter<P, C, GroupParentViewHolder, GroupChildViewHolder>

    protected fun isGroupAdapterInit() = ::groupAdapter.isInitialized

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 子项ViewHolder
     * @param view 子项视图对象
     */
    class GroupChildViewHolder constructor(view: View) :
        ChildViewHolder<com.google.android.exoplayer2.C>(view)

    /**
     * 父项ViewHolder
     * @param view 父项视图对象
     */
    class GroupParentViewHolder constructor(view: View, private val expanded: Boolean = true) :
        ParentViewHolder<Parent<com.google.android.exoplayer2.C>, com.google.android.exoplayer2.C>(view) {
        /**
         * Returns the expanded flag given to the constructor, which is true by default: whether a click on the row
         * expands or collapses its group.
         */
        override fun shouldItemViewClickToggleExpansion() = expanded
    }
}
