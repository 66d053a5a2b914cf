/*
 * Binds one list row to a boolean selection flag and a DataPartDb record. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings then shows or hides the
 * check box from the flag and writes the packet name, the name and the status icon from the
 * record. Eight view slots are mapped: slots 0 to 4 without ids, including a private text view at
 * slot 4, and slots 5 to 7 by id. A null record binds both texts from null and the icon with
 * status 0.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.lesson.db.DataPartDb;

public class PartItemBinding extends DataPartManagerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 to 7 come from these ids; slots 0 to 4 have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.part_size, 5);
        sViewsWithIds.put(R.id.part_progressbar, 6);
        sViewsWithIds.put(R.id.part_line, 7);
    }

    // 0x1: selected, 0x2: dataPart, 0x4: invalidate all
    private long mDirtyFlags = -1L;
    /**
     * Slot 4, the only mapped view kept in this class rather than the superclass; it receives the
     * packet name.
     */
    @NonNull
    private final TextView mboundView4;

    public PartItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an eight-element array that the private constructor unpacks by
        // index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setSelected(boolean selected) {
        // Marks bit 0x1 and notifies property 14; setVariable routes id 14 here too.
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps bits set by a concurrent setter for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.mSelected;
        int selectedViewVISIBLEViewGONE = 0;
        String __internalMutatedName = null;
        DataPartDb dataPart = this.mDataPart;
        int dataPartDownloadStatus = 0;
        String dataPartPacketName = null;
        // Mask 0x5 is the selection bit plus the invalidate bit. Example: setSelected(false) alone
        // leaves flags 0x1, so only the check box is hidden and the texts and icon are untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            selectedViewVISIBLEViewGONE = selected ? View.VISIBLE : View.GONE;

        }
        // Mask 0x6 is the record bit plus the invalidate bit.
        if ((dirtyFlags & 0x6L) != 0) {

            if (dataPart != null) {
                // read dataPart.packetName
                dataPartPacketName = dataPart.getPacketName();
                // read dataPart.downloadStatus
                dataPartDownloadStatus = dataPart.getDownloadStatus();
                // read dataPart.name
                __internalMutatedName = dataPart.getName();
            }
            // Runs on every record change, even for a null record, where the status passed is 0.
            DataPartDb.bindPartIcon(icon, dataPartDownloadStatus);

        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Example: a record named "A" with packet name "P" puts "P" in slot 4 and "A" in name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataPartPacketName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, __internalMutatedName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.checkBox.setVisibility(selectedViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the bits with 0x4 matches both masks, so the texts, icon and check box all
            // rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @SuppressWarnings("unchecked")
    private PartItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass receives slots 2, 1, 7, 3, 6, 0 and 5 in its constructor's order; slot 4
        // stays here.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.CheckBox) bindings[1]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
        );
        // Tags on the views mapped without ids are cleared once each view is held in a field.
        this.icon.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.checkBox.setTag(null);
        this.name.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            // The boolean cast unboxes, so a null value for id 14 throws NullPointerException; id
            // 33 accepts null.
            setSelected((boolean) variable);
        } else if (33 == variableId) {
            setDataPart((DataPartDb) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDataPart(@Nullable DataPartDb dataPart) {
        // A null record is allowed and clears the row's texts on the next pass; property id 33 is
        // notified.
        this.mDataPart = dataPart;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
