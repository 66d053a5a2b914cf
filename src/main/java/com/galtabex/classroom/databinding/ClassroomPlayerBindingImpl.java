/*
 * Concrete binding for the classroom player screen. It watches six LiveData values taken from a
 * ClassroomViewModel, plus an included interactive-layout binding, and takes three variables:
 * playback, locked and viewModel. Observer callbacks and setters only set bits in mDirtyFlags and
 * request a rebind. executeBindings then snapshots and clears the bits, re-reads and re-registers
 * just the dirty LiveData, derives texts, drawables and visibilities, and pushes them into the
 * views and the included binding before running that binding's pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are forwarded to the included binding so both stay in
 * step.
 */
package com.galtabex.classroom.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galtabex.classroom.BR;
import com.galtabex.classroom.R;
import com.galtabex.live.BindingAdapters;
import com.galtabex.live.RoomInfo;

public class ClassroomPlayerBindingImpl extends ClassroomActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 38 is the size of the bindings array. The include sits under root slot 0, and its
        // binding lands in slot 12, the PlayerInteractiveBinding passed to the super constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, new String[] { "classroom_player_interactive_layout" }, new int[] { 12 }, new int[] { R.layout.classroom_player_interactive_layout });
        // Views reached only by id fill slots 13 to 37; slots 0 to 11 are found through binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerLayout, 13);
        sViewsWithIds.put(R.id.playerContainer, 14);
        sViewsWithIds.put(R.id.interactLayout, 15);
        sViewsWithIds.put(R.id.playerFragmentContainer, 16);
        sViewsWithIds.put(R.id.recommend_controller, 17);
        sViewsWithIds.put(R.id.classroomRecyclerView, 18);
        sViewsWithIds.put(R.id.classroomAnnouncementAndFilterView, 19);
        sViewsWithIds.put(R.id.classroomButtonPutQuestion, 20);
        sViewsWithIds.put(R.id.classroomButtonOpenAnnouncement, 21);
        sViewsWithIds.put(R.id.classroomStatusContainerView, 22);
        sViewsWithIds.put(R.id.image, 23);
        sViewsWithIds.put(R.id.send, 24);
        sViewsWithIds.put(R.id.studentsCamerasContainer, 25);
        sViewsWithIds.put(R.id.studentsCamerasParent, 26);
        sViewsWithIds.put(R.id.studentsCamerasCloseLandscape, 27);
        sViewsWithIds.put(R.id.studentsView, 28);
        sViewsWithIds.put(R.id.studentsCameras, 29);
        sViewsWithIds.put(R.id.speakUsersView, 30);
        sViewsWithIds.put(R.id.studentsCamerasClose, 31);
        sViewsWithIds.put(R.id.announcementWidget, 32);
        sViewsWithIds.put(R.id.yuvViewLayout, 33);
        sViewsWithIds.put(R.id.yuvView, 34);
        sViewsWithIds.put(R.id.announcementToastLayout, 35);
        sViewsWithIds.put(R.id.announcementToast, 36);
        sViewsWithIds.put(R.id.bigImage, 37);
    }
    // Dirty flags: bits 0-6 track the observed live data and the included layout,
    // bits 7-9 the variables playback, locked and viewModel, bit 10 a full rebind.
    private long mDirtyFlags = -1L;
    /**
     * These five views have binding tags but no ids, so the base class does not expose them and
     * they are kept here. The constructor takes them from slots 3, 4, 5, 6 and 9.
     */
    @NonNull
    private final TextView onlineNumberText;
    @NonNull
    private final TextView teacherStatusText;
    @NonNull
    private final TextView noticeText;
    @NonNull
    private final RelativeLayout teacherStatusContainer;
    @NonNull
    private final View teacherStatusIcon;

    public ClassroomPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one 38-entry array, and every index cast in the constructor must fall
        // inside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ClassroomPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed slots, 0 to 6. It matches the cases in onFieldChange and the
        // indices given to updateLiveDataRegistration.
        super(bindingComponent, root, 7
            , (com.galtabex.classroom.view.widget.AnnouncementToast) bindings[36]
            , (android.widget.FrameLayout) bindings[35]
            , (com.galtabex.classroom.view.widget.AnnouncementWidget) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[20]
            , (android.widget.CheckBox) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (com.galtabex.classroom.databinding.PlayerInteractiveBinding) bindings[12]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[24]
            , (com.galtabex.live.speak.SpeakUsersView) bindings[30]
            , (com.galtabex.live.camera.MultiVideoView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[28]
            , (com.galtabex.live.main.ui.widget.YUVView) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            );
        this.titleText.setTag(null);
        this.justShowTeacherCheckBox.setTag(null);
        this.headerLayout.setTag(null);
        // The private views are assigned from the array first and their tags cleared right after,
        // like the base-class views above.
        this.teacherStatusContainer = (android.widget.RelativeLayout) bindings[3];
        this.teacherStatusContainer.setTag(null);
        this.onlineNumberText = (android.widget.TextView) bindings[4];
        this.onlineNumberText.setTag(null);
        this.teacherStatusText = (android.widget.TextView) bindings[5];
        this.teacherStatusText.setTag(null);
        this.noticeText = (android.widget.TextView) bindings[6];
        this.noticeText.setTag(null);
        this.teacherStatusIcon = (android.view.View) bindings[9];
        this.teacherStatusIcon.setTag(null);
        this.title.setTag(null);
        this.controlLayout.setTag(null);
        this.popupContainer.setTag(null);
        this.questionContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 10 (0x400) is part of every mask in executeBindings, so a full invalidate
                // refreshes all views. The included binding is invalidated too because it keeps
                // its own flags.
                mDirtyFlags = 0x400L;
        }
        playerControllerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings
        // finishes by running it.
        if (playerControllerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, and setLiveManager cannot be reached through this method. A
        // value of the wrong type for a known id throws ClassCastException on its cast.
        boolean variableSet = true;
        if (BR.playback == variableId) {
            setPlayback((java.lang.Boolean) variable);
        }
        else if (BR.locked == variableId) {
            setLocked((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.galtabex.classroom.viewmodel.ClassroomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding's LiveData observers follow the same lifecycle as this
        // binding's.
        playerControllerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the dirty bit: slot n sets bit n. Going by the registrations in
        // executeBindings, slot 1 carries the enabled LiveData and slot 4 the playing LiveData,
        // whatever the handler names say.
        switch (localFieldId) {
            case 0 :
                return onCollapsedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSelectedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onRecommendChanged((com.galtabex.classroom.databinding.PlayerInteractiveBinding) object, fieldId);
            case 3 :
                return onOnlineCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onNoticeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onTeacherChanged((androidx.lifecycle.MutableLiveData<com.galtabex.live.RoomInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onCollapsedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Collapsed, int fieldId) {
        // LiveData changes arrive as BR._all. Any other field id is ignored and returns false, so
        // no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRecommendChanged(com.galtabex.classroom.databinding.PlayerInteractiveBinding Recommend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onOnlineCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> OnlineCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoticeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Notice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onTeacherChanged(androidx.lifecycle.MutableLiveData<com.galtabex.live.RoomInfo> Teacher, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlayback(@Nullable java.lang.Boolean Playback) {
        this.playback = Playback;
        synchronized(this) {
            // Bit 7 is in masks 0x682 and 0x480, so setting playback refreshes the header, the
            // teacher status icon, the teacher status container and the included binding's speak
            // flag.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.playback);
        super.requestRebind();
    }
    @Override
    public void setLocked(@Nullable java.lang.Boolean Locked) {
        this.locked = Locked;
        synchronized(this) {
            // Bit 8 is in mask 0x500, which covers the notice text visibility and the included
            // binding's locked value.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.locked);
        super.requestRebind();
    }
    @Override
    public void setLiveManager(@Nullable com.galtabex.live.LiveManager LiveManager) {
        // Stores the manager only. No dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from it.
        this.liveManager = LiveManager;
    }

    @Override
    public void setViewModel(@Nullable com.galtabex.classroom.viewmodel.ClassroomViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 9 is in every LiveData mask, so a new view model makes each LiveData be fetched
            // from it again and re-registered.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change that arrives mid-pass sets a new bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean playback = this.playback;
        java.lang.Boolean locked = this.locked;
        com.galtabex.classroom.viewmodel.ClassroomViewModel viewModel = this.viewModel;
        // 0x682 covers every input of the header visibility: the enabled LiveData (bit 1),
        // playback (bit 7), the view model (bit 9) and a full rebind (bit 10).
        long playbackDirtyFlags = dirtyFlags & 0x682L;
        boolean playbackBoolean;
        if (playbackDirtyFlags != 0) {
            playbackBoolean = ViewDataBinding.safeUnbox(playback);
            if (playbackDirtyFlags != 0) {
                if (playbackBoolean) {
                        // 0x40000 marks playback as on, which tells the step after the LiveData
                        // reads to fetch the enabled value; 0x20000 marks it as off.
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        else {
            playbackBoolean = false;
        }
        // Locked is unboxed only when bit 8 or bit 10 is set. Otherwise the false default is never
        // applied, because its view update uses the same mask.
        boolean lockedBoolean = (dirtyFlags & 0x500L) != 0 ? ViewDataBinding.safeUnbox(locked) : false;
        java.lang.String onlineNumberString;
        boolean playingBoolean;
        boolean notPlayingBoolean;
        boolean noticeBoolean;
        java.lang.String collapsedString;
        java.lang.Boolean enabledValue;
        Drawable teacherStatusDrawable;
        LiveData enabledLiveData;
        java.lang.String teacherStatusString;
        boolean notEnabledBoolean;
        boolean enabledBoolean;
        // 0x67b is bits 0, 1, 3, 4, 5, 6, 9 and 10. If none is set, the derived values take the
        // defaults in the else branch, and each view update guarded by one of these bits is
        // skipped.
        if ((dirtyFlags & 0x67bL) != 0) {
            long collapsedDirtyFlags = dirtyFlags & 0x601L;
            if (collapsedDirtyFlags != 0) {
                LiveData collapsedLiveData;
                if (viewModel != null) {
                    collapsedLiveData = viewModel.getCollapsed();
                }
                else {
                    collapsedLiveData = null;
                }
                // Registering slot 0 against whatever LiveData the current view model returns
                // moves the observer when the view model changes. With a null view model, the
                // slot's registration is cleared.
                updateLiveDataRegistration(0, collapsedLiveData);
                // A null view model or a null value unboxes to false, which selects
                // classroom_expanded for the title; true selects classroom_collapse.
                boolean collapsedBoolean = ViewDataBinding.safeUnbox(collapsedLiveData != null ? (java.lang.Boolean) collapsedLiveData.getValue() : null);
                if (collapsedDirtyFlags != 0) {
                    dirtyFlags |= collapsedBoolean ? 0x1000L : 0x800L;
                }
                if (collapsedBoolean) {
                        collapsedString = title.getResources().getString(R.string.classroom_collapse);
                }
                else {
                        collapsedString = title.getResources().getString(R.string.classroom_expanded);
                }
            }
            else {
                collapsedString = null;
            }
            // 0x602 is the enabled LiveData (bit 1) plus the view model and full-rebind bits.
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    enabledLiveData = viewModel.getEnabled();
                }
                else {
                    enabledLiveData = null;
                }
                updateLiveDataRegistration(1, enabledLiveData);
                if (enabledLiveData != null) {
                    enabledValue = (java.lang.Boolean) enabledLiveData.getValue();
                }
                else {
                    enabledValue = null;
                }
                enabledBoolean = ViewDataBinding.safeUnbox(enabledValue);
                // Plain negation, so popupContainer and questionContainer receive opposite values
                // whenever they are updated.
                notEnabledBoolean = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!enabledBoolean));
            }
            else {
                enabledLiveData = null;
                enabledValue = null;
                enabledBoolean = false;
                notEnabledBoolean = false;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData onlineCountLiveData;
                if (viewModel != null) {
                    onlineCountLiveData = viewModel.getOnlineCount();
                }
                else {
                    onlineCountLiveData = null;
                }
                updateLiveDataRegistration(3, onlineCountLiveData);
                java.lang.Integer onlineCount = onlineCountLiveData != null ? (java.lang.Integer) onlineCountLiveData.getValue() : null;
                // The count goes boxed into String.format with the classroom_online_number
                // pattern, so a missing count reaches the formatter as null.
                onlineNumberString = String.format(onlineNumberText.getResources().getString(R.string.classroom_online_number), onlineCount);
            }
            else {
                onlineNumberString = null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData playingLiveData;
                if (viewModel != null) {
                    playingLiveData = viewModel.getPlaying();
                }
                else {
                    playingLiveData = null;
                }
                // Slot 4 holds the playing LiveData. Its value drives the title text's visibility
                // and, negated, whether the header is clickable.
                updateLiveDataRegistration(4, playingLiveData);
                playingBoolean = ViewDataBinding.safeUnbox(playingLiveData != null ? (java.lang.Boolean) playingLiveData.getValue() : null);
                notPlayingBoolean = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!playingBoolean));
            }
            else {
                playingBoolean = false;
                notPlayingBoolean = false;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData noticeLiveData;
                if (viewModel != null) {
                    noticeLiveData = viewModel.getNotice();
                }
                else {
                    noticeLiveData = null;
                }
                updateLiveDataRegistration(5, noticeLiveData);
                // A missing view model or value leaves the check box unchecked.
                noticeBoolean = ViewDataBinding.safeUnbox(noticeLiveData != null ? (java.lang.Boolean) noticeLiveData.getValue() : null);
            }
            else {
                noticeBoolean = false;
            }
            long teacherDirtyFlags = dirtyFlags & 0x640L;
            if (teacherDirtyFlags != 0) {
                LiveData teacherLiveData;
                if (viewModel != null) {
                    teacherLiveData = viewModel.getRoomInfo();
                }
                else {
                    teacherLiveData = null;
                }
                updateLiveDataRegistration(6, teacherLiveData);
                RoomInfo teacher;
                if (teacherLiveData != null) {
                    teacher = (RoomInfo) teacherLiveData.getValue();
                }
                else {
                    teacher = null;
                }
                boolean teacherOnline;
                // Missing room info counts as offline, which gives the offline string and the
                // classroom_not_online_flag drawable.
                if (teacher != null) {
                    teacherOnline = teacher.getTeacherOnline();
                }
                else {
                    teacherOnline = false;
                }
                if (teacherDirtyFlags != 0) {
                    if (teacherOnline) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                if (teacherOnline) {
                        teacherStatusString = teacherStatusText.getResources().getString(R.string.classroom_teacher_online);
                }
                else {
                        teacherStatusString = teacherStatusText.getResources().getString(R.string.classroom_teacher_offline);
                }
                // The drawable is loaded through the text view's resources and set below as the
                // start drawable of teacherStatusText.
                teacherStatusDrawable = ViewDataBinding.getDrawableFromResource(teacherStatusText,
                        teacherOnline ? R.drawable.classroom_online_flag : R.drawable.classroom_not_online_flag);
            }
            else {
                teacherStatusDrawable = null;
                teacherStatusString = null;
            }
        }
        else {
            // Defaults used when no observed value, view model or full-rebind bit is dirty. The
            // matching view updates below are skipped in that case.
            onlineNumberString = null;
            playingBoolean = false;
            teacherStatusDrawable = null;
            teacherStatusString = null;
            collapsedString = null;
            notEnabledBoolean = false;
            notPlayingBoolean = false;
            noticeBoolean = false;
            enabledBoolean = false;
            enabledValue = null;
            enabledLiveData = null;
        }
        // Example: after only setPlayback(true), the flags are 0x80, which misses 0x67b, so
        // enabledValue is still null here. This block reads the enabled LiveData and re-registers
        // slot 1, so the header uses the real value.
        if ((dirtyFlags & 0x40000L) != 0) {
            // playback is on, so the enabled value is needed for the header visibility
            LiveData playbackEnabledLiveData = viewModel != null ? viewModel.getEnabled() : enabledLiveData;
            updateLiveDataRegistration(1, playbackEnabledLiveData);
            if (playbackEnabledLiveData != null) {
                enabledValue = (java.lang.Boolean) playbackEnabledLiveData.getValue();
            }
        }
        long headerDirtyFlags = dirtyFlags & 0x682L;
        boolean playbackAndEnabled;
        if (headerDirtyFlags != 0) {
            // True only when playback is on and the enabled value is true. For example, playback
            // true with enabled null gives false, which is passed to setVisible for the header and
            // the teacher status icon.
            playbackAndEnabled = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(playbackBoolean ? ViewDataBinding.safeUnbox(enabledValue) : false));
        }
        else {
            playbackAndEnabled = false;
        }
        if ((dirtyFlags & 0x610L) != 0) {
            BindingAdapters.setVisible(this.titleText, playingBoolean);
            // The header is clickable only while playing is false.
            this.headerLayout.setClickable(notPlayingBoolean);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.justShowTeacherCheckBox, noticeBoolean);
        }
        if (headerDirtyFlags != 0) {
            BindingAdapters.setVisible(this.headerLayout, playbackAndEnabled);
            BindingAdapters.setVisible(this.teacherStatusIcon, playbackAndEnabled);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            BindingAdapters.setVisible(this.teacherStatusContainer, playbackBoolean);
            // Passes the boxed playback, which may be null, unlike the unboxed value used for the
            // container's visibility.
            this.playerControllerLayout.setSpeakEnabled(playback);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onlineNumberText, onlineNumberString);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.teacherStatusText, teacherStatusDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherStatusText, teacherStatusString);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            BindingAdapters.setVisible(this.noticeText, lockedBoolean);
            this.playerControllerLayout.setLocked(locked);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // The included binding gets the same view model, and executeBindingsOn below lets it
            // bind within this pass.
            this.playerControllerLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, collapsedString);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            BindingAdapters.setVisible(this.popupContainer, enabledBoolean);
            BindingAdapters.setVisible(this.questionContainer, notEnabledBoolean);
        }
        // Runs the included binding's pending bindings after the values above were pushed into it,
        // so it renders them within this pass.
        executeBindingsOn(playerControllerLayout);
    }
}
