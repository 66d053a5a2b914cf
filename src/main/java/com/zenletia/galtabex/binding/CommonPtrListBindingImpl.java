/*
 * Concrete binding for a list screen built from a message container, a pull-to-refresh frame and a
 * load-more list view, which are handed to the BaseListLayoutBinding parent. mapBindings fills a
 * four-slot array using the static id map, and the private constructor casts each slot to its
 * widget type. No variables are bound, so dirtyBits only records whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.zenletia.galtabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.widget.LoadMoreListView;
import com.zenletia.galtabex.common.ui.widget.MessageContainerLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 通用Ptr列表
 */
public class CommonPtrListBindingImpl extends BaseListLayoutBinding {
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
     * -1 marks the binding dirty from construction until the first executeBindings.
     */
    private long dirtyBits = -1;
    /**
     * 根布局
     */
    @NonNull
    private final FrameLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.common_container, 1);
        viewIdMap.put(R.id.common_ptr_frame, 2);
        viewIdMap.put(R.id.common_main_lv, 3);
    }

    public CommonPtrListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root frame, and 1 to 3 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while storing nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CommonPtrListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects container, list, ptr frame in that order, so slots 1, 3, 2 are passed
        // that way rather than in index order.
        super(bindingComponent, root, 0
                , (MessageContainerLayout) bindings[1]
                , (LoadMoreListView) bindings[3]
                , (PtrClassicFrameLayout) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
