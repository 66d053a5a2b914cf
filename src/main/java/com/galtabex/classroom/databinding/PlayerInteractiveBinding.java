/*
 * Holds typed references to the views of the classroom player's interactive control layout, plus
 * the variables that layout is bound to: a ClassroomViewModel, several Boolean flags and an
 * ObservableBoolean for control visibility. The static inflate and bind methods create or attach
 * that layout through ViewDataBinding and return an instance of a concrete subclass. Most view
 * references arrive through the constructor, but three are looked up by id on the root afterwards.
 * Variables are written only through the abstract setters, which the subclass implements, and read
 * back through the getters here.
 */
package com.galtabex.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.galtabex.classroom.R;
import com.galtabex.classroom.view.widget.OutlineWidget;
import com.galtabex.classroom.view.widget.PlaySpeedWidget;
import com.galtabex.classroom.view.widget.SettingsMenuWidget;
import com.galtabex.classroom.viewmodel.ClassroomViewModel;
import com.galtabex.live.speak.SpeakView;

/**
 * Binding for the classroom player's interactive control layout.
 */
public abstract class PlayerInteractiveBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel is called, so getViewModel returns null before the first bind.
   */
  @Bindable
  protected ClassroomViewModel viewModel;

  @Bindable
  protected Boolean outlineEnabled;

  @Bindable
  protected Boolean speakEnabled;

  @Bindable
  protected Boolean speedEnabled;

  /** The classroom screen's lock, handed down by classroom_activity's binding; no view here reads it. */
  protected Boolean locked;

  /**
   * This holder is an ObservableBoolean rather than a plain Boolean, so its own value can change
   * after it is handed in; the getter returns the holder itself, not a snapshot of its value.
   */
  @Bindable
  protected ObservableBoolean controlsVisible;

  @NonNull
  public final LinearLayout bottomControllerLayout;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView buttonCapture;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final ImageView fullscreenLiveButton;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final TextView buttonOutline;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ImageView captureMaskImageView;

  @NonNull
  public final FrameLayout captureMaskView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A ViewStubProxy wraps a ViewStub, so the gesture guide view does not exist until the stub is
   * inflated; reach it through the proxy rather than expecting a view here.
   */
  @NonNull
  public final ViewStubProxy gestureGuideViewStub;

  @NonNull
  public final ImageView settingsView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout noWifiContainerView;

  @NonNull
  public final TextView noWifiContinueView;

  @NonNull
  public final OutlineWidget outlineWidget;

  @NonNull
  public final TextView playBackTime;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final PlaySpeedWidget playSpeedLandscape;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final LinearLayout rightControllerLayout;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final SettingsMenuWidget settingsMenuLandscape;

  @NonNull
  public final SpeakView speakView;

  @NonNull
  public final ImageView speakViewClose;

  @NonNull
  public final LinearLayout speakViewCloseParent;

  @NonNull
  public final LinearLayout speakViewContainer;

  @NonNull
  public final TextView speakViewStatus;

  @NonNull
  public final TextView studentCount;

  @NonNull
  public final TextView textViewSpeed;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageView volumeBrightImage;

  @NonNull
  public final LinearLayout volumeBrightLayout;

  @NonNull
  public final TextView volumeBrightText;

  // Views the classroom code reaches by id; the subclass does not pass them.
  @NonNull
  public final View liveStatusView;

  @NonNull
  public final View playbackOnlineStatusView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The subclass must pass the views in exactly this order, since each is assigned positionally to
   * its final field; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected PlayerInteractiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomControllerLayout, ImageView backView, ImageView buttonCapture,
      ImageView pauseButton, ImageView fullscreenLiveButton, ImageView fullscreenButton,
      ImageView muteButton, TextView buttonOutline, ImageView prevButton,
      ImageView captureMaskImageView, FrameLayout captureMaskView, TextView titleText,
      ProgressBar progressBar, ViewStubProxy gestureGuideViewStub, ImageView settingsView,
      TextView durationText, LinearLayout noWifiContainerView, TextView noWifiContinueView,
      OutlineWidget outlineWidget, TextView playBackTime, ImageView playPauseButton,
      PlaySpeedWidget playSpeedLandscape, TextView volumeText, LinearLayout rightControllerLayout,
      AppCompatSeekBar seekBar, SettingsMenuWidget settingsMenuLandscape, SpeakView speakView,
      ImageView speakViewClose, LinearLayout speakViewCloseParent, LinearLayout speakViewContainer,
      TextView speakViewStatus, TextView studentCount, TextView textViewSpeed,
      LinearLayout titleLayout, ImageView volumeBrightImage, LinearLayout volumeBrightLayout,
      TextView volumeBrightText) {
    // The superclass constructor must run first; only after that can the final fields be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomControllerLayout = bottomControllerLayout;
    this.backView = backView;
    this.buttonCapture = buttonCapture;
    this.pauseButton = pauseButton;
    this.fullscreenLiveButton = fullscreenLiveButton;
    this.fullscreenButton = fullscreenButton;
    this.muteButton = muteButton;
    this.buttonOutline = buttonOutline;
    this.prevButton = prevButton;
    this.captureMaskImageView = captureMaskImageView;
    this.captureMaskView = captureMaskView;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.gestureGuideViewStub = gestureGuideViewStub;
    this.settingsView = settingsView;
    this.durationText = durationText;
    this.noWifiContainerView = noWifiContainerView;
    this.noWifiContinueView = noWifiContinueView;
    this.outlineWidget = outlineWidget;
    this.playBackTime = playBackTime;
    this.playPauseButton = playPauseButton;
    this.playSpeedLandscape = playSpeedLandscape;
    this.volumeText = volumeText;
    this.rightControllerLayout = rightControllerLayout;
    this.seekBar = seekBar;
    this.settingsMenuLandscape = settingsMenuLandscape;
    this.speakView = speakView;
    this.speakViewClose = speakViewClose;
    this.speakViewCloseParent = speakViewCloseParent;
    this.speakViewContainer = speakViewContainer;
    this.speakViewStatus = speakViewStatus;
    this.studentCount = studentCount;
    this.textViewSpeed = textViewSpeed;
    this.titleLayout = titleLayout;
    this.volumeBrightImage = volumeBrightImage;
    this.volumeBrightLayout = volumeBrightLayout;
    this.volumeBrightText = volumeBrightText;
    // These lookups search _root and its descendants by id. findViewById yields null when the id
    // is absent from that hierarchy, so these three fields hold whatever the search finds.
    this.liveStatusView = _root.findViewById(R.id.liveStatusView);
    this.playbackOnlineStatusView = _root.findViewById(R.id.playbackOnlineStatusView);
    this.footerLayout = _root.findViewById(R.id.footerLayout);
  }

  /**
   * Each setter is abstract, so how a value is stored and how the bound views react is decided by
   * the concrete subclass, not here.
   */
  public abstract void setControlsVisible(@Nullable ObservableBoolean controlsVisible);

  public abstract void setOutlineEnabled(@Nullable Boolean outlineEnabled);

  public abstract void setSpeakEnabled(@Nullable Boolean speakEnabled);

  public abstract void setSpeedEnabled(@Nullable Boolean speedEnabled);

  public abstract void setLocked(@Nullable Boolean locked);

  public abstract void setViewModel(@Nullable ClassroomViewModel viewModel);

  /**
   * Each getter returns its protected field as the subclass last stored it, and null if the
   * matching setter has never been called.
   */
  @Nullable
  public ObservableBoolean getControlsVisible() {
    return controlsVisible;
  }

  @Nullable
  public Boolean getOutlineEnabled() {
    return outlineEnabled;
  }

  @Nullable
  public Boolean getSpeakEnabled() {
    return speakEnabled;
  }

  @Nullable
  public Boolean getSpeedEnabled() {
    return speedEnabled;
  }

  @Nullable
  public Boolean getLocked() {
    return locked;
  }

  @Nullable
  public ClassroomViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Delegates with DataBindingUtil's default binding component, so callers need not supply one.
   */
  @NonNull
  public static PlayerInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.classroom_player_interactive_layout. With attachToRoot true, the inflated
    // view is added to root; with false, root only supplies layout parameters, and root may also
    // be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.classroom_player_interactive_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component; the caller must add binding.getRoot() to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false means no parent layout parameters are applied
    // to the inflated root.
    return ViewDataBinding.<PlayerInteractiveBinding>inflateInternal(inflater, R.layout.classroom_player_interactive_layout, null, false, component);
  }

  public static PlayerInteractiveBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerInteractiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of classroom_player_interactive_layout. The cast is
    // needed because ViewDataBinding.bind returns the general ViewDataBinding type.
    return (PlayerInteractiveBinding)bind(component, view, R.layout.classroom_player_interactive_layout);
  }
}
