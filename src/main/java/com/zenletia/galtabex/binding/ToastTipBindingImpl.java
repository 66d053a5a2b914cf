/*
 * Implements ToastTipBinding: showIcon switches the icon between VISIBLE and GONE, and text is
 * copied into the label. Each setter stores its value, sets one dirty bit under the lock, notifies
 * observers of that property and requests a rebind. executeBindings later takes and clears the
 * bits and updates only the views whose bits are set. The constructor's invalidateAll marks
 * everything, so the first pass writes both views.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ToastTipBindingImpl extends ToastTipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ToastTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToastTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for all values at once; both masks in executeBindings include it, so
                // a full invalidation refreshes the icon and the label.
                mDirtyFlags = 0x4L;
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
        // These ids are the same numbers the setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (42 == variableId) {
            setShowIcon((boolean) variable);
        }
        else if (44 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowIcon(boolean ShowIcon) {
        this.mShowIcon = ShowIcon;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change can't be lost between that read and the reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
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
            // Copying and clearing happen in one locked step; a setter called during the pass sets
            // its bit again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showIcon = mShowIcon;
        int showIconVIEWGONEVIEWVISIBLE = 0;
        java.lang.String text = mText;

        // Mask 0x5 is showIcon (0x1) or the full refresh (0x4). For example, setText alone leaves
        // 0x2, so 0x2 & 0x5 is 0 and the icon is skipped, while 0x2 & 0x6 is not 0 and the label
        // is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            // read showIcon
            if((dirtyFlags & 0x5L) != 0) {
                // read showIcon ? View.VISIBLE : View.GONE
                dirtyFlags |= showIcon ? 0x10L : 0x8L;
            }


                // read showIcon ? View.VISIBLE : View.GONE
                showIconVIEWGONEVIEWVISIBLE = ((showIcon) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // GONE rather than INVISIBLE, so a hidden icon takes no space in the LinearLayout.
            this.icon.setVisibility(showIconVIEWGONEVIEWVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null text is passed on to the adapter as it is.
            TextViewBindingAdapter.setText(this.label, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showIcon
        flag 1 (0x2L): text
        flag 2 (0x4L): null
        flag 3 (0x8L): showIcon ? View.VISIBLE : View.GONE
        flag 4 (0x10L): showIcon ? View.VISIBLE : View.GONE
    flag mapping end*/
}
