/*
 * Typed holder for the comment dialog layout. It exposes a title text view, an EditText input, the
 * root LinearLayout and a submit text view. No bindable variables are declared, so callers read
 * and write these views directly, for example the input's text. Inflating and binding go through
 * ViewDataBinding with R.layout.layout_detail_comment_dialog. The overloads without a component
 * use DataBindingUtil's default one.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class DetailCommentDialogBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final EditText commentInput;

  @androidx.annotation.NonNull
  public final LinearLayout rootLayout;

  @androidx.annotation.NonNull
  public final TextView submitText;

  /**
   * The views arrive already resolved from the inflated layout and are stored as they are.
   */
  protected DetailCommentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, EditText commentInput, LinearLayout rootLayout, TextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.commentInput = commentInput;
    this.rootLayout = rootLayout;
    this.submitText = submitText;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @androidx.annotation.NonNull
  public static DetailCommentDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static DetailCommentDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated layout_detail_comment_dialog, because bind checks it
   * against that layout id.
   */
  public static DetailCommentDialogBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DetailCommentDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The cast holds because inflateInternal creates the binding class tied to this layout id.
    return (DetailCommentDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_detail_comment_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DetailCommentDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null parent with no attach gives a detached view, which suits a dialog that sets its own
    // content view.
    return (DetailCommentDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_detail_comment_dialog, null, false, component);
  }

  @Deprecated
  public static DetailCommentDialogBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Argument order differs from the public overload: component comes first, then the view and
    // the layout id.
    return (DetailCommentDialogBinding)bind(component, view, R.layout.layout_detail_comment_dialog);
  }
}
