/*
 * Concrete binding for the video item layout that wires up views but binds no data. The public
 * constructor maps the tree into four slots, filling slots 1 to 3 by view id. The private
 * constructor passes the YUV view, the default image and the user name view to the base class,
 * keeps the ConstraintLayout root privately and queues one rebind. That pass only clears the dirty
 * flag.
 */
package com.galtabex.live.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtabex.live.R;
import com.galtabex.live.main.ui.widget.YUVView;
import android.widget.TextView;

public class VideoItemBindingImpl extends VideoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the casts in the private constructor: 1 becomes yuvView, 2
        // becomes image and 3 becomes title.
        sViewsWithIds.put(R.id.yuv_view, 1);
        sViewsWithIds.put(R.id.defualtImage, 2);
        sViewsWithIds.put(R.id.userName, 3);
    }

    @NonNull
    private final ConstraintLayout root;

    public VideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

    private VideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[3]
                , (YUVView) bindings[1]
                );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's plain binding tag; setRootTag then stores this binding on the root
        // under its own key.
        this.root.setTag(null);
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
