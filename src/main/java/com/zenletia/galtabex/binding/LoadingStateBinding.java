/*
 * Concrete binding for a small state layout: a LinearLayout root holding an animation ImageView
 * and a status TextView. It binds no variables. Construction maps the three views into slots 0 to
 * 2, passes the image and text to the parent binding and keeps the root. It then marks itself
 * dirty, so the first executeBindings runs once and only clears the flag.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public class LoadingStateBinding extends FinishAnimBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // anim_img goes to slot 1 and state_text to slot 2, the indices the constructor casts
        // back.
        SparseIntArray sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anim_img, 1);
        sViewsWithIds.put(R.id.state_text, 2);
        viewsWithIds = sViewsWithIds;
    }

    @androidx.annotation.NonNull
    private final LinearLayout stateLayout;
    private long dirtyFlags = -1L;

    public LoadingStateBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
                               @androidx.annotation.NonNull View root) {
        // Size 3 covers the root in slot 0 plus the two ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                includes, viewsWithIds));
    }

    private LoadingStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image comes before the text, matching the parent constructor's parameter order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Slot 0 is the root LinearLayout, held privately by this class.
        this.stateLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses; executeBindings resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so the id is not examined.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
