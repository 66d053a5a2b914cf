/*
 * Supplies the data-binding steps of a HolderAdapter: each item layout is inflated into a
 * ViewDataBinding through a shared DatabindingHolderDelegate, and that binding's root is returned
 * as the row view. Subclasses still supply the item delegates.
 */
package com.jaldavio.superadapter.databinding;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.HolderAdapter;
import com.jaldavio.superadapter.base.ItemDelegate;

import java.util.List;

public abstract class DataBindingAdapter<D> extends HolderAdapter<D, ViewDataBinding> {
    /**
     * Built by a field initializer, which Java runs once the superclass constructor has returned,
     * so getContext() is read at that point.
     */
    private final DatabindingHolderDelegate<D> mDatabindingHolderDelegate = new DatabindingHolderDelegate<>(getContext());

    public DataBindingAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createRealView(ViewDataBinding inflated) {
        return mDatabindingHolderDelegate.getRootView(inflated);
    }

    @Override
    protected ViewDataBinding createView(ItemDelegate<D, ViewDataBinding> holder) {
        return mDatabindingHolderDelegate.createBinding(holder);
    }

    public DataBindingAdapter(Context context, List<D> items) {
        super(context, items);
    }
}
