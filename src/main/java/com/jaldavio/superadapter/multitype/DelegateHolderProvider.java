/*
 * Adapts a typed item delegate to one that takes Object items, forwarding each call unchanged so
 * that mixed item lists can share one delegate type.
 */
package com.jaldavio.superadapter.multitype;

import com.jaldavio.superadapter.base.ItemDelegate;

public class DelegateHolderProvider<D, GView> implements ItemDelegate<Object, GView> {
    private final ItemDelegate<D, GView> delegate;

    public DelegateHolderProvider(ItemDelegate<D, GView> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void initView(GView view) {
        delegate.initView(view);
    }

    @Override
    public void convert(Object item, GView view, int position) {
        // The cast is unchecked and erased at runtime, so an item of the wrong type fails only
        // inside the delegate.
        delegate.convert((D) item, view, position);
    }

    @Override
    public int getLayoutId() {
        return delegate.getLayoutId();
    }
}
