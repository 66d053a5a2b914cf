/*
 * Binds a layout whose root LinearLayout includes view_adapter_chooser_layout and holds a
 * RecyclerView, and forwards a visible flag to the included binding. setVisible stores the value,
 * marks it dirty and requests a rebind. executeBindings later pushes the value into the nested
 * binding and always runs that binding's own pending work. Dirty bits are 0x1 when the observed
 * nested binding reports field 0, 0x2 when visible is set, and 0x4 on full invalidation.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenletia.galtabex.R;

public class AdapterChooserBindingImpl extends PartLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the root, 1 is the included chooser layout placed inside slot 0, and 2 is
    // the RecyclerView found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[]{"view_adapter_chooser_layout"}, new int[]{1}, new int[]{R.layout.view_adapter_chooser_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView_list, 2);
  }
  // views
  @NonNull
  private final LinearLayout mRoot;
  // dirty flags
  private long mDirtyFlags = -1L;

  public AdapterChooserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterChooserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed: the included binding, with local id 0, whose change events are
    // routed to onFieldChange.
    super(bindingComponent, root, 1
        , (com.zenletia.galtabex.binding.AdapterChooserBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // The nested binding is invalidated too, so a full rebind refreshes the included views as
    // well.
    mContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included layout counts as pending here, so a caller checking
    // hasPendingBindings sees both levels.
    if (mContent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return chooserChanged((com.zenletia.galtabex.binding.AdapterChooserBinding) object, fieldId);
    }
    return false;
  }
  private boolean chooserChanged(com.zenletia.galtabex.binding.AdapterChooserBinding ChooserObj, int fieldId) {
      // Only field id 0 marks this binding dirty. Any other field id reported by the included
      // binding is ignored.
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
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
    this.mVisible = Visible;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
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
    boolean Visible = mVisible;

    // 0x6 covers a visible change (0x2) or a full invalidation (0x4). After construction the flags
    // are 0x4, so the stored visible value is pushed. A bare 0x1 from the included binding skips
    // this push but still reaches executeBindingsOn below.
    if ((dirtyFlags & 0x6L) != 0) {
      mContent.setVisible(Visible);
    }
    executeBindingsOn(mContent);
  }
}
