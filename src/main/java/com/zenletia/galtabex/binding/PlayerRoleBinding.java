/*
 * Maps a five-view row that has no bound variables. The root LinearLayout at slot 0 is kept here,
 * and the four views found by id go to the superclass. executeBindings has nothing to write and
 * only clears the dirty flag, so hasPendingBindings turns false after the first pass, and callers
 * update the views directly.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public class PlayerRoleBinding extends DiscussItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 come from these ids; slot 0, the root, has no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.role, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(androidx.work.R.id.time, 3);
        sViewsWithIds.put(R.id.player_content, 4);
    }

    // 0x1: invalidate all
    private long mDirtyFlags = -1L;
    /**
     * The root view from slot 0, held privately.
     */
    @NonNull
    private final LinearLayout playerContent;

    public PlayerRoleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-element array for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only marks that a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @SuppressWarnings("unchecked")
    private PlayerRoleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass receives slots 2, 4, 1 and 3 in its parameter order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.playerContent = (android.widget.LinearLayout) bindings[0];
        this.playerContent.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, which only clears the flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
