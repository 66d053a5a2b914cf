/*
 * Inflation step of a HolderAdapter for plain Views: layouts are inflated with no parent through
 * ViewAdapterDelegate, and the inflated view is used unchanged as the row view.
 */
package com.jaldavio.superadapter.normal;

import android.content.Context;
import android.view.View;

import com.jaldavio.superadapter.base.HolderAdapter;
import com.jaldavio.superadapter.base.ItemDelegate;

import java.util.List;

public abstract class ViewAdapter<Data> extends HolderAdapter<Data, View> {
    /**
     * Initialized after the superclass constructor returns.
     */
    private final ViewAdapterDelegate<Data> viewAdapterDelegate = new ViewAdapterDelegate<>(getContext());

    public ViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createRealView(View inflated) {
        return viewAdapterDelegate.wrapView(inflated);
    }

    @Override
    protected View createView(ItemDelegate<Data, View> holder) {
        return viewAdapterDelegate.inflateView(holder);
    }

    public ViewAdapter(Context context, List<Data> items) {
        super(context, items);
    }
}
