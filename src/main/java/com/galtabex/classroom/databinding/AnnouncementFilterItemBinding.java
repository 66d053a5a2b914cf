/*
 * Abstract data binding for the announcement filter item layout. It holds the layout's four views
 * as final fields and two nullable Boolean variables, enabled and checked. Callers get an instance
 * from the static inflate or bind factories, which all resolve the same layout resource through
 * ViewDataBinding. Values then go in through the abstract setters; a subclass stores each one and
 * schedules a rebind that applies it to the views.
 */
package com.galtabex.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.classroom.R;

public abstract class AnnouncementFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final Button showAnnouncementButton;

  @NonNull
  public final CheckBox filterCheckBox;

  /**
   * Boxed and nullable. It is null until a subclass stores a value, and getEnabled returns it
   * unchanged.
   */
  @androidx.databinding.Bindable
  protected Boolean enabled;

  @androidx.databinding.Bindable
  protected Boolean checked;

  protected AnnouncementFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout filterContainer, Button filterButton, Button showAnnouncementButton,
      CheckBox filterCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterContainer = filterContainer;
    this.filterButton = filterButton;
    this.showAnnouncementButton = showAnnouncementButton;
    this.filterCheckBox = filterCheckBox;
  }

  /**
   * Implementations store the value and request a rebind, so the views change only when the
   * pending bindings execute, not inside this call.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getEnabled() {
    return enabled;
  }

  @Nullable
  public Boolean getChecked() {
    return checked;
  }

  @NonNull
  public static AnnouncementFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the global default component, so this overload and the deprecated four-argument one
    // give the same binding when no component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnnouncementFilterItemBinding>inflateInternal(inflater, R.layout.classroom_announcement_filter_item, root, attachToRoot, component);
  }

  @NonNull
  public static AnnouncementFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<AnnouncementFilterItemBinding>inflateInternal(inflater, R.layout.classroom_announcement_filter_item, null, false, component);
  }

  public static AnnouncementFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnouncementFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from this layout and casts it to this type.
    return (AnnouncementFilterItemBinding)bind(component, view, R.layout.classroom_announcement_filter_item);
  }
}
