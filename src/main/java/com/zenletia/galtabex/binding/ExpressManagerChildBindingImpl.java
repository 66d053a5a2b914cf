/*
 * Concrete binding for the express manager child layout. It maps ten views by id into slots 1 to
 * 10, with the root in slot 0. It has no variables, so executeBindings only clears the dirty flag.
 * hasPendingBindings reports true from construction or invalidateAll until that pass runs.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtabex.shell.R;

public class ExpressManagerChildBindingImpl extends ExpressManagerChildBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_express_number, 1);
        sViewsWithIds.put(R.id.tv_expressName, 2);
        sViewsWithIds.put(R.id.tv_item_2, 3);
        sViewsWithIds.put(R.id.tv_item_3, 4);
        sViewsWithIds.put(com.zenletia.galtabex.R.id.view_line1, 5);
        sViewsWithIds.put(R.id.tv_timeFinish, 6);
        sViewsWithIds.put(R.id.tv_item_1, 7);
        sViewsWithIds.put(R.id.modify_address, 8);
        sViewsWithIds.put(R.id.view_line2, 9);
        sViewsWithIds.put(com.zenletia.galtabex.R.id.view_line3, 10);
    }

    private long mDirtyFlags = -1L;


    public ExpressManagerChildBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 is the length of the bindings array, covering the root plus ten views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ExpressManagerChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map to the base fields in this order: 0 root, 8 modifyAddressText, 2
        // expressNameText, 1 expressNumberText, 7 item1Text, 3 item2Text, 4 item3Text, 6
        // timeFinishText, 5, 9 and 10 for the three line views.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            );
        
        // Only the root's tag is cleared, because the other views are found by id.
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is no variable to track.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag makes hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
