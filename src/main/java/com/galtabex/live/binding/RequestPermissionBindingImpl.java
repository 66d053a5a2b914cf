/*
 * Binds a layout whose root is a LinearLayout holding one view found by id, with no bound
 * variables or expressions. The constructor maps the views into an array, passes the id view to
 * the base class, tags the root and schedules a first bind. Every later bind only clears the dirty
 * flag, because setVariable returns true for any id and onFieldChange reacts to nothing.
 */
package com.galtabex.live.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtabex.live.R;

public class RequestPermissionBindingImpl extends RequestPermissionBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id lands in slot 1 of the bindings array, while slot 0 holds the
        // LinearLayout kept as permissionLayout.
        sViewsWithIds.put(R.id.buttonRequestPermission, 1);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout permissionLayout;
    // dirty flag
    private  long dirtyFlags = -1;

    public RequestPermissionBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root) {
        // Two slots are reserved: one for the LinearLayout and one for the view registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RequestPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.permissionLayout = (android.widget.LinearLayout) bindings[0];
        // The binding tag is cleared once the view has been captured.
        this.permissionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used here. Any nonzero value makes hasPendingBindings
                // report true until executeBindings resets it to zero.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // this layout has no bound expressions; only the dirty flags are cleared
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
