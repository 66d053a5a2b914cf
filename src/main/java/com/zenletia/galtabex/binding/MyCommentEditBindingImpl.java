/*
 * Binds the comment edit layout, a frame holding a container, cancel and submit texts and an edit
 * field, without any data variables. The constructor finds the five views with mapBindings, hands
 * four of them to DetailCommentDialogBinding and keeps the root frame itself. executeBindings only
 * clears the dirty bits, since no view takes a bound value.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public class MyCommentEditBindingImpl extends DetailCommentDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container id comes from this app's resources and the other three from
        // com.galtabex.shell.R. Slots 1 to 4 are filled only for views whose ids match these
        // entries.
        sViewsWithIds.put(R.id.my_comment_edit_container, 1);
        sViewsWithIds.put(com.galtabex.shell.R.id.cancel, 2);
        sViewsWithIds.put(com.galtabex.shell.R.id.submit, 3);
        sViewsWithIds.put(com.galtabex.shell.R.id.my_comment_edit, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MyCommentEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyCommentEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root frame, found by its binding tag rather than an id. Its tag is cleared
        // once it has been found.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, so invalidateAll just marks the binding pending until
                // executeBindings resets it.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 makes hasPendingBindings return false after the first pass; no view is
        // touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
