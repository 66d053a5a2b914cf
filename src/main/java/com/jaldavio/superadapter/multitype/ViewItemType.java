/*
 * Pins TypedItem's view type to plain View, the type the View-based multi-type adapters accept in
 * addItemType.
 */
package com.jaldavio.superadapter.multitype;

import android.view.View;

import com.jaldavio.superadapter.base.ItemDelegate;
import com.jaldavio.superadapter.base.TypedItem;

public abstract class ViewItemType<D> extends TypedItem<D, View> {
    public ViewItemType(ItemDelegate<? extends D, View> holder, int type) {
        super(holder, type);
    }
}
