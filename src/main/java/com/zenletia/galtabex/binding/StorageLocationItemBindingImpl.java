/*
 * Binds one storage location row (name, total size, used size, free size, a progress bar and an
 * icon background) from an observable StorageLocation. setStorageLocation registers the object as
 * observed field 0, so replacing the object and property-change events raised by it both set dirty
 * bits. Each input has its own bit: 0x1 for the whole object, 0x2 for the name, 0x4 for the total,
 * 0x8 for the free amount, 0x10 for the selected flag and 0x20 for invalidateAll. executeBindings
 * tests these bits with one mask per view, so a view is recomputed and set only when one of its
 * inputs changed.
 */
package com.zenletia.galtabex.binding;

import android.view.View;

import com.galtabex.live.BindingAdapters;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.util.FileUtil;

public class StorageLocationItemBindingImpl extends com.zenletia.galtabex.binding.StorageLocationItemBinding {

	@androidx.annotation.Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@androidx.annotation.Nullable
	private static final android.util.SparseIntArray sViewsWithIds = null;
	// views
	@androidx.annotation.NonNull
	private final android.widget.ImageView iconView;
	@androidx.annotation.NonNull
	private final android.widget.TextView leftSizeView;
	@androidx.annotation.NonNull
	private final android.widget.TextView nameView;
	@androidx.annotation.NonNull
	private final android.widget.ProgressBar progressBar;
	@androidx.annotation.NonNull
	private final android.widget.TextView sizeView;
	@androidx.annotation.NonNull
	private final android.widget.TextView usedSizeView;

