/*
 * Declares the abstract binding for the classroom_status_item layout: it holds the root
 * FrameLayout and four nullable bindable values (panel visibility, teacher visibility, online
 * count, teacher online) that a subclass applies to the views. Callers get an instance through
 * inflate, which builds the view tree from that layout, or through bind, which attaches to a view
 * already inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Getters only return the last stored value, while the
 * abstract setters are where a subclass records the change and schedules a rebind.
 */
package com.galtabex.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.classroom.R;

public abstract class StatusItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @Bindable
  protected Boolean panelVisible;

  @Bindable
  protected Boolean teacherVisible;

  @Bindable
  protected Integer onlineCount;

  @Bindable
  protected Boolean teacherOnline;

  protected StatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The root FrameLayout handed in by the subclass; the field is final, so it stays the same
    // view for the binding's whole life.
    this.rootLayout = rootLayout;
  }

  public abstract void setPanelVisible(@Nullable Boolean panelVisible);

  @Nullable
  public Boolean getPanelVisible() {
    return panelVisible;
  }

  public abstract void setOnlineCount(@Nullable Integer onlineCount);

  @Nullable
  public Integer getOnlineCount() {
    return onlineCount;
  }

  public abstract void setTeacherVisible(@Nullable Boolean teacherVisible);

  @Nullable
  public Boolean getTeacherVisible() {
    return teacherVisible;
  }

  public abstract void setTeacherOnline(@Nullable Boolean teacherOnline);

  @Nullable
  public Boolean getTeacherOnline() {
    return teacherOnline;
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, as LayoutInflater defines.
    return ViewDataBinding.<StatusItemBinding>inflateInternal(inflater, R.layout.classroom_status_item, root, attachToRoot, component);
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new view comes back unattached.
    return ViewDataBinding.<StatusItemBinding>inflateInternal(inflater, R.layout.classroom_status_item, null, false, component);
  }

  public static StatusItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static StatusItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (StatusItemBinding)bind(component, view, R.layout.classroom_status_item);
  }
}
