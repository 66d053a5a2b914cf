/*
 * Typed holder for the download course list item layout. It exposes a root LinearLayout, a title
 * and two more text views, a cover image and a divider view. It also holds one bindable CourseDb
 * variable. The abstract setCourseData is left to a subclass to store the course and refresh
 * views, while getCourseData only returns the stored reference. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.frag_download_course_list_item_layout.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.lesson.db.CourseDb;

public abstract class DownloadCourseListItemBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootLayout;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final ImageView coverImage;

  @androidx.annotation.NonNull
  public final View lineView;

  @androidx.annotation.NonNull
  public final TextView lessonCountText;

  @androidx.annotation.NonNull
  public final TextView sizeText;

  /**
   * May be null. It stays null until setCourseData is called.
   */
  @androidx.databinding.Bindable
  protected CourseDb mCourseData;

  /**
   * The views arrive already resolved from the inflated layout, in the order the subclass passes
   * them.
   */
  protected DownloadCourseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView titleText, ImageView coverImage, View lineView,
      TextView lessonCountText, TextView sizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.lineView = lineView;
    this.lessonCountText = lessonCountText;
    this.sizeText = sizeText;
  }

  public abstract void setCourseData(@androidx.annotation.Nullable CourseDb courseData);

  /**
   * Returns the stored reference without reading any view.
   */
  @androidx.annotation.Nullable
  public CourseDb getCourseData() {
    return mCourseData;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, as is usual for list item
   * views.
   */
  @androidx.annotation.NonNull
  public static DownloadCourseListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static DownloadCourseListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated frag_download_course_list_item_layout, because bind
   * checks it against that layout id.
   */
  public static DownloadCourseListItemBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DownloadCourseListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The cast holds because inflateInternal creates the binding class tied to this layout id.
    return (DownloadCourseListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_download_course_list_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DownloadCourseListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null parent with no attach inflates the view detached, without parent layout parameters.
    return (DownloadCourseListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.frag_download_course_list_item_layout, null, false, component);
  }

  @Deprecated
  public static DownloadCourseListItemBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Argument order differs from the public overload: component comes first, then the view and
    // the layout id.
    return (DownloadCourseListItemBinding)bind(component, view, R.layout.frag_download_course_list_item_layout);
  }
}
