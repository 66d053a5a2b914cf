/*
 * Concrete binding for common_frame_layout that declares no variables, so its bind pass has
 * nothing to write to views. The dirty flag only records whether a rebind is pending:
 * invalidateAll in the constructor sets it, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package com.zenletia.galtabex.binding;

import android.view.View;

public class CommonFrameLayoutBindingImpl extends CommonFrameLayoutBinding {

	@androidx.annotation.Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
	@androidx.annotation.Nullable
	private static final android.util.SparseIntArray viewsWithIds = null;

	public CommonFrameLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
		// mapBindings scans the root for a single tagged view, with no included layouts and no
		// id-mapped views; slot 0 is the root FrameLayout.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
	}
	private CommonFrameLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.FrameLayout) bindings[0]
			);
		// Clears the lookup tag on the frame so that setRootTag can mark the root as belonging to
		// this binding.
		this.rootFrame.setTag(null);
		setRootTag(root);
		invalidateAll();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
		// Accepts every variable id and stores nothing.
		boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR; any nonzero value is enough for
                // hasPendingBindings to report true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
