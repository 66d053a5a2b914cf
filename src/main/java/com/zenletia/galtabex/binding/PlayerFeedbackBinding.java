/*
 * Binds a player feedback layout in which the single bindable value, selected, shows or hides both
 * a feedback view and the action text. setSelected stores the value, marks bit 0x1 and schedules a
 * rebind, while invalidateAll marks bit 0x2. executeBindings clears the bits and writes one shared
 * visibility when either bit is set.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public class PlayerFeedbackBinding extends LiveMenuPopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids for the refresh and feedback views fill slots 3 and 4 of the five-slot array; the other
   * three slots come from the layout's binding markers.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.player_refresh, 3);
    sViewsWithIds.put(R.id.player_feedback, 4);
  }
  @NonNull
  private final android.widget.FrameLayout mRoot;
  @NonNull
  private final android.view.View mFeedbackView;

  /**
   * The -1 is overwritten with 0x2 by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1;

  public PlayerFeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PlayerFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mRoot = (android.widget.FrameLayout) bindings[0];
    this.mRoot.setTag(null);
    this.mFeedbackView = (android.view.View) bindings[2];
    this.mFeedbackView.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x2L;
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
        // 46 is the id setSelected sends to notifyPropertyChanged. A null value fails on unboxing,
        // and any other id returns false.
        if (46 == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setSelected(boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Observers of property 46 hear of the change now; the views change only on the scheduled
    // pass.
    notifyPropertyChanged(46);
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
        // Copy and clear under the lock, so a setSelected called during the pass is kept for the
        // next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean selected = false;
    int SelectedVISIBLEGONE = 0;

        selected = this.mSelected;

        // 0x3 is selected's bit 0x1 or a full refresh 0x2; selected true gives VISIBLE and false
        // gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (selected) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }



                // read selected ? View.VISIBLE : View.GONE
                SelectedVISIBLEGONE = ((selected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Both views get the same value, so they are always shown or hidden together.
            this.mFeedbackView.setVisibility(SelectedVISIBLEGONE);
            this.actionText.setVisibility(SelectedVISIBLEGONE);
        }

  }
}
