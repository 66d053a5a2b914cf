/*
 * Maps the inflated protocol layout onto the three fields of UserProtocolBinding and keeps a
 * one-bit dirty flag. mapBindings fills four slots: slot 0 holds the root LinearLayout, and slots
 * 1 to 3 hold protocol_container, first_text and second_text, which are passed to the parent in
 * that order. The constructor tags the root and calls invalidateAll, which marks the binding dirty
 * and requests a rebind. executeBindings just clears the flag, as the layout binds no values.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

/**
 * Binding for layout_user_protocol: holds the protocol container and its two texts; the layout has no variables.
 */
public class LayoutUserProtocolBinding extends UserProtocolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These indices must match the casts in the private constructor: slot 1 is cast to
        // LinearLayout and slots 2 and 3 to TextView, so changing one side alone breaks the casts.
        sViewsWithIds.put(R.id.protocol_container, 1);
        sViewsWithIds.put(R.id.first_text, 2);
        sViewsWithIds.put(R.id.second_text, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Begins at -1, so a check before the constructor's invalidateAll sees pending work;
     * invalidateAll sets 0x1 and executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;

    public LayoutUserProtocolBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutUserProtocolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
