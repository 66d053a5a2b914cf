/*
 * Fills the server IP item views from a PortItem. The circle takes item.color and the IP text
 * takes item.ip, while item.isSelect chooses between a selected look (white text and the selected
 * background drawable) and a normal look. setItem and invalidateAll set bits in dirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the object's lock and,
 * if either low bit was set, reads the item and applies all four view updates together. A null
 * item binds color 0, a null IP and the normal look.
 */
package com.galtabex.live.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtabex.live.BR;
import com.galtabex.live.R;
import com.galtabex.live.main.ui.widget.CircleBackgroundView;
import com.galtabex.live.main.ui.widget.PortItem;

public class ServerIpItemBindingImpl extends ServerIpItemBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @androidx.annotation.NonNull
  private final FrameLayout frame;
  @androidx.annotation.NonNull
  private final LinearLayout portLayout;
  @androidx.annotation.NonNull
  private final TextView ipText;
  // dirty flag
  private long dirtyFlags = -1;

  public ServerIpItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // There is no id map, so mapBindings collects the root and the three tagged views into
    // bindings[0] to bindings[3].
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ServerIpItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 goes to the base class as the public background field, which is why this class
    // reaches it as this.background.
    super(bindingComponent, root, 0
        , (CircleBackgroundView) bindings[2]
    );
    this.background.setTag(null);
    this.frame = (FrameLayout) bindings[0];
    this.frame.setTag(null);
    this.portLayout = (LinearLayout) bindings[1];
    this.portLayout.setTag(null);
    this.ipText = (TextView) bindings[3];
    this.ipText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the invalidate-all bit and 0x1 the item-changed bit; executeBindings tests both
      // with the mask 0x3.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((PortItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(@androidx.annotation.Nullable PortItem Item) {
    this.mItem = Item;
    synchronized (this) {
      // OR-ing keeps any invalidate-all bit that is already pending, so one later executeBindings
      // covers both.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and then zeroing the flags inside one lock means a setItem that runs during the bind
    // sets fresh bits and triggers another pass, instead of being wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int itemColor = 0;
    boolean  itemIsSelect1 = false;
    boolean  itemIsSelect = false;
    Drawable portLayoutDrawablePortBackgroundP = null;
    Drawable portLayoutDrawablePortBackground = null;
    String itemIp = null;
    int ipTextColorIdPortNormalIPTextColorIdAndroidRRC = 0;
    // The field is copied once so that every read below sees the same item.
    PortItem item = mItem;

    // Example: after only setItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so the item is
    // read. With flags 0 nothing below runs.
    if ((dirtyFlags & 0x3L) != 0) {
      // read item.color
      itemColor = (item != null) ? item.color : 0;
      // read item.ip
      itemIp = (item != null) ? item.ip : null;
      // read item.isSelect
      itemIsSelect = (item != null) ? item.isSelect : false;

      itemIsSelect1 = (itemIsSelect) ? true : false;
      if((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= (itemIsSelect1) ? 0x8L : 0x4L;
      }
      if((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= (itemIsSelect1) ? 0x20L : 0x10L;
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // Only one of the two drawable locals is filled here; the other stays null.
      if (itemIsSelect1) {
        // read @android:color/white
        ipTextColorIdPortNormalIPTextColorIdAndroidRRC = getColorFromResource(this.ipText, android.R.color.white);
        // read R.drawable.port_background_selected
        portLayoutDrawablePortBackgroundP = getDrawableFromResource(this.portLayout, R.drawable.port_background_selected);
      } else {
        // read R.color.port_normal
        ipTextColorIdPortNormalIPTextColorIdAndroidRRC = getColorFromResource(this.ipText, R.color.port_normal);
        // read R.drawable.port_background
        portLayoutDrawablePortBackground = getDrawableFromResource(this.portLayout, R.drawable.port_background);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // this.background
      this.background.setColor(itemColor);

      // The ternary repeats the branch test, so it picks the drawable that was just loaded.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.portLayout, (itemIsSelect1) ? portLayoutDrawablePortBackgroundP : portLayoutDrawablePortBackground);
      this.ipText.setTextColor(ipTextColorIdPortNormalIPTextColorIdAndroidRRC);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ipText, itemIp);
    }
  }
}
