/*
 * Concrete binding for the tab list layout, which binds no variables and evaluates no expressions.
 * The constructor maps the single root view, clears its tag, registers the binding on the root and
 * marks it dirty. invalidateAll and executeBindings then only set and clear the one dirty bit that
 * hasPendingBindings reports.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragTabListBindingImpl extends FragTabListBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        SparseIntArray sViewsWithIds = null;
        viewsWithIds = sViewsWithIds;
    }

    /**
     * Starting at all bits set makes the binding count as pending until the first executeBindings;
     * 0x1 is the only bit this class sets afterwards.
     */
    private long dirtyFlags = -1L;

    public FragTabListBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
                                  @androidx.annotation.NonNull View root) {
        // mapBindings fills an array of one slot; with no id table and no includes, slot 0
        // receives the tagged root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                includes, viewsWithIds));
    }

    private FragTabListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // Clears the tag that mapBindings used to find this view.
        this.container.setTag(null);
        // setRootTag links this binding to the root so the library can find it later from that
        // view.
        setRootTag(root);
        // Schedules the first binding pass, which here only clears the dirty bit.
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
     * With no expressions to evaluate, a pass consists of clearing the flag under the same lock
     * the other methods use.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
