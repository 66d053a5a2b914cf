/*
 * Matches data-binding items by their exact runtime class and uses that class's hashCode as the
 * view type id.
 */
package com.jaldavio.superadapter.multitype;

import androidx.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.ItemDelegate;

public class ClassDatabindingItemType<D> extends DatabindingItemType<D> {
    private final Class<D> type;

    public ClassDatabindingItemType(Class<D> type, ItemDelegate<? extends D, ViewDataBinding> holder) {
        super(holder, type.hashCode());
        this.type = type;
    }

    @Override
    public boolean matches(D item) {
        // Exact equality means a subclass instance does not match, and a null item throws
        // NullPointerException.
        return this.type.equals(item.getClass());
    }
}
