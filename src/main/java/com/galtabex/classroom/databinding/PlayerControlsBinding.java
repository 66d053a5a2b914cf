/*
 * Drives the player control views from five layout variables, the LiveData values of a
 * ClassroomViewModel, and the static ClassroomManager.classroomBean. Setters and observer
 * callbacks only set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes a snapshot of those bits and recomputes only the values whose masks
 * match. It records derived true/false outcomes as extra bits and writes only the affected views.
 * The bindings array built by mapBindings supplies every view; indexes 0–13 come from tagged views
 * and 14–41 from the id table below.
 */
package com.galtabex.classroom.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galtabex.classroom.BR;
import com.galtabex.classroom.ClassroomManager;
import com.galtabex.classroom.R;
import com.galtabex.classroom.model.bean.ClassroomBean;
import com.galtabex.classroom.view.widget.OutlineWidget;
import com.galtabex.classroom.view.widget.PlaySpeedWidget;
import com.galtabex.classroom.view.widget.SettingsMenuWidget;
import com.galtabex.classroom.viewmodel.ClassroomViewModel;
import com.galtabex.discuss.common.bean.LiveType;
import com.galtabex.live.BindingAdapters;
import com.galtabex.live.speak.SpeakView;

import kotlin.Pair;

public class PlayerControlsBinding extends PlayerInteractiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its fixed slot in the 42-entry bindings array, so mapBindings can
        // place views found by id at indexes 14–41.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.captureMaskView, 14);
        sViewsWithIds.put(R.id.captureMaskImageView, 15);
        sViewsWithIds.put(R.id.titleLayout, 16);
        sViewsWithIds.put(R.id.buttonBack, 17);
        sViewsWithIds.put(R.id.moreButton, 18);
        sViewsWithIds.put(R.id.speakViewContainer, 19);
        sViewsWithIds.put(R.id.speakViewStatus, 20);
        sViewsWithIds.put(R.id.studentCount, 21);
        sViewsWithIds.put(R.id.speakView, 22);
        sViewsWithIds.put(R.id.speakViewCloseParent, 23);
        sViewsWithIds.put(R.id.speakViewClose, 24);
        sViewsWithIds.put(R.id.rightControllerLayout, 25);
        sViewsWithIds.put(R.id.buttonCapture, 26);
        sViewsWithIds.put(R.id.buttonOutline, 27);
        sViewsWithIds.put(R.id.play_button, 28);
        sViewsWithIds.put(R.id.play_back_time, 29);
        sViewsWithIds.put(R.id.textViewSpeed, 30);
        sViewsWithIds.put(R.id.buttonFullScreen, 31);
        sViewsWithIds.put(R.id.outlineWidget, 32);
        sViewsWithIds.put(R.id.settings_menu_landscape, 33);
        sViewsWithIds.put(R.id.play_speed_landscape, 34);
        sViewsWithIds.put(R.id.volumeBrightLayout, 35);
        sViewsWithIds.put(R.id.volumeBrightImage, 36);
        sViewsWithIds.put(R.id.volumeBrightText, 37);
        sViewsWithIds.put(R.id.noWifiContainerView, 38);
        sViewsWithIds.put(R.id.noWifiAlertTextView, 39);
        sViewsWithIds.put(R.id.noWifiProceedPlay, 40);
        sViewsWithIds.put(R.id.gestureGuideViewStub, 41);
    }

    // views
    @NonNull
    private final TextView pathText;
    @NonNull
    private final FrameLayout rootLayout2;
    @NonNull
    private final LinearLayout noWifiContainer;
    @NonNull
    private final ImageView fastForwardIcon;
    @NonNull
    private final TextView titleText2;
    /**
     * Bits 0x1–0x800 stand for observed slots 0–11, bits 0x1000, 0x2000, 0x4000 and 0x8000 for the
     * variables speakEnabled, speedEnabled, outlineEnabled and viewModel, and 0x10000 for a full
     * invalidate. Higher bits are set only inside executeBindings as paired true/false markers.
     * The initial -1L is replaced by 0x10000 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PlayerControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 42 matches the highest slot, 41, which is the gesture-guide ViewStub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private PlayerControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, which matches cases 0–11 in onFieldChange. Each
        // array index is cast to the view type the parent constructor expects at that position.
        super(bindingComponent, root, 12
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[17]
                , (ImageView) bindings[26]
                , (ImageView) bindings[3]
                , (ImageView) bindings[31]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[27]
                , (ImageView) bindings[5]
                , (ImageView) bindings[15]
                , (FrameLayout) bindings[14]
                , (TextView) bindings[8]
                , (ProgressBar) bindings[13]
                , new ViewStubProxy((ViewStub) bindings[41])
                , (ImageView) bindings[18]
                , (TextView) bindings[39]
                , (LinearLayout) bindings[38]
                , (TextView) bindings[40]
                , (OutlineWidget) bindings[32]
                , (TextView) bindings[29]
                , (ImageView) bindings[28]
                , (PlaySpeedWidget) bindings[34]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[25]
                , (AppCompatSeekBar) bindings[9]
                , (SettingsMenuWidget) bindings[33]
                , (SpeakView) bindings[22]
                , (ImageView) bindings[24]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[30]
                , (LinearLayout) bindings[16]
                , (ImageView) bindings[36]
                , (LinearLayout) bindings[35]
                , (TextView) bindings[37]
        );
        // Views that were located by their binding tag have that tag cleared once they are
        // captured in a field.
        this.bottomControllerLayout.setTag(null);
        this.pauseButton.setTag(null);
        this.prevButton.setTag(null);
        this.muteButton.setTag(null);
        this.fullscreenButton.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        // Lets the stub's own binding, once inflated, be run from this binding's executeBindings.
        this.gestureGuideViewStub.setContainingBinding(this);
        this.rootLayout2 = (FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.titleText2 = (TextView) bindings[1];
        this.titleText2.setTag(null);
        this.noWifiContainer = (LinearLayout) bindings[10];
        this.noWifiContainer.setTag(null);
        this.fastForwardIcon = (ImageView) bindings[11];
        this.fastForwardIcon.setTag(null);
        this.pathText = (TextView) bindings[12];
        this.pathText.setTag(null);
        this.volumeText.setTag(null);
        this.seekBar.setTag(null);
        // Associates this binding with the root view so that a lookup by view returns it.
        setRootTag(root);
        // Sets the dirty bits to exactly 0x10000, so the first pass computes every value.
        invalidateAll();
    }

    @Override
    public void setSpeakEnabled(@Nullable Boolean speakEnabled) {
        // Every setter follows the same order: store the value, mark its bit under the lock,
        // notify listeners, then schedule a rebind. Bit 0x1000 falls in mask 0x190c0, which
        // decides prevButton visibility.
        this.speakEnabled = speakEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.speakEnabled);
        super.requestRebind();
    }

    @Override
    public void setControlsVisible(@Nullable ObservableBoolean controlsVisible) {
        // Moves observation to the new ObservableBoolean in slot 7, or drops it when the value is
        // null. Later changes to its value come back through onFieldChange case 7 and set the same
        // 0x80 bit.
        updateRegistration(7, controlsVisible);
        this.controlsVisible = controlsVisible;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.controlsVisible);
        super.requestRebind();
    }

    @Override
    public void setSpeedEnabled(@Nullable Boolean speedEnabled) {
        this.speedEnabled = speedEnabled;
        synchronized (this) {
            // Bit 0x2000 falls in mask 0x12000, which recomputes the download button's visibility
            // from the classroom bean and this flag.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.speedEnabled);
        super.requestRebind();
    }

    @Override
    public void setLocked(@Nullable Boolean locked) {
        this.locked = locked;
    }

    @Override
    public void setOutlineEnabled(@Nullable Boolean outlineEnabled) {
        this.outlineEnabled = outlineEnabled;
        synchronized (this) {
            // Bit 0x4000 is tested only by mask 0x14000, which sets bottomControllerLayout
            // visibility.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.outlineEnabled);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ClassroomViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8000 is part of every LiveData mask, so a new view model makes the pass
            // re-read and re-register each of its LiveData.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means bits set by other threads during this
        // pass stay pending for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep a setter running concurrently from changing a value halfway through
        // the pass.
        Boolean speakEnabled = this.speakEnabled;
        ObservableBoolean controlsVisible = this.controlsVisible;
        Boolean speedEnabled = this.speedEnabled;
        Boolean outlineEnabled = this.outlineEnabled;
        ClassroomViewModel viewModel = this.viewModel;
        boolean speakEnabledBoolean = false;
        if ((dirtyFlags & 0x190c0L) != 0) {
            // safeUnbox maps null to false. The paired bits 0x400000 and 0x200000 record the
            // outcome, so later steps test a bit instead of re-reading the value.
            speakEnabledBoolean = ViewDataBinding.safeUnbox(speakEnabled);
            if ((dirtyFlags & 0x190c0L) != 0) {
                if (speakEnabledBoolean) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }

        boolean valLocalLiveBeanDownloadAble = false;
        String localLiveBeanTitleTeacherName = null;
        boolean isOutlineEnabled = false;
        // ClassroomManager.classroomBean is a static read, not an observed field. A new bean only
        // shows when speedEnabled is set again or invalidateAll runs, and the title line below
        // only updates on invalidateAll. A null bean gives downloadAble false.
        if ((dirtyFlags & 0x12000L) != 0) {
            // read ClassroomManager.classroomBean
            ClassroomBean valLocalLiveBean = ClassroomManager.classroomBean;
            // safeUnbox yields false when either the bean or its getDownloadAble value is null.
            valLocalLiveBeanDownloadAble = ViewDataBinding.safeUnbox(
                    valLocalLiveBean != null ? valLocalLiveBean.getDownloadAble() : null);
            if ((dirtyFlags & 0x12000L) != 0) {
                // Bit 0x4000000 (downloadable) is the only route to reading speedEnabled below.
                // Bit 0x2000000 leaves the download button hidden.
                if (valLocalLiveBeanDownloadAble) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                String valLocalLiveBeanTitle = null;
                String valLocalLiveBeanTeacherName = null;
                if (valLocalLiveBean != null) {
                    valLocalLiveBeanTitle = valLocalLiveBean.getTitle();
                    valLocalLiveBeanTeacherName = valLocalLiveBean.getTeacherName();
                }
                // title + " " + teacher name
                localLiveBeanTitleTeacherName = valLocalLiveBeanTitle + " " + valLocalLiveBeanTeacherName;
            }
        }
        if ((dirtyFlags & 0x14000L) != 0) {
            // A null outlineEnabled unboxes to false, which hides bottomControllerLayout.
            isOutlineEnabled = ViewDataBinding.safeUnbox(outlineEnabled);
        }

        int downloadState = 0;
        boolean isDownloading = false;
        boolean fullscreenButtonVisible = false;
        String totalTimeText = null;
        String timeText = null;
        String pageIndexText = null;
        boolean pageIndexVisible = false;
        int progressBarMaxValue = 0;
        int progressValue = 0;
        boolean muteButtonShow = false;
        boolean noWifiVisible = false;
        Drawable pageCodeDrawable = null;

        // Mask 0x18f3f covers invalidate, viewModel and slots 0–5 and 8–11. Slots 6 and 7 are
        // handled later through the prev-button path.
        if ((dirtyFlags & 0x18f3fL) != 0) {
            if ((dirtyFlags & 0x18001L) != 0) {
                LiveData<Integer> downloadStateData = null;
                if (viewModel != null) {
                    // With a null view model the LiveData stays null, the slot 0 registration is
                    // cleared, and the state unboxes to 0.
                    downloadStateData = viewModel.getDownloadStatus();
                }
                // Slot 0 ties this LiveData to onFieldChange case 0, so a new value sets bit 0x1
                // and triggers a rebind.
                updateLiveDataRegistration(0, downloadStateData);
                downloadState = ViewDataBinding.safeUnbox(downloadStateData != null ? downloadStateData.getValue() : null);
                // state 4 means the download is in progress
                isDownloading = downloadState == 4;
                // Bit 0x20000000 sends the not-downloading case to the choice between the
                // downloaded and download icons further down.
                if (isDownloading) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                LiveData<Boolean> fullscreenButtonData = null;
                if (viewModel != null) {
                    fullscreenButtonData = viewModel.getFullscreenButtonVisible();
                }
                updateLiveDataRegistration(1, fullscreenButtonData);
                // A null LiveData or null value hides fullscreenButton.
                fullscreenButtonVisible = ViewDataBinding.safeUnbox(
                        fullscreenButtonData != null ? fullscreenButtonData.getValue() : null);
            }
            if ((dirtyFlags & 0x18204L) != 0) {
                LiveData<String> currentTimeData = null;
                LiveData<String> totalTimeData = null;
                if (viewModel != null) {
                    // pathText shows the getRoomId value, a slash, then the getLessonId value, and
                    // titleText shows the getLessonId value alone. For example, "12" and "7" give
                    // "12/7". A missing value prints as "null".
                    currentTimeData = viewModel.getRoomId();
                    totalTimeData = viewModel.getLessonId();
                }
                // The two values use separate slots 2 and 9, but both bits fall in mask 0x18204,
                // so a change to either rebuilds the combined text. Only bit 0x200 also reaches
                // titleText through mask 0x18200.
                updateLiveDataRegistration(2, currentTimeData);
                updateLiveDataRegistration(9, totalTimeData);
                String currentTimeText = currentTimeData != null ? currentTimeData.getValue() : null;
                if (totalTimeData != null) {
                    totalTimeText = totalTimeData.getValue();
                }
                timeText = currentTimeText + "/" + totalTimeText;
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                LiveData<Pair<Integer, Integer>> pageIndexData = null;
                if (viewModel != null) {
                    pageIndexData = viewModel.getPdfIndex();
                }
                updateLiveDataRegistration(3, pageIndexData);
                Pair<Integer, Integer> pageIndex = null;
                if (pageIndexData != null) {
                    pageIndex = pageIndexData.getValue();
                }
                Integer pageIndexFirst = null;
                Integer pageIndexSecond = null;
                if (pageIndex != null) {
                    pageIndexFirst = pageIndex.getFirst();
                    pageIndexSecond = pageIndex.getSecond();
                }
                // The text is still formatted with null arguments when the pair is absent, but the
                // view is hidden in that case.
                pageIndexVisible = pageIndex != null;
                // The format string is loaded through volumeText's resources, with the pair's
                // first and second values as its two arguments.
                pageIndexText = String.format(volumeText.getResources().getString(R.string.classroom_ppt_index),
                        pageIndexFirst, pageIndexSecond);
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                LiveData<Integer> progressMaxData = null;
                if (viewModel != null) {
                    progressMaxData = viewModel.getQuestionLimit();
                }
                updateLiveDataRegistration(4, progressMaxData);
                // A missing limit unboxes to 0 and is applied as the max of both progressBar and
                // seekBar.
                progressBarMaxValue = ViewDataBinding.safeUnbox(progressMaxData != null ? progressMaxData.getValue() : null);
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                LiveData<Integer> progressData = null;
                if (viewModel != null) {
                    progressData = viewModel.getPlayProgress();
                }
                updateLiveDataRegistration(5, progressData);
                // The same progress value is pushed to both progressBar and seekBar further down.
                progressValue = ViewDataBinding.safeUnbox(progressData != null ? progressData.getValue() : null);
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                LiveData<Boolean> hideMuteButtonData = null;
                if (viewModel != null) {
                    hideMuteButtonData = viewModel.getHideMuteButton();
                }
                updateLiveDataRegistration(8, hideMuteButtonData);
                // The value is inverted, so a null hide flag leaves muteButton shown.
                muteButtonShow = !ViewDataBinding.safeUnbox(
                        hideMuteButtonData != null ? hideMuteButtonData.getValue() : null);
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                LiveData<Boolean> noWifiData = null;
                if (viewModel != null) {
                    // the seek overlay (direction icon, played/total time) shows while a drag seeks (muted)
                    noWifiData = viewModel.getMuted();
                }
                updateLiveDataRegistration(10, noWifiData);
                // noWifiContainer visibility follows the getMuted value directly. A null value
                // hides it.
                noWifiVisible = ViewDataBinding.safeUnbox(noWifiData != null ? noWifiData.getValue() : null);
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                LiveData<Boolean> fastForwardData = null;
                if (viewModel != null) {
                    fastForwardData = viewModel.getFullscreen();
                }
                updateLiveDataRegistration(11, fastForwardData);
                // A true value selects the fast-forward drawable, while false or null selects the
                // fast-backward drawable, both for fastForwardIcon.
                boolean isFastForward = ViewDataBinding.safeUnbox(fastForwardData != null ? fastForwardData.getValue() : null);
                if (isFastForward) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
                pageCodeDrawable = ViewDataBinding.getDrawableFromResource(fastForwardIcon, isFastForward
                        ? R.drawable.classroom_ic_fast_forward : R.drawable.classroom_ic_fast_backward);
            }
        }

        boolean controlsHidden = false;
        // Runs only when speakEnabled is true. A null ObservableBoolean counts as not visible, so
        // controlsHidden becomes true.
        if ((dirtyFlags & 0x400000L) != 0) {
            controlsHidden = !(controlsVisible != null ? controlsVisible.get() : false);
        }

        Drawable downloadDrawable = null;
        // Runs only when the state is not 4. State 1 selects the downloaded icon, and any other
        // state, including 0 when absent, selects the plain download icon.
        if ((dirtyFlags & 0x20000000L) != 0) {
            // state 1 means the lesson is already downloaded
            boolean isDownloaded = downloadState == 1;
            if (isDownloaded) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
            downloadDrawable = isDownloaded
                    ? ViewDataBinding.getDrawableFromResource(pauseButton, R.drawable.classroom_ic_downloaded)
                    : ViewDataBinding.getDrawableFromResource(pauseButton, R.drawable.classroom_ic_download);
        }

        boolean speedEnabledBoolean = false;
        // Reached only when the bean is downloadable, so speedEnabled is read only in that case.
        if ((dirtyFlags & 0x4000000L) != 0) {
            speedEnabledBoolean = ViewDataBinding.safeUnbox(speedEnabled);
            if (speedEnabledBoolean) {
                dirtyFlags |= 0x1000000L;
            } else {
                dirtyFlags |= 0x800000L;
            }
        }

        // controlsHidden ends up true only when speakEnabled is true and controls are not visible.
        // For example, speak true with controlsVisible false sets 0x10000000, which enables the
        // read of the prev-button LiveData. Speak false forces the value to false.
        if ((dirtyFlags & 0x190c0L) != 0) {
            if (!speakEnabledBoolean) {
                controlsHidden = false;
            }
            if (controlsHidden) {
                dirtyFlags |= 0x10000000L;
            } else {
                dirtyFlags |= 0x8000000L;
            }
        } else {
            // Outside mask 0x190c0 the value is not used, because prevButtonFlags is zero and
            // prevButton is not written.
            controlsHidden = false;
        }

        long downloadStateFlags = dirtyFlags & 0x18001L;
        // When the download state was recomputed and equals 4, the downloading icon overrides the
        // earlier choice. So state 4 gives downloading, 1 gives downloaded, and 2 gives download.
        if (downloadStateFlags != 0) {
            if (isDownloading) {
                downloadDrawable = ViewDataBinding.getDrawableFromResource(pauseButton, R.drawable.classroom_ic_downloading);
            }
        } else {
            downloadDrawable = null;
        }

        boolean downloadButtonVisible = false;
        // Reached only when the bean is downloadable and speedEnabled is false. The button then
        // shows only for LiveType.RECORD_ONLINE, and a null bean compares null, which gives false.
        if ((dirtyFlags & 0x800000L) != 0) {
            ClassroomBean valLocalLiveBean = ClassroomManager.classroomBean;
            downloadButtonVisible = (valLocalLiveBean != null ? valLocalLiveBean.getLiveType() : null) == LiveType.RECORD_ONLINE;
        }

        Boolean prevButtonData = null;
        // Slot 6 is registered only on passes that reach this branch, and the value it reads may
        // be null.
        if ((dirtyFlags & 0x10000000L) != 0) {
            LiveData<Boolean> prevButtonVisibleData = null;
            if (viewModel != null) {
                prevButtonVisibleData = viewModel.getPrevButtonVisible();
            }
            updateLiveDataRegistration(6, prevButtonVisibleData);
            if (prevButtonVisibleData != null) {
                prevButtonData = prevButtonVisibleData.getValue();
            }
        }

        // Taken together with the checks before and after, pauseButton is visible when the bean is
        // downloadable and either speedEnabled is true or the live type is RECORD_ONLINE. For
        // example, downloadable with speed false and RECORD_ONLINE gives visible, while not
        // downloadable gives hidden whatever the other values are.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (speedEnabledBoolean) {
                downloadButtonVisible = true;
            }
        } else {
            downloadButtonVisible = false;
        }

        long prevButtonFlags = dirtyFlags & 0x190c0L;
        // When controls are hidden, prevButton follows the LiveData value, with null counting as
        // false. Otherwise it stays hidden.
        boolean prevButtonVisible = prevButtonFlags != 0
                ? ViewDataBinding.safeUnbox(controlsHidden ? prevButtonData : Boolean.FALSE) : false;
        long downloadAbleFlags = dirtyFlags & 0x12000L;
        // This also covers the case where the bean is not downloadable, since the earlier branches
        // leave downloadButtonVisible unset there.
        if (downloadAbleFlags == 0 || !valLocalLiveBeanDownloadAble) {
            downloadButtonVisible = false;
        }

        // Each view is written only when its own mask matched, so views whose inputs did not
        // change keep their current state.
        if ((dirtyFlags & 0x14000L) != 0) {
            BindingAdapters.setVisible(this.bottomControllerLayout, isOutlineEnabled);
        }
        if (downloadStateFlags != 0) {
            // pauseButton takes its icon from the download state and its visibility from the
            // downloadable rule. The two masks differ, so each part updates on its own.
            ImageViewBindingAdapter.setImageDrawable(this.pauseButton, downloadDrawable);
        }
        if (downloadAbleFlags != 0) {
            BindingAdapters.setVisible(this.pauseButton, downloadButtonVisible);
        }
        if (prevButtonFlags != 0) {
            BindingAdapters.setVisible(this.prevButton, prevButtonVisible);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            BindingAdapters.setVisible(this.muteButton, muteButtonShow);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            BindingAdapters.setVisible(this.fullscreenButton, fullscreenButtonVisible);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, totalTimeText);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            // Setting max before progress matters because ProgressBar clamps progress to the
            // current max, and a larger new value would otherwise be cut to the old max.
            this.progressBar.setMax(progressBarMaxValue);
            this.seekBar.setMax(progressBarMaxValue);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            this.progressBar.setProgress(progressValue);
            SeekBarBindingAdapter.setProgress(this.seekBar, progressValue);
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            // This text is rewritten only by an invalidateAll, because no setter or observer sets
            // bit 0x10000.
            TextViewBindingAdapter.setText(this.titleText2, localLiveBeanTitleTeacherName);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            BindingAdapters.setVisible(this.noWifiContainer, noWifiVisible);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.fastForwardIcon, pageCodeDrawable);
        }
        if ((dirtyFlags & 0x18204L) != 0) {
            TextViewBindingAdapter.setText(this.pathText, timeText);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            TextViewBindingAdapter.setText(this.volumeText, pageIndexText);
            // The text is written even when the pair is null, but the view is hidden in that case.
            BindingAdapters.setVisible(this.volumeText, pageIndexVisible);
        }
        // Once the stub has been inflated, its binding's pending work runs in this same pass.
        if (this.gestureGuideViewStub.getBinding() != null) {
            executeBindingsOn(this.gestureGuideViewStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x10000 left by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending bits. No update is lost, because every input mask in
            // executeBindings includes 0x10000.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those passed to updateLiveDataRegistration and updateRegistration.
        // Slot 0 is the download status, 1 the fullscreen-button LiveData, 2 and 9 the room and
        // lesson ids, 6 the prev-button LiveData, and 7 controlsVisible. A true return tells the
        // framework a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onProgressChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onPlayingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onTimeTextChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3:
                return onPageIndexChanged((androidx.lifecycle.MutableLiveData<Pair<Integer, Integer>>) object, fieldId);
            case 4:
                return onProgressMaxChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 5:
                return onSpeedChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 6:
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onUnlockChanged((ObservableBoolean) object, fieldId);
            case 8:
                return onPlayStateChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 10:
                return onDownloadStateChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 11:
                return onFullScreenChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onProgressChanged(androidx.lifecycle.MutableLiveData<Integer> ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification marks bit 0x1. Any other field id returns false and
            // schedules nothing.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPlayingChanged(androidx.lifecycle.MutableLiveData<Boolean> ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTimeTextChanged(androidx.lifecycle.MutableLiveData<String> ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPageIndexChanged(androidx.lifecycle.MutableLiveData<Pair<Integer, Integer>> ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onProgressMaxChanged(androidx.lifecycle.MutableLiveData<Integer> ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSpeedChanged(androidx.lifecycle.MutableLiveData<Integer> ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the controlsVisible ObservableBoolean in slot 7 and sets the same 0x80 bit as
     * setControlsVisible, which feeds the prev-button mask 0x190c0.
     */
    private boolean onUnlockChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPlayStateChanged(androidx.lifecycle.MutableLiveData<Boolean> ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<String> ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDownloadStateChanged(androidx.lifecycle.MutableLiveData<Boolean> ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Bit 0x400 is tested only by mask 0x18400, so a change here reaches
                    // noWifiContainer visibility alone.
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFullScreenChanged(androidx.lifecycle.MutableLiveData<Boolean> ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Bit 0x800 drives only the choice of drawable for fastForwardIcon.
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false, so a caller can tell the variable does not belong to this
        // layout. A value of the wrong type fails at the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.speakEnabled == variableId) {
            setSpeakEnabled((Boolean) variable);
        } else if (BR.controlsVisible == variableId) {
            setControlsVisible((ObservableBoolean) variable);
        } else if (BR.speedEnabled == variableId) {
            setSpeedEnabled((Boolean) variable);
        } else if (BR.outlineEnabled == variableId) {
            setOutlineEnabled((Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ClassroomViewModel) variable);
        } else if (BR.locked == variableId) {
            setLocked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
