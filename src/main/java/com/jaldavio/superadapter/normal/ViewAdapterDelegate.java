/*
 * Inflates an item delegate's layout with View.inflate and passes views through unchanged.
 */
package com.jaldavio.superadapter.normal;

import android.content.Context;
import android.view.View;

import com.jaldavio.superadapter.base.ItemDelegate;

public class ViewAdapterDelegate<Data> {
    private final Context context;

    public ViewAdapterDelegate(Context context) {
        this.context = context;
    }

    protected View inflateView(ItemDelegate<Data, View> holder){
        // With a null root, the inflated root gets no layout params from a container.
        return View.inflate(context, holder.getLayoutId(), null);
    }

    protected View wrapView(View view){
        return view;
    }
}
