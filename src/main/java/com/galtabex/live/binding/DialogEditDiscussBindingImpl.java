/*
 * Implements the edit-discuss dialog binding. It maps the layout's views into an array and keeps a
 * bit set of pending changes. On each rebind it makes the label clickable only while the dialog is
 * not selected, and it passes the selected flag for the hint text to BindingAdapters.setViewState.
 * Bit 0x1 marks a changed selected value and bit 0x2 marks a full refresh. Setters and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears those bits
 * under the lock.
 */
package com.galtabex.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtabex.live.BR;
import com.galtabex.live.BindingAdapters;
import com.galtabex.live.R;

public class DialogEditDiscussBindingImpl extends DialogEditDiscussBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The edit field is found by its id and stored at index 3. Indices 0 to 2 come from tagged
        // views, so the constructor clears their tags.
        sViewsWithIds.put(R.id.commit_discuss_edit, 3);
    }

    // views
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final TextView hintText;

    /**
     * Starts with all bits set. The constructor's call to invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogEditDiscussBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped, matching the indices 0 to 3 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogEditDiscussBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (AppCompatEditText) bindings[3]
        );
        this.labelView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.hintText = (TextView) bindings[2];
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // The selected flag is accepted under the BR.editSelected id. Any other id returns false
        // so the caller knows the value was not used. The value must be a non-null Boolean,
        // because the cast unboxes it.
        if (BR.editSelected == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.editSelected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock means a setter called during this pass
            // marks its work for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        boolean selectedLabelView0 = false;

        // Mask 0x3 covers both a changed selected value and a full refresh. For example, after
        // setSelected(true) the flags are 0x1, so the label becomes non-clickable and the hint
        // text receives true.
        if ((dirtyFlags & 0x3L) != 0) {
            selectedLabelView0 = !selected;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.labelView.setClickable(selectedLabelView0);
            BindingAdapters.setViewState(this.hintText, selected);
        }
    }
}
