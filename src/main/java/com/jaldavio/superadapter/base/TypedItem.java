/*
 * Multi-type entry that pairs a view type number with an ItemDelegate wrapped in a
 * DelegateHolderProvider. Subclasses complete the remaining MultiTypeItem methods.
 */
package com.jaldavio.superadapter.base;

import com.jaldavio.superadapter.multitype.DelegateHolderProvider;
import com.jaldavio.superadapter.multitype.MultiTypeItem;

public abstract class TypedItem<Data, GView> implements MultiTypeItem<Data, GView> {
    private DelegateHolderProvider<? extends Data, GView> delegate;
    private int viewType;

    public TypedItem(ItemDelegate<? extends Data, GView> itemDelegate , int viewType) {
        // The wrapper is made once here, so getHolder returns the same provider on every call.
        this.delegate = new DelegateHolderProvider<>(itemDelegate);
        this.viewType = viewType;
    }

    @Override
    public DelegateHolderProvider<? extends Data, GView> getHolder() {
        return delegate;
    }

    @Override
    public int getType() {
        return viewType;
    }
}
