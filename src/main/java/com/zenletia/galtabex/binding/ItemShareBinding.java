/*
 * Binds a share item whose icon visibility follows showIcon and whose label shows text. Each
 * setter stores its field, sets its own dirty bit and schedules a rebind. executeBindings later
 * takes and clears the bits under the lock and updates only the views whose bits are set.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemShareBinding extends ToastTipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id map, all three slots are filled from the layout's own binding markers.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final android.widget.LinearLayout mRoot;

  private long mDirtyFlags = -1;

  public ItemShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.icon.setTag(null);
    this.label.setTag(null);
    this.mRoot = (android.widget.LinearLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Bit 0x4 is a full refresh, kept apart from the setter bits 0x1 and 0x2 so that both
        // masks 0x5 and 0x6 match it.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // Ids 42 and 44 are the ones the setters send to notifyPropertyChanged, and any other id
        // returns false. A value of the wrong type throws ClassCastException, and a null for id 42
        // fails on unboxing.
        if (42 == variableId) {
            setShowIcon((boolean) variable);
        }
        else if (44 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setShowIcon(boolean ShowIcon) {
    this.mShowIcon = ShowIcon;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Observers hear of the change at once; the icon itself changes only on the pass that
    // requestRebind schedules.
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copy then clear under the lock, so a setter called during this pass sets a new bit for
        // the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean showIcon = false;
    java.lang.String text = null;
    int showIconVISIBLEGONE = 0;

        showIcon = this.mShowIcon;
        text = this.mText;

        // 0x5 is showIcon's bit 0x1 plus the full-refresh bit 0x4. For example, after setText
        // alone the flags are 0x2, 0x2 & 0x5 is 0, and the icon is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            if (showIcon) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }



                // read showIcon ? View.VISIBLE : View.GONE
                showIconVISIBLEGONE = ((showIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.icon.setVisibility(showIconVISIBLEGONE);
        }
        // Mask 0x6 covers text's bit 0x2 and a full refresh; a null text is passed on to
        // TextViewBindingAdapter.setText as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.label, text);
        }

  }
}
