/*
 * Plain-View inflation for a HolderRecyclerAdapter, using the same ViewAdapterDelegate as
 * ViewAdapter and returning inflated views as they are.
 */
package com.jaldavio.superadapter.normal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavio.superadapter.base.HolderRecyclerAdapter;
import com.jaldavio.superadapter.base.ItemDelegate;

import java.util.List;

public abstract class ViewRecyclerAdapter<Data> extends HolderRecyclerAdapter<Data, View> {
    private final ViewAdapterDelegate<Data> viewAdapterDelegate = new ViewAdapterDelegate<>(getContext());

    public ViewRecyclerAdapter(Context context) {
        super(context);
    }

    public ViewRecyclerAdapter(Context context, List<Data> items) {
        super(context, items);
    }

    @Override
    protected View inflateView(View inflateView) {
        return viewAdapterDelegate.wrapView(inflateView);
    }

    @Override
    protected View createView(ItemDelegate<Data, View> holder, ViewGroup parent) {
        // The parent group is not passed on, so the item view is inflated without a root, as in
        // ViewAdapter.
        return viewAdapterDelegate.inflateView(holder);
    }
}
