// Stands in for the expandable RecyclerView library's ParentViewHolder: written from the project's calls
// (AbsGroupFragment.GroupParentViewHolder overrides shouldItemViewClickToggleExpansion).
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.model.Parent;

/** Holder of a parent row; getItem() is the parent it shows. */
public class ParentViewHolder<P extends Parent<C>, C> extends ExpandableViewHolder<P> {
    public ParentViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Whether a click on the whole row expands or collapses the parent. */
    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }
}
