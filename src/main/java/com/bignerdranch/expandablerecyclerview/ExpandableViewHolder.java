package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.annotation.g0;
import androidx.annotation.u0;
import androidx.recyclerview.widget.RecyclerView;

/**
 * wrapper and data are package-visible fields, and either may be null until assigned.
 */
public class ExpandableViewHolder<C> extends RecyclerView.ViewHolder {
  c wrapper;
  C data;

  public ExpandableViewHolder(@g0 final View itemView) {
    super(itemView);
  }

  /**
   * get wrapped data body.
   *
   * @return data object
   */
  @u0 public C getItem() {
    return data;
  }

  /**
   * Returns the position of the item's parent within the adapter.
   *
   * <p>Equivalent to :
   *
   * <pre><code>
   * int position = getAdapterPosition();
   * return {@link c c}.{@link c#c(int) c}(position);
   * </code></pre>
   *
   * @return position of the item's parent in the adapter or -1 if {@link #getAdapterPosition()}
   *     fails
   */
  @u0 public int getParentPosition () {
    int adapterPosition = getAdapterPosition();
    // Returns NO_POSITION (-1) without calling wrapper.c when no wrapper is set or the holder has
    // no adapter position.
    return (wrapper != null && adapterPosition != RecyclerView.NO_POSITION)
        ? wrapper.c(adapterPosition)
        : RecyclerView.NO_POSITION;
  }

  /**
   * Returns the position of the item inside its ParentWrapper.
   *
   * <p>Equivalent to :
   *
   * <pre><code>
   * int position = getAdapterPosition();
   * return {@link c c}.{@link c#d(int) d}(position);
   * </code></pre>
   *
   * @return position of the item inside its ParentWrapper
   */
  @u0 public int getChildPosition() {
    int adapterPosition = getAdapterPosition();
    // Same guard as getParentPosition: a missing wrapper or no adapter position gives -1.
    return (wrapper != null && adapterPosition != RecyclerView.NO_POSITION)
        ? wrapper.d(adapterPosition)
        : RecyclerView.NO_POSITION;
  }
}
