/*
 * Concrete confirm dialog binding that puts title and message into their text views and hides each
 * view when its string is empty. Each setter stores the value, sets its own dirty bit, notifies
 * observers and requests a rebind. executeBindings later takes a snapshot of the bits and clears
 * them under the lock, then updates only the views whose bit, or the invalidate-all bit, is set.
 * Bit 0x1 is title, 0x2 is message and 0x4 means everything.
 */
package com.zenletia.galtabex.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewIdMap;

  private long dirtyBits = -1;
  @NonNull
  private final LinearLayout rootLayout;

  static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.dialog_cancel, 3);
    viewIdMap.put(R.id.line_between_2_btn, 4);
    viewIdMap.put(R.id.dialog_confirm, 5);
  }

  public ConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0, message and title at 1 and 2 found through their binding tags, and
    // the three id-mapped views at 3 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized (this) {
      // OR keeps any pending message change; the lock stops executeBindings from reading and
      // clearing the bits at the same time.
      dirtyBits |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setMessage(@Nullable String message) {
    this.message = message;
    synchronized (this) {
      dirtyBits |= 0x2L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copy, then clear, under the lock, so that a setter running during this pass sets a fresh
      // bit and triggers another pass instead of being lost.
      dirtyFlags = dirtyBits;
      dirtyBits = 0;
    }
    String title = this.title;
    String message = this.message;

    int titleTextVisibleType = View.VISIBLE;
    boolean titleTextIsEmpty = false;
    int messageTextVisibleType = View.VISIBLE;
    boolean messageTextIsEmpty = false;

    // 0x5 means title or invalidate-all. For example, after setTitle("") the flags are 0x1, so
    // titleText is emptied and set GONE while the message view is left as it is.
    if ((dirtyFlags & 0x5L) != 0) {
      titleTextIsEmpty = TextUtils.isEmpty(title);
      if ((dirtyFlags & 0x5L) != 0) {
        if (titleTextIsEmpty) {
          dirtyFlags |= 0x40L;
        }else{
          dirtyFlags |= 0x20L;
        }
      }
      if (titleTextIsEmpty)
        titleTextVisibleType = View.GONE;
    }
    // 0x6 means message or invalidate-all, and it follows the same empty-to-GONE rule.
    if ((dirtyFlags & 0x6L) != 0) {
      messageTextIsEmpty = TextUtils.isEmpty(message);
      if ((dirtyFlags & 0x6L) != 0) {
        if (messageTextIsEmpty) {
          dirtyFlags |= 0x10L;
        }else{
          dirtyFlags |= 0x8L;
        }
      }
      if (messageTextIsEmpty)
        messageTextVisibleType = View.GONE;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
      this.titleText.setVisibility(titleTextVisibleType);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, message);
      this.messageText.setVisibility(messageTextVisibleType);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyBits != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment, not OR: 0x4 alone already covers both views in executeBindings.
      dirtyBits = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (3 == variableId) {
      setTitle((String) variable);
    } else if (52 == variableId) {
      setMessage((String) variable);
    } else {
      return false;
    }
    return true;
  }

  private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (View) bindings[4]
    );
    // Clears the binding tags that let mapBindings find these two views.
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
