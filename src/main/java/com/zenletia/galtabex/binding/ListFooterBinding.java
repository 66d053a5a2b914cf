/*
 * Concrete binding for the list footer: a RelativeLayout root and a message TextView found by its
 * id. It declares no variables, so the dirty flag only records that a bind is pending:
 * invalidateAll in the constructor sets it and executeBindings clears it without touching any
 * view.
 */
package com.zenletia.galtabex.binding;

import android.view.View;

import com.zenletia.galtabex.R;

public class ListFooterBinding extends com.zenletia.galtabex.binding.ViewListFooterBinding {

	@androidx.annotation.Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
	@androidx.annotation.Nullable
	private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
	static {
		// Maps the list_footer_msg_tv id to slot 1, so mapBindings places that TextView in
		// bindings[1].
		viewsWithIds.put(R.id.list_footer_msg_tv, 1);
	}

	public ListFooterBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
		// Two views in total: the tagged root in slot 0 and the id-mapped text view in slot 1.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
	}
	private ListFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.RelativeLayout) bindings[0]
			, (android.widget.TextView) bindings[1]
			);
		// Only the root's lookup tag is cleared, because the text view is found by its id rather
		// than by a tag.
		this.footerLayout.setTag(null);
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
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets the bits to 0.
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
