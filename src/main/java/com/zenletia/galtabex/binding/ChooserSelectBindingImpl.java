/*
 * Concrete binding for view_adapter_chooser_layout in which the root view is the chooser panel
 * itself. setVisible stores showing, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then turns showing into the panel's visibility, either VISIBLE or GONE. Bit 0x2 marks a full
 * invalidation, which the constructor sets so the first pass applies the initial value.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public class ChooserSelectBindingImpl extends AdapterChooserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_chooser_select_all_txt, 1);
    sViewsWithIds.put(R.id.view_chooser_handle_txt, 2);
  }
  // dirty flags
  private long mDirtyFlags = -1L;

  public ChooserSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ChooserSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No fields are observed. Slot 0 is the root panel, slot 2 the handle text and slot 1 the
    // select-all text, matching the ids registered above.
    super(bindingComponent, root, 0
        , (com.zenletia.galtabex.common.ui.widget.AdapterChooserPanel) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.chooserPanel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Only variable id 14, the visible flag, is accepted. The value is unboxed to boolean, so a
    // null Object throws a NullPointerException here.
    if (14 == variableId) {
      setVisible((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVisible(boolean Visible) {
    this.showing = Visible;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean Visible = showing;
    int ChooserPanelVISIBLEJavaLangObjectNull = 0;

    // Runs when either bit is set. For example, setVisible(false) leaves the flags at 0x1, so the
    // panel becomes GONE, and invalidateAll alone (0x2) re-applies the stored value.
    if ((dirtyFlags & 0x3L) != 0) {

      if((dirtyFlags & 0x3L) != 0) {
        if(Visible) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }


        // read Visible ? View.VISIBLE : View.GONE
      ChooserPanelVISIBLEJavaLangObjectNull = Visible ? View.VISIBLE : View.GONE;

      this.chooserPanel.setVisibility(ChooserPanelVISIBLEJavaLangObjectNull);
    }
  }
}
