/*
 * Concrete binding for a single-text layout whose root is a FrameLayout, serving as the
 * implementation of SpeedSpinnerItemBinding. mapBindings fills two slots from the id map, and the
 * private constructor hands slot 1, the text view, to the parent. Nothing is bound from variables,
 * so dirtyBits only tracks a pending rebind: invalidateAll sets it to 1 and executeBindings resets
 * it to 0.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zenletia.galtabex.R;

/**
 * 简单的单文本布局
 *
 */
public class SingleTextBindingImpl extends SpeedSpinnerItemBinding {
    /**
     * 记录了includes
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * id map
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Stays -1 until invalidateAll in the constructor replaces it with 1.
     */
    private long dirtyBits = -1;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.text, 1);
    }

    public SingleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyBits != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyBits = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Any id is accepted and ignored, since no variables exist.
        return true;
    }


    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's binding tag before setRootTag records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
