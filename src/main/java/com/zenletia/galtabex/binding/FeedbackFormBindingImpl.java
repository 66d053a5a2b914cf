/*
 * Provides the concrete binding for a feedback form layout whose root is a NestedScrollView. At
 * construction it locates nine views: the root plus the eight ids listed in sViewsWithIds. It
 * passes those eight to the FeedBackBinding superclass and keeps the root itself. It has no bound
 * expressions, so the dirty-flag cycle only records that a rebind is pending and clears it when
 * bindings execute.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.galtabex.shell.R;
import com.zenletia.galtabex.common.ui.widget.LimitGridView;

public class FeedbackFormBindingImpl extends FeedBackBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so nine
     * slots are needed.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @androidx.annotation.NonNull
    private final NestedScrollView scrollView;
    private long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.phone, 1);
        sViewsWithIds.put(R.id.qq, 2);
        sViewsWithIds.put(R.id.question_type, 3);
        sViewsWithIds.put(R.id.rv_images, 4);
        sViewsWithIds.put(com.zenletia.galtabex.R.id.images, 5);
        sViewsWithIds.put(R.id.feed_content, 6);
        sViewsWithIds.put(R.id.commit, 7);
        sViewsWithIds.put(R.id.tv_size, 8);
    }

    public FeedbackFormBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FeedbackFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order here follows the superclass's parameter order, not the slot order: slot
        // 7 goes first and slot 8 last.
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextInputEditText) bindings[6], (LimitGridView) bindings[5], (TextInputEditText) bindings[1], (TextInputEditText) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[8]);
        // Starts with every bit set. invalidateAll immediately replaces this with bit 0 and
        // schedules the first rebind.
        this.dirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        // Clears the binding tag on the root view. setRootTag then stores this binding on root, so
        // a later bind call can find it.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts any variable id without storing anything.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
