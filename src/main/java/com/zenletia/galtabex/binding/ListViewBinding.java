/*
 * Concrete binding for a layout whose FrameLayout root holds a ListView found by id. The ListView
 * goes to the parent binding, while the root frame is kept in a private field here. With no
 * variables declared, the dirty flag only marks a pending bind, which executeBindings clears.
 */
package com.zenletia.galtabex.binding;

import android.view.View;

import com.galtabex.shell.R;

public class ListViewBinding extends ListViewLayoutBinding {

	@androidx.annotation.Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
	@androidx.annotation.Nullable
	private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
	static {
		// Maps the list_view id to slot 1, so mapBindings returns the ListView in bindings[1]; the
		// R class used here comes from the com.galtabex.shell package.
		viewsWithIds.put(R.id.list_view, 1);
	}
	// views
	@androidx.annotation.NonNull
	private final android.widget.FrameLayout rootLayout;

	public ListViewBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
		// mapBindings fills two slots: the tagged root frame in slot 0 and the id-mapped ListView
		// in slot 1.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
	}
	private ListViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ListView) bindings[1]
			);
		// The root frame is the view passed in as root; clearing its lookup tag lets setRootTag
		// mark it as owned by this binding.
		this.rootLayout = (android.widget.FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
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
                // Any nonzero value keeps hasPendingBindings true until executeBindings clears the
                // bits.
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
