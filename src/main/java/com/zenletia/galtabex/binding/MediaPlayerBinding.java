/*
 * Abstract binding for acty_media_player. It holds twelve views of a player screen (top and bottom
 * bars, play, back, share and refresh buttons, controls, seek bar, surface, title and time text,
 * overlay) and eleven bindable state values such as url, title, progress and the playing, paused
 * and fullscreen flags. Each value has a getter here that returns the stored field and an abstract
 * setter that a subclass implements, so writes go through the subclass and reads come straight
 * from this class. Instances come from the static bind and inflate overloads, which resolve the
 * concrete subclass by the layout id.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class MediaPlayerBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final RelativeLayout topBar;

  @androidx.annotation.NonNull
  public final RelativeLayout bottomBar;

  @androidx.annotation.NonNull
  public final ImageView playButton;

  @androidx.annotation.NonNull
  public final LinearLayout controls;

  @androidx.annotation.NonNull
  public final ImageView backButton;

  @androidx.annotation.NonNull
  public final ImageView shareButton;

  @androidx.annotation.NonNull
  public final SeekBar seekBar;

  @androidx.annotation.NonNull
  public final ImageView refreshButton;

  /**
   * Held as a plain SurfaceView; nothing in this class attaches a surface callback or a player to
   * it.
   */
  @androidx.annotation.NonNull
  public final SurfaceView surfaceView;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView timeText;

  /**
   * Typed as View, so any widget the layout places at this id fits without changing the cast.
   */
  @androidx.annotation.NonNull
  public final View overlay;

  @androidx.databinding.Bindable
  protected boolean muted;

  @androidx.databinding.Bindable
  protected boolean playing;

  @androidx.databinding.Bindable
  protected String title;

  @androidx.databinding.Bindable
  protected String coverUrl;

  @androidx.databinding.Bindable
  protected String url;

  @androidx.databinding.Bindable
  protected String durationText;

  @androidx.databinding.Bindable
  protected boolean paused;

  /**
   * No range is enforced on progress in this class.
   */
  @androidx.databinding.Bindable
  protected int progress;

  @androidx.databinding.Bindable
  protected boolean loading;

  @androidx.databinding.Bindable
  protected boolean fullscreen;

  @androidx.databinding.Bindable
  protected boolean controlsVisible;

  /**
   * The twelve views arrive positionally and several share a type (four ImageViews, two
   * RelativeLayouts, two TextViews), so a misordered subclass call still compiles.
   */
  protected MediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout topBar, RelativeLayout bottomBar, ImageView playButton, LinearLayout controls,
      ImageView backButton, ImageView shareButton, SeekBar seekBar, ImageView refreshButton,
      SurfaceView surfaceView, TextView titleText, TextView timeText, View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.playButton = playButton;
    this.controls = controls;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.seekBar = seekBar;
    this.refreshButton = refreshButton;
    this.surfaceView = surfaceView;
    this.titleText = titleText;
    this.timeText = timeText;
    this.overlay = overlay;
  }

  /**
   * The view is expected to be the root of a tree inflated from acty_media_player.
   */
  public static MediaPlayerBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the tree stays detached.
   */
  @androidx.annotation.NonNull
  public static MediaPlayerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implemented by the subclass; getUrl returns the stored field, which is null until a setter
   * stores a value.
   */
  public abstract void setUrl(@androidx.annotation.Nullable String url);

  @androidx.annotation.Nullable
  public String getUrl() {
    return this.url;
  }

  /**
   * On a fresh instance each boolean reads false and progress reads 0 until the matching setter
   * runs.
   */
  public abstract void setFullscreen(boolean fullscreen);

  public boolean isFullscreen() {
    return this.fullscreen;
  }

  public abstract void setPlaying(boolean playing);

  public boolean isPlaying() {
    return this.playing;
  }

  public abstract void setTitle(@androidx.annotation.Nullable String title);

  @androidx.annotation.Nullable
  public String getTitle() {
    return this.title;
  }

  /**
   * Like the other setters, abstract here; muted is only stored or used by the subclass
   * implementation.
   */
  public abstract void setMuted(boolean muted);

  public boolean isMuted() {
    return this.muted;
  }

  public abstract void setPaused(boolean paused);

  public boolean isPaused() {
    return this.paused;
  }

  public abstract void setProgress(int progress);

  public int getProgress() {
    return this.progress;
  }

  public abstract void setControlsVisible(boolean controlsVisible);

  public boolean isControlsVisible() {
    return this.controlsVisible;
  }

  public abstract void setLoading(boolean loading);

  public boolean isLoading() {
    return this.loading;
  }

  public abstract void setCoverUrl(@androidx.annotation.Nullable String coverUrl);

  @androidx.annotation.Nullable
  public String getCoverUrl() {
    return this.coverUrl;
  }

  /**
   * The duration arrives as ready text, so any formatting happens before this setter is called.
   */
  public abstract void setDurationText(@androidx.annotation.Nullable String durationText);

  @androidx.annotation.Nullable
  public String getDurationText() {
    return this.durationText;
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static MediaPlayerBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // The cast holds because the library returns the binding class registered for
    // acty_media_player.
    return (MediaPlayerBinding)bind(bindingComponent, view, R.layout.acty_media_player);
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static MediaPlayerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Inflates and binds in one call, so every view field refers to this same inflation.
    return (MediaPlayerBinding)inflateInternal(inflater, R.layout.acty_media_player, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is given, so the root has no layout parameters until it is added to a container.
   */
  @androidx.annotation.NonNull
  public static MediaPlayerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static MediaPlayerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    // A null root and false attachToRoot give a detached tree the caller must attach.
    return (MediaPlayerBinding)inflateInternal(inflater, R.layout.acty_media_player, null, false, bindingComponent);
  }
}
