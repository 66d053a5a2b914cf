/*
 * Gives typed access to the four views of the discussion item layout: content, time, avatar and
 * nickname. It has no bindable variables, so callers set content directly on the public fields.
 * Instances come from inflate, which builds layout_discuss_item, or from bind, which wraps views
 * already inflated from it. Each short overload passes the default binding component to its
 * deprecated counterpart.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class DiscussItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nickname;

  /**
   * Only stores the views handed in by the subclass. All four are non-null and final, so they
   * cannot be swapped after construction.
   */
  protected DiscussItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TextView time, ImageView avatar, TextView nickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.time = time;
    this.avatar = avatar;
    this.nickname = nickname;
  }

  @NonNull
  public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DiscussItemBinding>inflateInternal(inflater, R.layout.layout_discuss_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root stays detached and the caller must add it to a view
    // hierarchy itself.
    return ViewDataBinding.<DiscussItemBinding>inflateInternal(inflater, R.layout.layout_discuss_item, null, false, component);
  }

  public static DiscussItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscussItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared bind result for layout_discuss_item to this type.
    return (DiscussItemBinding)bind(component, view, R.layout.layout_discuss_item);
  }
}
