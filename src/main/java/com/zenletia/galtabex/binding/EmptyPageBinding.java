/*
 * Shows or hides a page container from the state of a bound Flag. setDetail stores the Flag, sets
 * a dirty bit and asks for a rebind, and executeBindings later reads its state and sets the
 * container's visibility. The root FrameLayout at slot 0 is kept here, while the two text views at
 * slots 1 and 2 go to the superclass. A null detail counts as state 0 and hides the page, and the
 * constructor's invalidateAll makes the first pass apply visibility.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.lesson.lessondetail.model.Flag;

/**
 * EmptyPage
 */

public class EmptyPageBinding extends ViewErrorPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both text views are found by id; slot 0, the root, has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_page_message, 1);
        sViewsWithIds.put(R.id.empty_page_btn, 2);
    }

    // 0x1: detail, 0x2: invalidate all
    private long mDirtyFlags = -1L;
    /**
     * The root from slot 0; its visibility is the only thing executeBindings writes.
     */
    @NonNull
    private final FrameLayout container;

    public EmptyPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two id-mapped text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public void setDetail(@Nullable Flag detail) {
        // Null is accepted; property id 16 is also the one setVariable routes here.
        this.mDetail = detail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps a concurrent setDetail's bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Flag detail = this.mDetail;
        int detailState = 0;
        int detailStateEMPTYViewGONE = 0;
        boolean detailStateEMPTY = false;
        // Mask 0x3 covers the detail bit and the invalidate bit. Example: a detail with state 1
        // gives GONE, one with state 2 gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read detail.state
            detailState = detail != null ? detail.getState() : 0;
                // the page is only visible for state 2
            detailStateEMPTY = (2) == (detailState);
            if ((dirtyFlags & 0x3L) != 0) {
                if (detailStateEMPTY) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            detailStateEMPTYViewGONE = detailStateEMPTY ? View.VISIBLE : View.GONE;

        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setVisibility(detailStateEMPTYViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Replaces pending bits with 0x2, which lies inside the 0x3 mask, so the next pass
            // reapplies visibility.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @SuppressWarnings("unchecked")
    private EmptyPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 to match the superclass constructor's parameter order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Leaves a full pass pending so the initial visibility reflects a null detail.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A non-Flag value throws ClassCastException; null is accepted and hides the page on the
        // next pass.
        if (16 == variableId) {
            setDetail((Flag) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }
}
