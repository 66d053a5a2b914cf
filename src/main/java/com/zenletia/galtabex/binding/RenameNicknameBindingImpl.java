/*
 * Concrete binding for the rename nickname layout with a LinearLayout root. It registers two view
 * ids and passes those views to RenameNicknameBinding, and it binds no expressions. invalidateAll
 * sets dirty bit 0x1 and requests a rebind, and executeBindings only resets the flags to zero.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtabex.shell.R;

public class RenameNicknameBindingImpl extends RenameNicknameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Both ids come from com.galtabex.shell.R. Slot 1 is the nickname field and slot 2 the submit
    // text, matching the parent's parameter order.
    sViewsWithIds.put(R.id.rename_nickname, 1);
    sViewsWithIds.put(R.id.rename_submit, 2);
  }
  // views
  @NonNull
  private final LinearLayout mRoot;
  // dirty flags
  private long mDirtyFlags = -1L;

  public RenameNicknameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The bindings array has three entries: slot 0 is the root, followed by the two ids registered
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RenameNicknameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the binding reports pending work until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No observable fields are registered (local field count 0), so every call reports no change.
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
