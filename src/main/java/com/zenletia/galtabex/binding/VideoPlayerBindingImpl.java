/*
 * Drives the media player layout from eleven inherited properties: playing, progress, url, title,
 * controlsVisible, paused, fullscreen, muted, durationText, coverUrl and loading. Each setter
 * stores its value, sets one dirty bit from 0x1 to 0x400 under the object's lock, notifies
 * observers and requests a rebind. executeBindings takes and clears the bits, reads every value
 * once, and derives visibilities, drawables and fallback strings only for dirty properties. It
 * then writes only the views whose mask matches. Bit 0x800 marks a full refresh and is in every
 * mask, so the constructor's invalidateAll writes every bound view on the first pass.
 */
package com.zenletia.galtabex.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.CommonBindingAdapters;

public class VideoPlayerBindingImpl extends MediaPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views in slots 12 to 18 are found by id; the views in lower slots are found by their binding
     * tags.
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
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView9;

    public VideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indices 0 to 18, the highest being the spinner mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must follow the superclass constructor's parameter order, and each cast
        // assumes the layout has that view type in that slot.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[16]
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
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // These superclass views are written by executeBindings, so their binding tags are cleared
        // here as well.
        this.playButton.setTag(null);
        this.controls.setTag(null);
        this.seekBar.setTag(null);
        this.refreshButton.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the all-values bit; because every mask below contains it, this call
                // makes the next pass rewrite every bound view.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the number its setter passes to notifyPropertyChanged; an id not listed
        // returns false.
        if (21 == variableId) {
            // The cast unboxes the value, so passing null for a boolean or int variable throws
            // NullPointerException.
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
        // All eleven setters follow this pattern: store the value, OR in their own bit under the
        // lock, notify by id, then request a rebind, which schedules executeBindings.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing happen in one locked step; a setter called during the pass sets
            // its bit again and requests another pass.
            mDirtyFlags = 0;
        }
        // Each value is read once into a local, so all views written in this pass use the same
        // snapshot.
        boolean playing = this.playing;
        int progress = this.progress;
        java.lang.String url = this.url;
        java.lang.String title = this.title;
        boolean controlsVisible = this.controlsVisible;
        boolean paused = this.paused;
        boolean fullscreen = this.fullscreen;
        boolean muted = this.muted;
        java.lang.String durationText = this.durationText;
        java.lang.String coverUrl = this.coverUrl;
        boolean loading = this.loading;
        int playingViewVISIBLEViewGONE = 0;
        boolean urlJavaLangObjectNull = false;
        boolean titleJavaLangObjectNull = false;
        Drawable controlsVisibleImgPlayerPauseImgPlayerPlay = null;
        int pausedViewVISIBLEViewGONE = 0;
        Drawable fullscreenImgPlayerForwardImgPlayerBackward = null;
        int mutedViewVISIBLEViewGONE = 0;

        // Mask 0x801 is the playing bit (0x1) or a full refresh (0x800); the visibility is
        // computed only in that case.
        if ((dirtyFlags & 0x801L) != 0) {
            // read playing
            if((dirtyFlags & 0x801L) != 0) {
                dirtyFlags |= playing ? 0x2000L : 0x1000L;
            }
            // read playing ? View.VISIBLE : View.GONE
            playingViewVISIBLEViewGONE = ((playing) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x804 covers url (0x4); the null test chooses between url and the fallback string
        // further down.
        if ((dirtyFlags & 0x804L) != 0) {
            // read url == null
            urlJavaLangObjectNull = (url) == (null);
            if((dirtyFlags & 0x804L) != 0) {
                dirtyFlags |= urlJavaLangObjectNull ? 0x200000L : 0x100000L;
            }
        }
        if ((dirtyFlags & 0x808L) != 0) {
            // read title == null
            titleJavaLangObjectNull = (title) == (null);
            if((dirtyFlags & 0x808L) != 0) {
                dirtyFlags |= titleJavaLangObjectNull ? 0x800000L : 0x400000L;
            }
        }
        // The drawable is loaded through refreshButton's context, and only when controlsVisible
        // (0x10) or a full refresh is pending.
        if ((dirtyFlags & 0x810L) != 0) {
            // read controlsVisible
            if((dirtyFlags & 0x810L) != 0) {
                dirtyFlags |= controlsVisible ? 0x2000000L : 0x1000000L;
            }
            // read controlsVisible ? @drawable/img_player_pause : @drawable/img_player_play
            controlsVisibleImgPlayerPauseImgPlayerPlay = ((controlsVisible) ? (getDrawableFromResource(this.refreshButton, R.drawable.img_player_pause)) : (getDrawableFromResource(this.refreshButton, R.drawable.img_player_play)));
        }
        if ((dirtyFlags & 0x820L) != 0) {
            // read paused
            if((dirtyFlags & 0x820L) != 0) {
                dirtyFlags |= paused ? 0x80000L : 0x40000L;
            }
            // read paused ? View.VISIBLE : View.GONE
            pausedViewVISIBLEViewGONE = ((paused) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x840 covers fullscreen (0x40); the drawable comes from mboundView2's context and
        // is then set on that same view.
        if ((dirtyFlags & 0x840L) != 0) {
            // read fullscreen
            if((dirtyFlags & 0x840L) != 0) {
                dirtyFlags |= fullscreen ? 0x8000L : 0x4000L;
            }
            // read fullscreen ? @drawable/img_player_forward : @drawable/img_player_backward
            fullscreenImgPlayerForwardImgPlayerBackward = ((fullscreen) ? (getDrawableFromResource(this.mboundView2, R.drawable.img_player_forward)) : (getDrawableFromResource(this.mboundView2, R.drawable.img_player_backward)));
        }
        if ((dirtyFlags & 0x880L) != 0) {
            // read muted
            if((dirtyFlags & 0x880L) != 0) {
                dirtyFlags |= muted ? 0x20000L : 0x10000L;
            }
            // read muted ? View.VISIBLE : View.GONE
            mutedViewVISIBLEViewGONE = ((muted) ? (View.VISIBLE) : (View.GONE));
        }
        // When url is dirty and null, mboundView9 shows the view_media_player_popwindow_time
        // string instead; a non-null url is shown as it is.
        if ((dirtyFlags & 0x804L) != 0) {
            // read url == null ? @string/view_media_player_popwindow_time : url
            if (urlJavaLangObjectNull) {
                url = this.mboundView9.getResources().getString(R.string.view_media_player_popwindow_time);
            }
        }
        else {
            // When url is not dirty the local is cleared, and because the same 0x804 mask guards
            // the setText below, mboundView9 keeps its current text.
            url = null;
        }
        // Same fallback as url, using the same string resource when title is null and looking it
        // up through mboundView11.
        if ((dirtyFlags & 0x808L) != 0) {
            // read title == null ? @string/view_media_player_popwindow_time : title
            if (titleJavaLangObjectNull) {
                title = this.mboundView11.getResources().getString(R.string.view_media_player_popwindow_time);
            }
        }
        else {
            title = null;
        }
        // 0xc00 is loading (0x400) or a full refresh; the root FrameLayout and the flag go to
        // CommonBindingAdapters.setLoading.
        if ((dirtyFlags & 0xc00L) != 0) {

            CommonBindingAdapters.setLoading(this.mboundView0, loading);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            // For example, setPlaying(false) leaves 0x1; 0x1 & 0x801 is not 0, so mboundView1
            // becomes GONE, while every other mask gives 0 and those views are left as they are.
            this.mboundView1.setVisibility(playingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x808L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, title);
        }
        if ((dirtyFlags & 0x840L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, fullscreenImgPlayerForwardImgPlayerBackward);
        }
        // 0x900 is durationText (0x100) or a full refresh.
        if ((dirtyFlags & 0x900L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, durationText);
        }
        // For example, setPaused(true) leaves 0x20; 0x20 & 0x820 is not 0, so mboundView4 and
        // controls both become VISIBLE in the same pass.
        if ((dirtyFlags & 0x820L) != 0) {

            this.mboundView4.setVisibility(pausedViewVISIBLEViewGONE);
            this.controls.setVisibility(pausedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x804L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, url);
        }
        if ((dirtyFlags & 0x880L) != 0) {

            this.playButton.setVisibility(mutedViewVISIBLEViewGONE);
        }
        // 0x802 is progress (0x2) or a full refresh; the int is handed to the SeekBar adapter.
        if ((dirtyFlags & 0x802L) != 0) {

            SeekBarBindingAdapter.setProgress(this.seekBar, progress);
        }
        if ((dirtyFlags & 0x810L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.refreshButton, controlsVisibleImgPlayerPauseImgPlayerPlay);
        }
        // 0xa00 is coverUrl (0x200) or a full refresh.
        if ((dirtyFlags & 0xa00L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, coverUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
