/*
 * Concrete binding for the exo layout. The root view is the player itself, so the mapped array has
 * a single slot. No data is bound: invalidateAll sets one dirty bit and schedules a pass, and
 * executeBindings only clears that bit, which turns hasPendingBindings false.
 */
package com.galtabex.live.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class ExoPlayerBindingImpl extends ExoPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; slot 0 is the root and is the only slot filled.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ExoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ExoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (SimpleExoPlayerView) bindings[0]
                );
        // The player is also the root, so this clears its plain binding tag, and setRootTag then
        // stores this binding on the same view under its own key.
        this.player.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
