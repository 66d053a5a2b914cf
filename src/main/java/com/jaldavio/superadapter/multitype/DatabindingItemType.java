/*
 * Fixes TypedItem's view type to ViewDataBinding, so the data-binding multi-type adapters accept
 * only binding-based types through addItemType.
 */
package com.jaldavio.superadapter.multitype;

import androidx.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.ItemDelegate;
import com.jaldavio.superadapter.base.TypedItem;

public abstract class DatabindingItemType<D> extends TypedItem<D, ViewDataBinding> {
    public DatabindingItemType(ItemDelegate<? extends D, ViewDataBinding> holder, int type) {
        super(holder, type);
    }
}
