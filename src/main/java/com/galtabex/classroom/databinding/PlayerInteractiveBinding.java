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
   * The bindable variables are written only by the subclass setters and read back by the getters
   * below; each stays null until its setter is called.
   */
  @Bindable
  protected ClassroomViewModel mViewModel;

  @Bindable
  protected Boolean mOutlineEnabled;

  @Bindable
  protected Boolean mSpeakEnabled;

  @Bindable
  protected Boolean mSpeedEnabled;

  /**
   * Views bound to this holder follow changes to its value without the setter being called again;
   * the setter only swaps which holder is observed.
   */
  @Bindable
  protected ObservableBoolean mControlsVisible;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView jumpIcon;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final TextView lessonTitleText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The stub's view is inflated only on first use, so until then this proxy holds the stub, not
   * the inflated view.
   */
  @NonNull
  public final ViewStubProxy viewStub;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final OutlineWidget outlineWidget;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView speedIcon;

  @NonNull
  public final PlaySpeedWidget playSpeedWidget;

  @NonNull
  public final TextView watchCountText;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final SettingsMenuWidget settingsMenuWidget;

  @NonNull
  public final SpeakView speakView;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView teacherText;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView tipText;

  /**
   * Every view argument is a view from classroom_player_interactive_layout, and the argument order
   * must match the subclass's call. _localFieldCount is the number of observable fields this
   * binding tracks.
   */
  protected PlayerInteractiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout, ImageView backButton, ImageView closeIcon, ImageView downloadIcon,
      ImageView expandIcon, ImageView fullscreenIcon, ImageView guideIcon, TextView hintText,
      ImageView infoIcon, ImageView jumpIcon, FrameLayout containerFrame, TextView lessonTitleText,
      ProgressBar progressBar, ViewStubProxy viewStub, ImageView lockIcon, TextView positionText,
      LinearLayout footerLayout, TextView rateText, OutlineWidget outlineWidget, TextView timeText,
      ImageView speedIcon, PlaySpeedWidget playSpeedWidget, TextView watchCountText,
      LinearLayout controlLayout, AppCompatSeekBar seekBar, SettingsMenuWidget settingsMenuWidget,
      SpeakView speakView, ImageView settingsIcon, LinearLayout topLayout, LinearLayout bottomLayout,
      TextView durationText, TextView titleText, TextView teacherText, LinearLayout rightLayout,
      ImageView playIcon, LinearLayout leftLayout, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.backButton = backButton;
    this.closeIcon = closeIcon;
    this.downloadIcon = downloadIcon;
    this.expandIcon = expandIcon;
    this.fullscreenIcon = fullscreenIcon;
    this.guideIcon = guideIcon;
    this.hintText = hintText;
    this.infoIcon = infoIcon;
    this.jumpIcon = jumpIcon;
    this.containerFrame = containerFrame;
    this.lessonTitleText = lessonTitleText;
    this.progressBar = progressBar;
    this.viewStub = viewStub;
    this.lockIcon = lockIcon;
    this.positionText = positionText;
    this.footerLayout = footerLayout;
    this.rateText = rateText;
    this.outlineWidget = outlineWidget;
    this.timeText = timeText;
    this.speedIcon = speedIcon;
    this.playSpeedWidget = playSpeedWidget;
    this.watchCountText = watchCountText;
    this.controlLayout = controlLayout;
    this.seekBar = seekBar;
    this.settingsMenuWidget = settingsMenuWidget;
    this.speakView = speakView;
    this.settingsIcon = settingsIcon;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.durationText = durationText;
    this.titleText = titleText;
    this.teacherText = teacherText;
    this.rightLayout = rightLayout;
    this.playIcon = playIcon;
    this.leftLayout = leftLayout;
    this.tipText = tipText;
  }

  /**
   * All setters accept null, so code reading these variables must handle a missing value.
   */
  public abstract void setControlsVisible(@Nullable ObservableBoolean controlsVisible);

  public abstract void setOutlineEnabled(@Nullable Boolean outlineEnabled);

  public abstract void setSpeakEnabled(@Nullable Boolean speakEnabled);

  public abstract void setSpeedEnabled(@Nullable Boolean speedEnabled);

  public abstract void setViewModel(@Nullable ClassroomViewModel viewModel);

  /**
   * This returns the holder last passed to setControlsVisible, not a snapshot of its value.
   */
  @Nullable
  public ObservableBoolean getControlsVisible() {
    return mControlsVisible;
  }

  @Nullable
  public Boolean getOutlineEnabled() {
    return mOutlineEnabled;
  }

  @Nullable
  public Boolean getSpeakEnabled() {
    return mSpeakEnabled;
  }

  @Nullable
  public Boolean getSpeedEnabled() {
    return mSpeedEnabled;
  }

  @Nullable
  public ClassroomViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlayerInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the app-wide default binding component. The deprecated overload takes an explicit
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect, and the view gets no layout params from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.classroom_player_interactive_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is neither attached nor given parent layout params, so the caller must add it to a
    // container itself.
    return ViewDataBinding.<PlayerInteractiveBinding>inflateInternal(inflater, R.layout.classroom_player_interactive_layout, null, false, component);
  }

  /**
   * The view should be the root of a classroom_player_interactive_layout inflation; binding checks
   * the view against that layout id.
   */
  public static PlayerInteractiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerInteractiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because this layout id maps to a PlayerInteractiveBinding subclass.
    return (PlayerInteractiveBinding)bind(component, view, R.layout.classroom_player_interactive_layout);
  }
}
