/*
 * Data-binding counterpart for HolderRecyclerAdapter: item layouts are inflated into
 * ViewDataBinding objects against the RecyclerView's parent group, and each binding's root view is
 * returned for the holder. Subclasses supply the item delegates.
 */
package com.jaldavio.superadapter.databinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.HolderRecyclerAdapter;
import com.jaldavio.superadapter.base.ItemDelegate;

import java.util.List;

public abstract class DataBindingRecyclerAdapter<Data> extends HolderRecyclerAdapter<Data, ViewDataBinding> {
    /**
     * A field initializer, so getContext() is read just after the superclass constructor finishes.
     */
    private final DatabindingRecyclerHolderDelegate<Data> recyclerHolderDelegate = new DatabindingRecyclerHolderDelegate<>(getContext());

    public DataBindingRecyclerAdapter(Context context) {
        super(context);
    }

    public DataBindingRecyclerAdapter(Context context, List<Data> items) {
        super(context, items);
    }

    @Override
    protected View inflateView(ViewDataBinding inflateView) {
        return recyclerHolderDelegate.getRootView(inflateView);
    }

    @Override
    protected ViewDataBinding createView(ItemDelegate<Data, ViewDataBinding> holder, ViewGroup parent) {
        // Passing parent lets the layout's root take layout params from the group while staying
        // unattached.
        return recyclerHolderDelegate.createBindingInGroup(holder, parent);
    }
}
