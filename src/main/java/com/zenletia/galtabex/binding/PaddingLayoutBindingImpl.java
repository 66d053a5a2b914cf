/*
 * Concrete binding for the padding layout, which has no variables or expressions. The constructor
 * maps the single root view into container, clears its tag, links the binding to the root and
 * marks it dirty. The one dirty bit is then only set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PaddingLayoutBindingImpl extends PaddingLayoutBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        SparseIntArray sViewsWithIds = null;
        viewsWithIds = sViewsWithIds;
    }

    /**
     * All bits set at start, so the binding is pending until the first pass; afterwards only 0x1
     * is ever set.
     */
    private long dirtyFlags = -1L;

    public PaddingLayoutBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
                                    @androidx.annotation.NonNull View root) {
        // One slot: with no id table and no includes, mapBindings puts the tagged root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                includes, viewsWithIds));
    }

    private PaddingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed and onFieldChange returns false.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // Clears the tag mapBindings used to find this view.
        this.container.setTag(null);
        // setRootTag links this binding to the root so the library can find it later from that
        // view.
        setRootTag(root);
        // Schedules the first pass, which only clears the dirty bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions exist, so a pass only resets the flag under the shared lock.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
