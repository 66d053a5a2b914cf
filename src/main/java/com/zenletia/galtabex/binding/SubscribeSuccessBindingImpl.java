/*
 * Concrete binding for the subscribe success dialog, built on DialogSubscribeSuccessBinding. It
 * maps two views by id plus the root LinearLayout. It accepts one variable id, which it routes to
 * setSubscribed. executeBindings only clears the dirty flag and writes nothing to the views, so
 * hasPendingBindings is the only thing the flag affects.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public class SubscribeSuccessBindingImpl extends DialogSubscribeSuccessBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subscribe_success_tip, 1);
        sViewsWithIds.put(R.id.subscribe_confirm, 2);
    }
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;


    public SubscribeSuccessBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 3 is the length of the bindings array, covering the root plus two views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SubscribeSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1, following the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        
        
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment resets the flag to 0x2. hasPendingBindings then reports it as pending
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 35 goes to setSubscribed, and a null value throws when it is unboxed to boolean. Any
        // other id is ignored and reported as false.
        if (35 == variableId) {
            setSubscribed((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscribed(boolean value) {
        // Only the inherited subscribed field is written. No dirty bit is set, no rebind is
        // requested, and executeBindings reads no variable, so the views are unchanged by this
        // call.
        subscribed = value;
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
