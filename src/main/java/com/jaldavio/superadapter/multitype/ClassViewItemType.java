/*
 * Plain-View twin of ClassDatabindingItemType: exact-class matching, with the class hashCode as
 * the view type id.
 */
package com.jaldavio.superadapter.multitype;

import android.view.View;

import com.jaldavio.superadapter.base.ItemDelegate;

public class ClassViewItemType<D> extends ViewItemType<D> {
    private final Class<D> type;

    public ClassViewItemType(Class<D> type, ItemDelegate<? extends D, View> holder) {
        super(holder, type.hashCode());
        this.type = type;
    }

    @Override
    public boolean matches(D item) {
        // Instances of subclasses of type never match; null items throw.
        return this.type.equals(item.getClass());
    }
}
