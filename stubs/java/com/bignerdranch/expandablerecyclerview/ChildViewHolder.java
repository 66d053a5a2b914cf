// Stands in for the expandable RecyclerView library's ChildViewHolder: written from the project's calls
// (AbsGroupFragment.GroupChildViewHolder); the holder's data and positions come from the project's ExpandableViewHolder.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.annotation.NonNull;

/** Holder of a child row; getItem() is the child it shows. */
public class ChildViewHolder<C> extends ExpandableViewHolder<C> {
    public ChildViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
