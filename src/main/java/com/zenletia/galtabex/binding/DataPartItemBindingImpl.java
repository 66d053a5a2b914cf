/*
 * Concrete binding for the part item. It maps the layout's views into the base-class fields and
 * records each changed variable as a bit in mDirtyFlags. On executeBindings it pushes only the
 * affected values into the views. Each setter sets its bit, fires notifyPropertyChanged and
 * requests a rebind. executeBindings then copies and clears the bits under the lock, reads
 * mSelected and mPartData, and updates the checkbox visibility and the icon, name and size views.
 * Bit 0x1 stands for selected, 0x2 for part data and 0x4 for a full invalidation.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.lesson.db.DataPartDb;

public class DataPartItemBindingImpl extends DataPartItemBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.part_status, 5);
        sViewsWithIds.put(R.id.part_download_status, 6);
        sViewsWithIds.put(R.id.part_line, 7);
    }

    /**
     * The starting value -1L marks every bit dirty. The constructor's invalidateAll then replaces
     * it with 0x4.
     */
    private long mDirtyFlags = -1L;


    public DataPartItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 8 is the length of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DataPartItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map to the base constructor's parameters in this order: 1 checkBox, 6
        // downloadStatusIcon, 2 partIcon, 7 partLine, 3 nameText, 0 rootLayout, 4 sizeText, 5
        // statusText.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the bound views and the root once the views have been mapped into the
        // fields.
        this.checkBox.setTag(null);
        this.partIcon.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        this.sizeText.setTag(null);
        
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x6 masks in executeBindings, so all bound
                // views refresh. Plain assignment drops any narrower pending bits, which 0x4
                // already covers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever a change has been recorded but not yet applied by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the same id setSelected passes to notifyPropertyChanged. A null value here throws
        // when it is unboxed to boolean.
        if (14 == variableId) {
            setSelected((boolean) variable);
        }
        else if (33 == variableId) {
            setPartData((com.zenletia.galtabex.lesson.db.DataPartDb) variable);
        }
        else {
            // An unknown id changes nothing, and the method reports false for it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Using OR keeps other pending bits. If both variables are set before a rebind, both
            // groups of views refresh in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setPartData(@androidx.annotation.Nullable DataPartDb PartData) {
        this.mPartData = PartData;
        synchronized(this) {
            // 0x2 marks only the part-dependent views (icon, name, size) for refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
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
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit and triggers another pass, instead of its change being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Selected = mSelected;
        java.lang.String sizeStrPartData = null;
        java.lang.String urlPartData = null;
        com.zenletia.galtabex.lesson.db.DataPartDb PartData = mPartData;
        java.lang.String namePartData = null;
        int viewVISIBLEViewGONE = 0;

        // The 0x5 mask catches either a selected change or a full invalidation. For example,
        // setSelected(true) leaves 0x1. Since 0x1 & 0x5 is 1, bit 0x10 is set and the checkbox
        // becomes VISIBLE. Since 0x1 & 0x6 is 0, the text views are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
        
                if(Selected) {
                        // 0x10 and 0x8 are local bits that live only for this pass. They choose
                        // between VISIBLE and GONE.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            
            
                // read viewVISIBLE viewGONE
                viewVISIBLEViewGONE = ((dirtyFlags & 0x10L) != 0) ? android.view.View.VISIBLE : android.view.View.GONE;

            }
            // The 0x6 mask catches either a part data change or a full invalidation.
            if ((dirtyFlags & 0x6L) != 0) {



                // When the part is null, the three strings stay null. The name and size views then
                // receive null, and the icon gets a null url.
                if (PartData != null) {
                    // read partData.sizeStr
                    sizeStrPartData = PartData.getSizeStr();
                    // read partData.url
                    urlPartData = PartData.getUrl();
                    // read partData.name
                    namePartData = PartData.getName();
                }
            }
        if ((dirtyFlags & 0x5L) != 0) {

            this.checkBox.setVisibility(viewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Loading the icon is handed to DataPartDb.bindPartIcon with the part's url.
            DataPartDb.bindPartIcon(this.partIcon, urlPartData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, namePartData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, sizeStrPartData);
        }
    }

}
