/*
 * Exposes the views of the download screen layout: a message container, a recycler view, a hint
 * text and the enclosing linear layout. It also carries two bindable ints, a message count and a
 * download status. Instances come from inflate over frag_download_layout or from bind over views
 * already built from it, and the short overloads supply the default binding component. Values go
 * in only through the abstract setters; the getters just read the protected fields.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.widget.MessageContainerLayout;

public abstract class DownloadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MessageContainerLayout messageContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LinearLayout container;

  /**
   * Read by getMessageCount. As an int it starts at 0 until a subclass setter stores a value.
   */
  @Bindable
  protected int mMessageCount;

  /**
   * Read by getDownloadStatus. It also starts at 0 until a subclass setter stores a value.
   */
  @Bindable
  protected int mDownloadStatus;

  /**
   * Stores the views the subclass located. They are final, so a rebuilt layout needs a new
   * binding.
   */
  protected DownloadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MessageContainerLayout messageContainer, RecyclerView recyclerView, TextView hint,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageContainer = messageContainer;
    this.recyclerView = recyclerView;
    this.hint = hint;
    this.container = container;
  }

  public abstract void setMessageCount(int messageCount);

  public int getMessageCount() {
    return mMessageCount;
  }

  public abstract void setDownloadStatus(int downloadStatus);

  public int getDownloadStatus() {
    return mDownloadStatus;
  }

  @NonNull
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DownloadLayoutBinding>inflateInternal(inflater, R.layout.frag_download_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return ViewDataBinding.<DownloadLayoutBinding>inflateInternal(inflater, R.layout.frag_download_layout, null, false, component);
  }

  public static DownloadLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DownloadLayoutBinding)bind(component, view, R.layout.frag_download_layout);
  }
}
