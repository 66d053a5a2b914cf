/*
 * Exposes a container FrameLayout and a LimitGridView from the statistical parent layout, along
 * with three bindable page values: index, title and count. The getters return the stored fields
 * directly. The setters are abstract, so a subclass decides how a change reaches the views. Each
 * static bind or inflate overload ends in ViewDataBinding's bind or inflateInternal with the
 * layout_statistical_parent id, and uses the default component when none is passed.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.live.R;
import com.zenletia.galtabex.common.ui.widget.LimitGridView;

public abstract class StatisticalParentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LimitGridView gridView;

  /**
   * Both int page fields read 0 and the title reads null until their setters run, so getPageTitle
   * can return null.
   */
  @Bindable
  protected int pageIndex;

  @Bindable
  protected String pageTitle;

  @Bindable
  protected int pageCount;

  /**
   * Stores the two views as given and hands the local field count to ViewDataBinding unchanged.
   */
  protected StatisticalParentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LimitGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.gridView = gridView;
  }

  /**
   * Binds an already inflated view of this layout by routing through the deprecated two-argument
   * overload with the default component.
   */
  public static StatisticalParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static StatisticalParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts null, which matches the nullable title getter.
   */
  public abstract void setPageTitle(@Nullable String pageTitle);

  public abstract void setPageIndex(int pageIndex);

  @Nullable
  public String getPageTitle() {
    return pageTitle;
  }

  public int getPageIndex() {
    return pageIndex;
  }

  public int getPageCount() {
    return pageCount;
  }

  /**
   * Abstract like the other two setters; getPageCount sees a new value only after a subclass
   * implementation has stored it.
   */
  public abstract void setPageCount(int pageCount);

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link #bind(View view)}
   */
  @Deprecated
  public static StatisticalParentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (StatisticalParentBinding)bind(bindingComponent, view, R.layout.layout_statistical_parent);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link #inflate(LayoutInflater inflater, ViewGroup root,
   * boolean attachToRoot)}
   */
  @Deprecated
  @NonNull
  public static StatisticalParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (StatisticalParentBinding)inflateInternal(inflater, R.layout.layout_statistical_parent, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view
   * itself.
   */
  @NonNull
  public static StatisticalParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link #inflate(LayoutInflater inflater)}
   */
  @Deprecated
  @NonNull
  public static StatisticalParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the root-less inflate above, with null and false passed explicitly.
    return (StatisticalParentBinding)inflateInternal(inflater, R.layout.layout_statistical_parent, null, false, bindingComponent);
  }
}
