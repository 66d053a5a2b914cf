/*
 * Binds the confirm dialog layout to the view fields declared by PermissionPreDialogBinding, and
 * has no variables or expressions of its own. The public constructor maps the inflated tree into a
 * three-slot array. The private constructor then hands the close image view and the sure text view
 * to the superclass, and invalidateAll schedules one rebind. Because nothing is bound, each pass
 * through executeBindings only clears the dirty flag, which makes hasPendingBindings return false.
 */
package com.galtabex.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtabex.live.R;

public class ConfirmDialogBinding extends PermissionPreDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is the view with id sure and slot 2 the view with id close; the private
        // constructor reads these same indices when it casts them, so both places must change
        // together.
        sViewsWithIds.put(R.id.sure, 1);
        sViewsWithIds.put(R.id.close, 2);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass consists only of consuming the flag set
        // by invalidateAll.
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

    private ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as handled, and the value is not stored anywhere.
        boolean variableSet = true;

        return variableSet;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
