/*
 * Abstract binding for the day lesson help dialog layout, which exposes a single image view.
 * Callers bind an existing view or inflate the layout. The factories without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call bind or
 * inflateInternal with dialog_daylesson_help and cast the result. No bindable variables are
 * declared, so the subclass supplies only the image view.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class DayLessonHelpDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView helpImage;

  /**
   * Receives the view the subclass has already looked up, along with its local field count.
   */
  protected DayLessonHelpDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView helpImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpImage = helpImage;
  }

  @Deprecated
  public static DayLessonHelpDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (DayLessonHelpDialogBinding)bind(component, view, R.layout.dialog_daylesson_help);
  }

  @Deprecated
  @NonNull
  public static DayLessonHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DayLessonHelpDialogBinding)inflateInternal(inflater, R.layout.dialog_daylesson_help, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DayLessonHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root, for
    // example as a dialog's content.
    return (DayLessonHelpDialogBinding)inflateInternal(inflater, R.layout.dialog_daylesson_help, null, false, component);
  }

  public static DayLessonHelpDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DayLessonHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DayLessonHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
