/*
 * Binds an answer row. The content text and selected state go to the content view, and the label
 * text goes to the label view. Each setter stores its value, sets one dirty bit (label 0x1,
 * selected 0x2, content 0x4) and requests a rebind. invalidateAll sets 0x8, which every mask in
 * executeBindings includes, so a full refresh writes all three values. No observable objects are
 * registered, so changes arrive only through the setters or setVariable.
 */
package com.galtabex.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtabex.live.BR;

public class LayoutAnswerItemBindingImpl extends LayoutAnswerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id, because all three come from tags, so sViewsWithIds stays
        // null.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final TextView contentView;

    private long mDirtyFlags = -1L;

    public LayoutAnswerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root layout, 1 is the content view and 2 is the label view, as read in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutAnswerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
        );
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.contentView = (TextView) bindings[1];
        this.contentView.setTag(null);
        // Clearing the tags that mapBindings used frees them for other code once the views are
        // held in fields.
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Routes each known variable id to its setter, and an unknown id returns false.
        // BR.selected must be given a non-null Boolean, because the cast unboxes it.
        if (BR.label == variableId) {
            setLabel((String) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((boolean) variable);
        }
        else if (BR.content == variableId) {
            setContent((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setContent(@Nullable String Content) {
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.content);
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
            // Flags are read and cleared under the lock, so a setter called during this pass marks
            // its work for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String label = this.label;
        boolean selected = this.selected;
        java.lang.String content = this.content;

        // Each mask pairs one value's bit with the refresh bit 0x8. For example, if only
        // setContent ran, the flags are 0x4: 0xc matches while 0xa and 0x9 do not, so only the
        // content text is rewritten.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.contentView, content);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.contentView.setSelected(selected);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }
}