	public StorageLocationItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
		// mapBindings finds seven tagged views, with no includes or id-mapped views, and returns
		// them by slot for the private constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private StorageLocationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The local field count of 1 covers the single observed StorageLocation; slot 0, the
		// LinearLayout root, goes to the parent's itemLayout.
		super(bindingComponent, root, 1
			, (android.widget.LinearLayout) bindings[0]
			);
		// Slots 1 to 6 hold, in order, the name, size, progress bar, icon, used size and free size
		// views; each lookup tag is cleared once the view is stored.
		this.iconView = (android.widget.ImageView) bindings[4];
		this.iconView.setTag(null);
		this.leftSizeView = (android.widget.TextView) bindings[6];
		this.leftSizeView.setTag(null);
		this.nameView = (android.widget.TextView) bindings[1];
		this.nameView.setTag(null);
		this.progressBar = (android.widget.ProgressBar) bindings[3];
		this.progressBar.setTag(null);
		this.sizeView = (android.widget.TextView) bindings[2];
		this.sizeView.setTag(null);
		this.usedSizeView = (android.widget.TextView) bindings[5];
		this.usedSizeView.setTag(null);
		this.itemLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
		boolean variableSet = true;
        // 47: storageLocation
        if (47 == variableId) {
            // The cast throws ClassCastException if the object passed with this id is not a
            // StorageLocation.
            setStorageLocation((com.zenletia.galtabex.setting.model.bean.StorageLocation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStorageLocation(@androidx.annotation.Nullable com.zenletia.galtabex.setting.model.bean.StorageLocation storageLocation) {
		// Registering before storing moves the change listener to the new object, so later
		// property events from it reach onFieldChange as local field 0.
		updateRegistration(0, storageLocation);
        this.storageLocation = storageLocation;
        synchronized(this) {
            // Bit 0x1 stands for the whole object and is part of every mask in executeBindings, so
            // a new object refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every mask below, so invalidateAll leads to a full rebind on
                // the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, the StorageLocation registered in
        // setStorageLocation.
        switch (localFieldId) {
            case 0 :
                return onStorageLocationChanged((com.zenletia.galtabex.setting.model.bean.StorageLocation) object, fieldId);
        }
        return false;
    }
    private boolean onStorageLocationChanged(com.zenletia.galtabex.setting.model.bean.StorageLocation StorageLocation, int fieldId) {
        // 0: whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 48: storageName
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 54: totalBrain
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 17: freeBrain
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 40: selectedLocation
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears them under the lock, so changes raised while views are being
        // set mark bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String storageLocationStorageName = null;
        boolean storageLocationSelectedLocation = false;
        com.zenletia.galtabex.setting.model.bean.StorageLocation storageLocation = this.storageLocation;
        android.graphics.drawable.Drawable ivIconIconRawResourceIdStorageLocationSelectedLocationR1IntegerLocationMUnselectedLocationR2IntegerLocationMNullablePrimitiveTrue = null;
        java.lang.String frameUtilFormatSizeTrueFalseStorageLocationTotalBrainStorageLocationFreeBrain = null;
        java.lang.Long storageLocationFreeBrain = null;
        java.lang.Long storageLocationTotalBrain = null;
        java.lang.String frameUtilFormatSizeTrueFalseStorageLocationTotalBrain = null;
        java.lang.String frameUtilFormatSizeTrueFalseStorageLocationFreeBrain = null;

        // 0x3f is the union of all six bits, so any change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines the whole-object, selectedLocation and invalidateAll bits; a null
            // storageLocation leaves the flag false, so the icon gets
            // storage_location_oval_progressbar_unselected_bg, while a selected location gets
            // storage_location_oval_progressbar_selected_bg.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (storageLocation != null) {
                        // read storageLocation.selectedLocation
                        storageLocationSelectedLocation = storageLocation.isSelectedLocation();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(storageLocationSelectedLocation) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read storageLocation.selectedLocation ? @drawable/storage_location_oval_progressbar_selected_bg : @drawable/storage_location_oval_progressbar_unselected_bg
                ivIconIconRawResourceIdStorageLocationSelectedLocationR1IntegerLocationMUnselectedLocationR2IntegerLocationMNullablePrimitiveTrue = storageLocationSelectedLocation ? getDrawableFromResource(iconView, R.drawable.storage_location_oval_progressbar_selected_bg) : getDrawableFromResource(iconView, R.drawable.storage_location_oval_progressbar_unselected_bg);
            }

            // 0x23 combines the whole-object, storageName and invalidateAll bits; with a null
            // storageLocation the name stays null and the name view receives null.
            if (((dirtyFlags & 0x23L) != 0)) {

                    if (storageLocation != null) {
                        // read storageLocation.storageName
                        storageLocationStorageName = storageLocation.getStorageName();
                    }
            }

            // 0x2d covers the whole object, totalBrain, freeBrain and invalidateAll; both values
            // are read because the used size needs both, and safeUnbox turns a null Long into 0,
            // so a null location yields 0 for total, free and used.
            if (((dirtyFlags & 0x2dL) != 0)) {


                    if (storageLocation != null) {
                        // read storageLocation.totalBrain
                        storageLocationTotalBrain = storageLocation.getTotalBrain();
                        // read storageLocation.freeBrain
                        storageLocationFreeBrain = storageLocation.getFreeBrain();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(storageLocation.totalBrain)
                    long androidxDatabindingViewDataBindingSafeUnboxStorageLocationTotalBrain = androidx.databinding.ViewDataBinding.safeUnbox(storageLocationTotalBrain);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(storageLocation.freeBrain)
                    long androidxDatabindingViewDataBindingSafeUnboxStorageLocationFreeBrain = androidx.databinding.ViewDataBinding.safeUnbox(storageLocationFreeBrain);
                // 0x25 reformats the total size only when the whole object, totalBrain or
                // invalidateAll changed, so a change to freeBrain alone leaves the total size text
                // untouched.
                if((dirtyFlags & 0x25L) != 0) {
                    // read FileUtil.formatSize(true, false, androidx.databinding.ViewDataBinding.safeUnbox(storageLocation.totalBrain))
                    frameUtilFormatSizeTrueFalseStorageLocationTotalBrain = FileUtil.formatSize(true, false, androidxDatabindingViewDataBindingSafeUnboxStorageLocationTotalBrain);
                }
                // 0x29 reformats the free size only for the whole object, freeBrain or
                // invalidateAll; for example a total of 100 and a free amount of 40 give a used
                // value of 60 in the lines below, each passed to FileUtil.formatSize.
                if((dirtyFlags & 0x29L) != 0) {
                    // read FileUtil.formatSize(true, false, androidx.databinding.ViewDataBinding.safeUnbox(storageLocation.freeBrain))
                    frameUtilFormatSizeTrueFalseStorageLocationFreeBrain = FileUtil.formatSize(true, false, androidxDatabindingViewDataBindingSafeUnboxStorageLocationFreeBrain);
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(storageLocation.totalBrain) - androidx.databinding.ViewDataBinding.safeUnbox(storageLocation.freeBrain)
                    long androidxDatabindingViewDataBindingSafeUnboxStorageLocationTotalBrainAndroidxDatabindingViewDataBindingSafeUnboxStorageLocationFreeBrain = (androidxDatabindingViewDataBindingSafeUnboxStorageLocationTotalBrain) - (androidxDatabindingViewDataBindingSafeUnboxStorageLocationFreeBrain);
                    // read FileUtil.formatSize(true, false, androidx.databinding.ViewDataBinding.safeUnbox(storageLocation.totalBrain) - androidx.databinding.ViewDataBinding.safeUnbox(storageLocation.freeBrain))
                    frameUtilFormatSizeTrueFalseStorageLocationTotalBrainStorageLocationFreeBrain = FileUtil.formatSize(true, false, androidxDatabindingViewDataBindingSafeUnboxStorageLocationTotalBrainAndroidxDatabindingViewDataBindingSafeUnboxStorageLocationFreeBrain);
            }
        }
        // Each block below applies a value only under the same mask that computed it, so a view is
        // never set from a value that was skipped this pass.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, storageLocationStorageName);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The all_size string resource and the formatted total are both passed to
            // BindingAdapters.setFormattedText to build the displayed text.
            BindingAdapters.setFormattedText(this.sizeView, this.sizeView.getResources().getString(R.string.all_size), frameUtilFormatSizeTrueFalseStorageLocationTotalBrain);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // The progress bar receives the boxed free and total values, which may be null, rather
            // than the unboxed ones used for the text.
            com.zenletia.galtabex.setting.ui.StorageLocationAdapter.bindProgress(this.progressBar, storageLocationFreeBrain, storageLocationTotalBrain);
            // The used text is derived from total minus free, so it is refreshed whenever either
            // input changes.
            BindingAdapters.setFormattedText(this.usedSizeView, this.usedSizeView.getResources().getString(R.string.use_size), frameUtilFormatSizeTrueFalseStorageLocationTotalBrainStorageLocationFreeBrain);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The chosen drawable is set as the icon's background, not as its image.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.iconView, ivIconIconRawResourceIdStorageLocationSelectedLocationR1IntegerLocationMUnselectedLocationR2IntegerLocationMNullablePrimitiveTrue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The free size text pairs the left_size string resource with the formatted free
            // amount.
            BindingAdapters.setFormattedText(this.leftSizeView, this.leftSizeView.getResources().getString(R.string.left_size), frameUtilFormatSizeTrueFalseStorageLocationFreeBrain);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
