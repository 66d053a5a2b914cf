package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

/**
 * wrapper and data are package-visible fields, and either may be null until assigned.
 */
public class ExpandableViewHolder<C> extends RecyclerView.ViewHolder {
  ExpandableRecyclerAdapter wrapper;
  C data;

  public ExpandableViewHolder(@NonNull final View itemView) {
    super(itemView);
  }

  /**
   * get wrapped data body.
   *
   * @return data object
   */
  @UiThread public C getItem() {
    return data;
  }

  /**
   * Returns the position of the item's parent within the adapter.
   *
   * <p>Equivalent to :
   *
   * <pre><code>
   * int position = getAdapterPosition();
   * return {@link ExpandableRecyclerAdapter wrapper}.{@link ExpandableRecyclerAdapter#getNearestParentPosition(int) getNearestParentPosition}(position);
   * </code></pre>
   *
   * @return position of the item's parent in the adapter or -1 if {@link #getAdapterPosition()}
   *     fails
   */
  @UiThread public int getParentPosition () {
    int adapterPosition = getAdapterPosition();
    // Returns NO_POSITION (-1) without asking the wrapper when no wrapper is set or the holder has
    // no adapter position.
    return (wrapper != null && adapterPosition != RecyclerView.NO_POSITION)
        ? wrapper.getNearestParentPosition(adapterPosition)
        : RecyclerView.NO_POSITION;
  }

  /**
   * Returns the position of the item inside its ParentWrapper.
   *
   * <p>Equivalent to :
   *
   * <pre><code>
   * int position = getAdapterPosition();
   * return {@link ExpandableRecyclerAdapter wrapper}.{@link ExpandableRecyclerAdapter#getChildPosition(int) getChildPosition}(position);
   * </code></pre>
   *
   * @return position of the item inside its ParentWrapper
   */
  @UiThread public int getChildPosition() {
    int adapterPosition = getAdapterPosition();
    // Same guard as getParentPosition: a missing wrapper or no adapter position gives -1.
    return (wrapper != null && adapterPosition != RecyclerView.NO_POSITION)
        ? wrapper.getChildPosition(adapterPosition)
        : RecyclerView.NO_POSITION;
  }
}
