/*
 * Implements the status-item binding by tracking which of the four variables changed in a bit mask
 * and pushing only the affected values onto four views in executeBindings. Each setter stores its
 * value, sets its own bit under the object lock, fires a property-change notification and asks for
 * a rebind. executeBindings then snapshots and clears the mask and updates panel visibility, the
 * online-count text, the teacher status text and icon, and the teacher label's visibility. Bit
 * 0x10, set by invalidateAll, is part of every check, so a full invalidation refreshes all views.
 */
package com.galtabex.classroom.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtabex.classroom.BR;
import com.galtabex.classroom.R;

public class StatusItemBindingImpl extends StatusItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout panelLayout;
    @NonNull
    private final TextView onlineCountText;
    @NonNull
    private final TextView teacherStatusText;
    @NonNull
    private final TextView teacherLabel;
    /**
     * Bit 0x1 is teacherVisible, 0x2 teacherOnline, 0x4 panelVisible, 0x8 onlineCount and 0x10 a
     * full refresh; starting at -1L marks everything dirty until the constructor resets it through
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public StatusItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views from the inflated tree into an array, which the private
        // constructor reads by index 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPanelVisible(@Nullable Boolean panelVisible) {
        this.panelVisible = panelVisible;
        // Only the flag update is locked; executeBindings reads and clears the mask under the same
        // lock, so a change made while it runs stays marked for the next pass.
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.panelVisible);
        super.requestRebind();
    }

    @Override
    public void setTeacherVisible(@Nullable Boolean teacherVisible) {
        this.teacherVisible = teacherVisible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.teacherVisible);
        super.requestRebind();
    }

    @Override
    public void setTeacherOnline(@Nullable Boolean teacherOnline) {
        this.teacherOnline = teacherOnline;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.teacherOnline);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean teacherVisible = this.teacherVisible;
        boolean teacherOnlineTeacherVisible = false;
        java.lang.Boolean teacherOnline = this.teacherOnline;
        java.lang.Boolean panelVisible = this.panelVisible;
        boolean teacherVisibleGetBooleanTrue = false;
        java.lang.Integer onlineCount = this.onlineCount;
        java.lang.String javaLangObjectNullTeacherStatusTextAndroidStringClassroomTeacherOnlineTeacherStatusTextAndroidStringClassroomTeacherOffline = null;
        Drawable teacherStatusTeacherStatusTextAndroidDrawableClassroomOnlineFlagTeacherStatusTeacherStatusTextAndroidDrawableClassroomNotOnlineFlag = null;
        java.lang.String javaLangStringFormatOnlineCountTextResourcesGetStringClassroomOnlineNumberOnlineCount = null;
        boolean panelVisibleBoolean = false;

        // Mask 0x11 matches when teacherVisible changed or everything was invalidated; safeUnbox
        // turns a null Boolean into false, so a null value is passed on as false.
        if ((dirtyFlags & 0x11L) != 0) {


            // read teacherVisible.getBoolean() == true
            teacherVisibleGetBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(teacherVisible);
        }
        // Example: with teacherOnline set to TRUE and mask 0x2, the text becomes the
        // classroom_teacher_online string and the icon classroom_online_flag; null or FALSE
        // selects classroom_teacher_offline and classroom_not_online_flag.
        if ((dirtyFlags & 0x12L) != 0) {


            // read teacherOnline.getBoolean()
            teacherOnlineTeacherVisible = androidx.databinding.ViewDataBinding.safeUnbox(teacherOnline);
            if ((dirtyFlags & 0x12L) != 0) {
                if (teacherOnlineTeacherVisible) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }


            // read teacherOnline.getBoolean() ? @string/classroom_teacher_online : @string/classroom_teacher_offline
            javaLangObjectNullTeacherStatusTextAndroidStringClassroomTeacherOnlineTeacherStatusTextAndroidStringClassroomTeacherOffline = (teacherOnlineTeacherVisible) ? (teacherStatusText.getResources().getString(R.string.classroom_teacher_online)) : (teacherStatusText.getResources().getString(R.string.classroom_teacher_offline));
            // read teacherOnline.getBoolean() ? @drawable/classroom_online_flag : @drawable/classroom_not_online_flag
            teacherStatusTeacherStatusTextAndroidDrawableClassroomOnlineFlagTeacherStatusTeacherStatusTextAndroidDrawableClassroomNotOnlineFlag = getDrawableFromResource(teacherStatusText, (teacherOnlineTeacherVisible) ? (R.drawable.classroom_online_flag) : (R.drawable.classroom_not_online_flag));
        }
        if ((dirtyFlags & 0x14L) != 0) {


            // read panelVisible.getBoolean() == true
            panelVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(panelVisible);
        }
        // onlineCount is passed to String.format as the argument of the classroom_online_number
        // resource string, read from onlineCountText's resources.
        if ((dirtyFlags & 0x18L) != 0) {


            // read String.format(@string/classroom_online_number, onlineCount)
            javaLangStringFormatOnlineCountTextResourcesGetStringClassroomOnlineNumberOnlineCount = java.lang.String.format(onlineCountText.getResources().getString(R.string.classroom_online_number), onlineCount);
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            // Views are updated only after all values are computed, each under the same mask as
            // its computation, so a view whose inputs did not change is left untouched.
            com.galtabex.live.BindingAdapters.setVisible(this.panelLayout, panelVisibleBoolean);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onlineCountText, javaLangStringFormatOnlineCountTextResourcesGetStringClassroomOnlineNumberOnlineCount);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Icon and text are set from the same teacherOnline value in one pass, so they always
            // agree.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.teacherStatusText, teacherStatusTeacherStatusTextAndroidDrawableClassroomOnlineFlagTeacherStatusTeacherStatusTextAndroidDrawableClassroomNotOnlineFlag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherStatusText, javaLangObjectNullTeacherStatusTextAndroidStringClassroomTeacherOnlineTeacherStatusTextAndroidStringClassroomTeacherOffline);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.galtabex.live.BindingAdapters.setVisible(this.teacherLabel, teacherVisibleGetBooleanTrue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: the 0x10 bit alone already matches every mask in
            // executeBindings, so the individual bits are not needed.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.teacherVisible == variableId) {
            setTeacherVisible((java.lang.Boolean) variable);
        } else if (BR.teacherOnline == variableId) {
            setTeacherOnline((java.lang.Boolean) variable);
        } else if (BR.panelVisible == variableId) {
            setPanelVisible((java.lang.Boolean) variable);
        } else if (BR.onlineCount == variableId) {
            setOnlineCount((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private StatusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields since no observed objects are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        this.panelLayout = (RelativeLayout) bindings[1];
        // Clearing each view's tag drops the binding marker that mapBindings used to find it.
        this.panelLayout.setTag(null);
        this.onlineCountText = (android.widget.TextView) bindings[2];
        this.onlineCountText.setTag(null);
        this.teacherStatusText = (android.widget.TextView) bindings[3];
        this.teacherStatusText.setTag(null);
        this.teacherLabel = (android.widget.TextView) bindings[4];
        this.teacherLabel.setTag(null);
        rootLayout.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules a first
        // pass that fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setOnlineCount(@Nullable Integer onlineCount) {
        this.onlineCount = onlineCount;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onlineCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
