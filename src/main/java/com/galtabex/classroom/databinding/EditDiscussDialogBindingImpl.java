/*
 * Applies the loading and sendable flags to the edit-discussion dialog. While loading, the loading
 * label is shown and the text input is disabled. Sendable makes the send label clickable and picks
 * its color. Setters store a flag, mark its bit and request a rebind; executeBindings takes the
 * bits under the lock and rewrites only the views tied to the changed flag. Bit 0x4 requests a
 * full refresh and is part of both test masks.
 */
package com.galtabex.classroom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtabex.classroom.BR;
import com.galtabex.classroom.R;
import com.galtabex.live.BindingAdapters;

public class EditDiscussDialogBindingImpl extends EditDiscussDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image has no binding expression, so it is found by its id and placed in slot 4 of
        // the five mapped slots.
        sViewsWithIds.put(R.id.image, 4);
    }

    /**
     * Bits: 0x1 loading, 0x2 sendable, 0x4 everything. The value -1 holds until the constructor's
     * invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public EditDiscussDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EditDiscussDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root; slots 3, 1, 4 and 2 give the loading label, input, image and send
        // label in the base constructor's order.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (EditText) bindings[1]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.textViewLoading.setTag(null);
        this.editTextContent.setTag(null);
        this.rootLayout.setTag(null);
        this.textViewSend.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.loading == variableId) {
            // A null value cannot be unboxed to boolean, so passing null for loading throws
            // NullPointerException; sendable accepts null.
            setLoading((boolean) variable);
        } else if (BR.sendable == variableId) {
            setSendable((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            // The bit is set under the lock executeBindings reads, so a concurrent pass either
            // sees this bit or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setSendable(@Nullable Boolean Sendable) {
        this.mSendable = Sendable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sendable);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and clear the bits in one locked step; later sets start a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean LoadingVal = this.mLoading;
        java.lang.Boolean SendableVal = this.mSendable;

        boolean SendableValJavaLangObjectNull = false;
        int SendableValMboundView2AndroidColorClassroomEdit_discuss_dialog_enableMboundView2AndroidColorClassroomEdit_discuss_dialog_disable = 0;
        boolean LoadingValEditTextContentSetEnabledLoadingVal = false;

        // Mask 0x5 means loading changed or a full refresh is due. The input is enabled exactly
        // when not loading.
        if ((dirtyFlags & 0x5L) != 0) {


            // read !LoadingVal
            LoadingValEditTextContentSetEnabledLoadingVal = !LoadingVal;
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // read ViewDataBinding.safeUnbox(Sendable)
            SendableValJavaLangObjectNull = ViewDataBinding.safeUnbox(SendableVal);
            if ((dirtyFlags & 0x6L) != 0) {
                if (SendableValJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: sendable true gives the enable color, while false or null gives the disable
            // color, resolved through the send label's resources.
            SendableValMboundView2AndroidColorClassroomEdit_discuss_dialog_enableMboundView2AndroidColorClassroomEdit_discuss_dialog_disable = ViewDataBinding.getColorFromResource(textViewSend, (SendableValJavaLangObjectNull) ? (R.color.classroom_edit_discuss_dialog_enable) : (R.color.classroom_edit_discuss_dialog_disable));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: loading true passes true to setVisible for the loading label and disables
            // the input, so text cannot be edited while loading.
            BindingAdapters.setVisible(this.textViewLoading, LoadingVal);
            this.editTextContent.setEnabled(LoadingValEditTextContentSetEnabledLoadingVal);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Clickability follows sendable, so a null or false value leaves the send label
            // unclickable.
            this.textViewSend.setClickable(SendableValJavaLangObjectNull);
            this.textViewSend.setTextColor(SendableValMboundView2AndroidColorClassroomEdit_discuss_dialog_enableMboundView2AndroidColorClassroomEdit_discuss_dialog_disable);
        }
    }
}
