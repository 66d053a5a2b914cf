/*
 * Binds a landscape media-player layout to the player state held in MediaPlayerBinding: several
 * boolean flags, a progress value and several strings. Each setter writes its field, ORs one bit
 * from 0x1 to 0x400 into mDirtyFlags, notifies observers and schedules a rebind, while bit 0x800
 * marks a full refresh. executeBindings takes and clears the bits under the lock. It then computes
 * a visibility, drawable or text only for groups whose bit or 0x800 is set, and writes just those
 * results to the views.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.BindingAdapters;

public class MediaPlayerBindingLandImpl extends MediaPlayerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Seven ids fill slots 12 to 18 of the 19-slot array; the other slots come from the layout's
   * binding markers.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.media_surface_view, 12);
    sViewsWithIds.put(R.id.waiting, 13);
    sViewsWithIds.put(R.id.media_player_loading, 14);
    sViewsWithIds.put(R.id.media_player_back, 15);
    sViewsWithIds.put(com.galtabex.shell.R.id.btn_play, 16);
    sViewsWithIds.put(R.id.btn_spinner, 17);
    sViewsWithIds.put(R.id.spinner, 18);
  }

  @NonNull
  private final FrameLayout mMediaFrame;

  @NonNull
  private final LinearLayout mControlsLayout;

  @NonNull
  private final TextView mPopupTime;

  @NonNull
  private final ImageView mForwardButton;

  @NonNull
  private final TextView mTitleText;

  @NonNull
  private final LinearLayout mBottomBar;

  @NonNull
  private final TextView mTimeText;

  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 0x800.
   */
  private long mDirtyFlags = -1;

  public MediaPlayerBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private MediaPlayerBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views go to MediaPlayerBinding in its parameter order, which is not slot order, so a change
    // to the layout's slots needs these indices updated.
    super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.SeekBar) bindings[10]
        , (android.widget.ImageView) bindings[8]
        , (android.view.SurfaceView) bindings[12]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[13]
        );
    this.mMediaFrame = (android.widget.FrameLayout) bindings[0];
    // Clearing the tag removes the binding marker that mapBindings used to find this view.
    this.mMediaFrame.setTag(null);
    this.mControlsLayout = (android.widget.LinearLayout) bindings[1];
    this.mControlsLayout.setTag(null);
    this.mPopupTime = (android.widget.TextView) bindings[11];
    this.mPopupTime.setTag(null);
    this.mForwardButton = (android.widget.ImageView) bindings[2];
    this.mForwardButton.setTag(null);
    this.mTitleText = (android.widget.TextView) bindings[3];
    this.mTitleText.setTag(null);
    this.mBottomBar = (android.widget.LinearLayout) bindings[4];
    this.mBottomBar.setTag(null);
    this.mTimeText = (android.widget.TextView) bindings[9];
    this.mTimeText.setTag(null);
    this.playButton.setTag(null);
    this.controls.setTag(null);
    this.seekBar.setTag(null);
    this.refreshButton.setTag(null);
    this.timeText.setTag(null);
    // setRootTag links the root view to this binding, and invalidateAll then queues the first full
    // pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x800 lies above every setter bit, so every mask in executeBindings, such as 0x801 or
        // 0xc00, matches it, and the first pass writes every view.
        mDirtyFlags = 0x800L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // True from any setter or invalidateAll until the next executeBindings clears the bits.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // Each id is the same one its setter passes to notifyPropertyChanged, and ids not listed
        // return false. A null for a boolean or int id fails on unboxing, and a value of the wrong
        // type throws ClassCastException.
        if (21 == variableId) {
            setPlaying((boolean) variable);
        }
        else if (34 == variableId) {
            setProgress((int) variable);
        }
        else if (7 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else if (55 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (27 == variableId) {
            setControlsVisible((boolean) variable);
        }
        else if (43 == variableId) {
            setPaused((boolean) variable);
        }
        else if (19 == variableId) {
            setFullscreen((boolean) variable);
        }
        else if (41 == variableId) {
            setMuted((boolean) variable);
        }
        else if (20 == variableId) {
            setDurationText((java.lang.String) variable);
        }
        else if (52 == variableId) {
            setCoverUrl((java.lang.String) variable);
        }
        else if (15 == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setPlaying(boolean Playing) {
    // Every setter follows this pattern: write the field, OR in its own bit under the lock, notify
    // observers of the property id, then schedule a rebind. Several setters called before the
    // rebind runs can be served by one pass.
    this.playing = Playing;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setProgress(int Progress) {
    this.progress = Progress;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public void setUrl(@Nullable String Url) {
    this.url = Url;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public void setControlsVisible(boolean ControlsVisible) {
    this.controlsVisible = ControlsVisible;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setPaused(boolean Paused) {
    this.paused = Paused;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }

  @Override
  public void setFullscreen(boolean Fullscreen) {
    this.fullscreen = Fullscreen;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setMuted(boolean Muted) {
    this.muted = Muted;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  public void setDurationText(@Nullable String DurationText) {
    this.durationText = DurationText;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setCoverUrl(@Nullable String CoverUrl) {
    this.coverUrl = CoverUrl;
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public void setLoading(boolean Loading) {
    this.loading = Loading;
    synchronized(this) {
        mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Take and clear the bits under the lock, so setters called while the views are being
        // updated leave fresh bits for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean playing = false;
    int progress = 0;
    java.lang.String url = null;
    java.lang.String title = null;
    int playingControlsVisibleGONEVISIBLE = 0;
    int controlsVisibleGONEVISIBLE = 0;
    boolean paused = false;
    boolean muted = false;
    boolean fullscreen = false;
    boolean loading = false;
    boolean controlsVisible = false;
    java.lang.String durationText = null;
    java.lang.String coverUrl = null;
    boolean urlNull = false;
    boolean titleNull = false;
    int LoadingVISIBLEGONE = 0;
    java.lang.String timeTextAndroidStringViewMediaPlayerPopwindowTime = null;
    android.graphics.drawable.Drawable drawableDrawableImgPlayerPauseDrawableImgPlayerPlay = null;
    java.lang.String popupTimeAndroidStringViewMediaPlayerPopwindowTime = null;
    android.graphics.drawable.Drawable drawablePlayingDrawableImgPlayerForwardDrawableImgPlayerBackward = null;

        playing = this.playing;
        progress = this.progress;
        url = this.url;
        title = this.title;
        // Several locals are filled from a field with another name: paused holds controlsVisible,
        // loading holds paused, muted holds fullscreen, controlsVisible holds muted and fullscreen
        // holds loading. Each block below tests the bit of the field it actually read.
        paused = this.controlsVisible;
        loading = this.paused;
        muted = this.fullscreen;
        controlsVisible = this.muted;
        durationText = this.durationText;
        coverUrl = this.coverUrl;
        fullscreen = this.loading;

        // 0x801 is playing's bit or a full refresh; playing true makes mControlsLayout VISIBLE and
        // false makes it GONE.
        if ((dirtyFlags & 0x801L) != 0) {
            if (playing) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }



                // read playing ? View.VISIBLE : View.GONE
                playingControlsVisibleGONEVISIBLE = ((playing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x804 is url's bit. A null url falls back to the string resource, otherwise the url
        // itself becomes mTimeText's text, and the resource is looked up through the view's
        // Resources on each recompute.
        if ((dirtyFlags & 0x804L) != 0) {
                // read (url) == (null)
                urlNull = (url) == (null);
            if((dirtyFlags & 0x804L) != 0) {
                if(urlNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read (url) == (null) ? @string/view_media_player_popwindow_time : url
                timeTextAndroidStringViewMediaPlayerPopwindowTime = ((urlNull) ? (mTimeText.getResources().getString(R.string.view_media_player_popwindow_time)) : (url));
        }
        // 0x808 does the same for title, with the same fallback resource, to fill mPopupTime.
        if ((dirtyFlags & 0x808L) != 0) {
                // read (title) == (null)
                titleNull = (title) == (null);
            if((dirtyFlags & 0x808L) != 0) {
                if(titleNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read (title) == (null) ? @string/view_media_player_popwindow_time : title
                popupTimeAndroidStringViewMediaPlayerPopwindowTime = ((titleNull) ? (mPopupTime.getResources().getString(R.string.view_media_player_popwindow_time)) : (title));


        }
        // 0x810 is the controlsVisible setter's bit; the local paused, which holds that field,
        // picks the pause or play drawable for refreshButton.
        if ((dirtyFlags & 0x810L) != 0) {
            if((dirtyFlags & 0x810L) != 0) {
                if(paused) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }



            // read paused ? @drawable/img_player_pause : @drawable/img_player_play
            drawableDrawableImgPlayerPauseDrawableImgPlayerPlay = ((paused) ? (getDrawableFromResource(refreshButton, R.drawable.img_player_pause)) : (getDrawableFromResource(refreshButton, R.drawable.img_player_play)));
        }
        // 0x820 is setPaused's bit; the local loading gives one visibility that mBottomBar and
        // controls share.
        if ((dirtyFlags & 0x820L) != 0) {
            if((dirtyFlags & 0x820L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read loading ? View.VISIBLE : View.GONE
                LoadingVISIBLEGONE = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x840 is setFullscreen's bit; the local muted picks the forward or backward drawable for
        // mForwardButton.
        if ((dirtyFlags & 0x840L) != 0) {
            if((dirtyFlags & 0x840L) != 0) {
                if(muted) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }



            // read muted ? @drawable/img_player_forward : @drawable/img_player_backward
            drawablePlayingDrawableImgPlayerForwardDrawableImgPlayerBackward = ((muted) ? (getDrawableFromResource(mForwardButton, R.drawable.img_player_forward)) : (getDrawableFromResource(mForwardButton, R.drawable.img_player_backward)));
        }
        // 0x880 is setMuted's bit; the local controlsVisible gives playButton VISIBLE or GONE.
        if ((dirtyFlags & 0x880L) != 0) {
            if((dirtyFlags & 0x880L) != 0) {
                if(controlsVisible) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read controlsVisible ? View.VISIBLE : View.GONE
                controlsVisibleGONEVISIBLE = ((controlsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // View writes follow, each repeating its block's mask, so a view is touched only when its
        // input changed or on a full refresh. For example, flags 0x2 from setProgress alone match
        // only 0x802 below, so only the seek bar is updated.
        if ((dirtyFlags & 0x880L) != 0) {

            this.playButton.setVisibility(controlsVisibleGONEVISIBLE);
        }
        if ((dirtyFlags & 0x820L) != 0) {

            this.mBottomBar.setVisibility(LoadingVISIBLEGONE);
            this.controls.setVisibility(LoadingVISIBLEGONE);
        }
        if ((dirtyFlags & 0x808L) != 0) {

            TextViewBindingAdapter.setText(this.mPopupTime, popupTimeAndroidStringViewMediaPlayerPopwindowTime);
        }
        if ((dirtyFlags & 0x810L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.refreshButton, drawableDrawableImgPlayerPauseDrawableImgPlayerPlay);
        }
        if ((dirtyFlags & 0x840L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mForwardButton, drawablePlayingDrawableImgPlayerForwardDrawableImgPlayerBackward);
        }
        if ((dirtyFlags & 0x804L) != 0) {

            TextViewBindingAdapter.setText(this.mTimeText, timeTextAndroidStringViewMediaPlayerPopwindowTime);
        }
        if ((dirtyFlags & 0x802L) != 0) {

            SeekBarBindingAdapter.setProgress(this.seekBar, progress);
        }
        // 0xa00 is coverUrl's bit 0x200 plus 0x800; the string, null included, goes to timeText
        // unchanged.
        if ((dirtyFlags & 0xa00L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, coverUrl);
        }
        // 0x900 is durationText's bit 0x100, and its value sets mTitleText.
        if ((dirtyFlags & 0x900L) != 0) {

            TextViewBindingAdapter.setText(this.mTitleText, durationText);
        }
        // 0xc00 is setLoading's bit 0x400; the local fullscreen, which holds loading, goes to
        // BindingAdapters.setEnabled for mMediaFrame.
        if ((dirtyFlags & 0xc00L) != 0) {

            BindingAdapters.setEnabled(this.mMediaFrame, fullscreen);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            this.mControlsLayout.setVisibility(playingControlsVisibleGONEVISIBLE);
        }

  }
}
