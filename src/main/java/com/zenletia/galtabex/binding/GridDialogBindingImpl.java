/*
 * Concrete binding that maps a RelativeLayout root, a cancel text view and a grid view onto
 * ShareLandDialogBinding. It observes no fields and binds no expressions. invalidateAll sets dirty
 * bit 0x1 and requests a rebind, and executeBindings only clears the flags, which is what lets
 * hasPendingBindings report false afterwards.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public class GridDialogBindingImpl extends ShareLandDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnCancel, 1);
    // This id comes from com.galtabex.shell.R, unlike btnCancel. Both must match ids used in the
    // layout, or the slot stays null.
    sViewsWithIds.put(com.galtabex.shell.R.id.grid, 2);
  }
  // views
  @NonNull
  private final RelativeLayout mRoot;
  // dirty flags
  private long mDirtyFlags = -1L;

  public GridDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root, 1 is the view with the btnCancel id and 2 is the grid. Slots 1
    // and 2 become the parent's text view and grid, in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private GridDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.GridView) bindings[2]
        );
    this.mRoot = (RelativeLayout) bindings[0];
    // Clearing the root's tag removes the layout marker that data binding placed there. setRootTag
    // then stores this binding on the root so it can be looked up from the view.
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The constructor calls this method, so a new instance reports pending bindings until its
        // first executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
