/*
 * Concrete binding for the announcement filter item. Each setter stores its Boolean, sets one
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits under the
 * instance lock and updates only the views whose bits are set: enabled drives the filter button's
 * visibility and checked drives the check box state. No observable is watched, so every change
 * must come through the setters or setVariable.
 */
package com.galtabex.classroom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtabex.classroom.BR;
import com.galtabex.classroom.R;
import com.galtabex.live.BindingAdapters;

public class AnnouncementFilterItemBindingImpl extends AnnouncementFilterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the show-announcement button is found by id, in binding slot 3; slots 0 to 2 come
        // from binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonShowAnnouncement, 3);
    }
    // Dirty flags: bit 0 enabled, bit 1 checked, bit 2 a full rebind.
    private long mDirtyFlags = -1L;

    public AnnouncementFilterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count and must cover the highest index used, 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AnnouncementFilterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            );
        // The tags used to locate views during mapping are cleared once the views are captured.
        this.filterButton.setTag(null);
        this.filterCheckBox.setTag(null);
        this.filterContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. Bit 2 alone is enough because both masks in
                // executeBindings include it, so every bound view is refreshed.
                mDirtyFlags = 0x4L;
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

    /**
     * Returns false for an unknown id. For a known id, a non-Boolean value throws
     * ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.enabled == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (BR.checked == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            // Bit 0 selects the enabled branch in executeBindings; setChecked uses bit 1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags inside the lock means a setter that runs during the
            // pass sets a fresh bit and requests another rebind, so its change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.enabled;
        java.lang.Boolean checked = this.checked;
        boolean enabledBoolean = false;
        boolean checkedBoolean = false;
        // Mask 0x5 is bit 0 or bit 2. After only setChecked, the flags are 0x2, so this block and
        // the button update below are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // read safeUnbox(enabled)
            enabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read safeUnbox(checked)
            checkedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setVisible(this.filterButton, enabledBoolean);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The androidx adapter calls setChecked only when the state differs, so a rebind with
            // an unchanged value fires no check listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.filterCheckBox, checkedBoolean);
        }
    }
}
