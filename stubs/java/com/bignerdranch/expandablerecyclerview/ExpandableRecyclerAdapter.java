// Stands in for the expandable RecyclerView library's ExpandableRecyclerAdapter: written from the project's calls
// (AbsGroupFragment, MyCourseGroupAdapter, DownloadLessonListFragment, ExpressManagerFragment, ExpandableViewHolder).
package com.bignerdranch.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows parents, each followed by its children while it is expanded. Adapter (flat) positions are mapped to
 * parent and child positions; a parent row's click toggles its expansion.
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A parent row's click toggles its expansion from this adapter, and the holder is not told its
     * expanded state, unlike the library, whose ParentViewHolder tracks it and gets
     * onExpansionToggled.
     */
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    public interface ExpandCollapseListener {
        @UiThread
        void onParentExpanded(int parentPosition);

        @UiThread
        void onParentCollapsed(int parentPosition);
    }

    private final List<P> parentList;
    private final List<Boolean> expanded = new ArrayList<>();
    private ExpandCollapseListener expandCollapseListener;

    public ExpandableRecyclerAdapter(@NonNull List<P> parentList) {
        this.parentList = parentList;
        for (P parent : parentList) {
            expanded.add(parent.isInitiallyExpanded());
        }
    }

    @NonNull
    public abstract PVH onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType);

    @NonNull
    public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(@NonNull PVH parentViewHolder, int parentPosition, @NonNull P parent);

    public abstract void onBindChildViewHolder(@NonNull CVH childViewHolder, int parentPosition, int childPosition, @NonNull C child);

    @NonNull
    public List<P> getParentList() {
        return parentList;
    }

    public void setExpandCollapseListener(ExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    private int visibleChildCount(int parentPosition) {
        List<C> children = parentList.get(parentPosition).getChildList();
        return expanded.get(parentPosition) && children != null ? children.size() : 0;
    }

    /**
     * Flat positions are counted afresh on each call from the expansion flags, where the library
     * keeps a flattened list of rows; for example, with parent 0 expanded with 2 children, parent
     * 1 sits at flat position 3.
     */
    private int flatParentPosition(int parentPosition) {
        int flat = 0;
        for (int i = 0; i < parentPosition; i++) {
            flat += 1 + visibleChildCount(i);
        }
        return flat;
    }

    @Override
    public int getItemCount() {
        return flatParentPosition(parentList.size());
    }

    /** The parent of the row at flatPosition: the row itself when it is a parent row. */
    @UiThread
    public int getNearestParentPosition(int flatPosition) {
        int flat = 0;
        for (int i = 0; i < parentList.size(); i++) {
            flat += 1 + visibleChildCount(i);
            if (flatPosition < flat) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** The child's index inside its parent, or NO_POSITION for a parent row. */
    @UiThread
    public int getChildPosition(int flatPosition) {
        int parentPosition = getNearestParentPosition(flatPosition);
        return parentPosition == RecyclerView.NO_POSITION
                ? RecyclerView.NO_POSITION : flatPosition - flatParentPosition(parentPosition) - 1;
    }

    @Override
    public int getItemViewType(int flatPosition) {
        return getChildPosition(flatPosition) == RecyclerView.NO_POSITION ? TYPE_PARENT : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType != TYPE_PARENT) {
            return onCreateChildViewHolder(viewGroup, viewType);
        }
        final PVH holder = onCreateParentViewHolder(viewGroup, viewType);
        if (holder.shouldItemViewClickToggleExpansion()) {
            holder.itemView.setOnClickListener(v -> {
                int parentPosition = holder.getParentPosition();
                if (parentPosition != RecyclerView.NO_POSITION) {
                    if (isExpanded(parentPosition)) {
                        collapseParent(parentPosition);
                    } else {
                        expandParent(parentPosition);
                    }
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int flatPosition) {
        int parentPosition = getNearestParentPosition(flatPosition);
        int childPosition = getChildPosition(flatPosition);
        P parent = parentList.get(parentPosition);
        ExpandableViewHolder expandable = (ExpandableViewHolder) holder;
        expandable.wrapper = this;
        if (childPosition == RecyclerView.NO_POSITION) {
            expandable.data = parent;
            onBindParentViewHolder((PVH) holder, parentPosition, parent);
        } else {
            C child = parent.getChildList().get(childPosition);
            expandable.data = child;
            onBindChildViewHolder((CVH) holder, parentPosition, childPosition, child);
        }
    }

    public boolean isExpanded(int parentPosition) {
        return expanded.get(parentPosition);
    }

    @UiThread
    public void expandParent(int parentPosition) {
        if (!expanded.get(parentPosition)) {
            expanded.set(parentPosition, true);
            notifyItemRangeInserted(flatParentPosition(parentPosition) + 1, visibleChildCount(parentPosition));
            if (expandCollapseListener != null) {
                expandCollapseListener.onParentExpanded(parentPosition);
            }
        }
    }

    @UiThread
    public void collapseParent(int parentPosition) {
        if (expanded.get(parentPosition)) {
            int children = visibleChildCount(parentPosition);
            expanded.set(parentPosition, false);
            notifyItemRangeRemoved(flatParentPosition(parentPosition) + 1, children);
            if (expandCollapseListener != null) {
                expandCollapseListener.onParentCollapsed(parentPosition);
            }
        }
    }

    @UiThread
    public void expandAllParents() {
        for (int i = 0; i < parentList.size(); i++) {
            expandParent(i);
        }
    }

    @UiThread
    public void notifyParentChanged(int parentPosition) {
        notifyItemChanged(flatParentPosition(parentPosition));
    }

    @UiThread
    public void notifyChildChanged(int parentPosition, int childPosition) {
        if (expanded.get(parentPosition)) {
            notifyItemChanged(flatParentPosition(parentPosition) + 1 + childPosition);
        }
    }
}
