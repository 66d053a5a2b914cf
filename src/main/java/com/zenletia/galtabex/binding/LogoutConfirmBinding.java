/*
 * Concrete binding for a LinearLayout holding two text views, logout_confirm and logout_cancle,
 * which are found by id into slots 1 and 2 of a 3-slot array whose slot 0 is the root. It binds no
 * variables, so invalidateAll sets dirtyFlags to 0x1 and executeBindings clears it without
 * touching any view.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public class LogoutConfirmBinding extends LogoutConfirmBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Stays -1 until the constructor's invalidateAll, so hasPendingBindings reports true from the
     * start.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.logout_confirm, 1);
        sViewsWithIds.put(R.id.logout_cancle, 2);
    }

    public LogoutConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private LogoutConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, logout_cancle, is passed before slot 1, logout_confirm; this order must match
        // the base constructor's parameters or the two views swap places.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag marks the root with this binding before invalidateAll requests the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
