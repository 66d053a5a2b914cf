/*
 * Data-binding version of the multi-type adapter: an ItemTypeManager, fed by this adapter's
 * getItemTypes and getItem, answers the view type and delegate lookups for each Object item.
 */
package com.jaldavio.superadapter.multitype;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.ItemDelegate;
import com.jaldavio.superadapter.databinding.DataBindingAdapter;

import java.util.List;

public abstract class MultiTypeDatabindingAdapter extends DataBindingAdapter<Object> implements MultiTypeSource<ViewDataBinding> {
    private ItemTypeManager<ViewDataBinding> itemTypeManager;

    public MultiTypeDatabindingAdapter(Context context) {
        super(context);
        itemTypeManager = new ItemTypeManager<>(this);
        // Called from the constructor, before any subclass field initializers run, so getItemTypes
        // must not depend on them.
        itemTypeManager.loadTypes();
    }

    @Override
    public ItemDelegate<Object, ViewDataBinding> getItemDelegate(int viewType) {
        return itemTypeManager.getItemDelegate(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypeManager.getItemViewType(position);
    }

    public void addItemType(DatabindingItemType itemType) {
        // Appended after the types from getItemTypes, which keep priority when several match one
        // item.
        this.itemTypeManager.addType(itemType);
    }

    public MultiTypeDatabindingAdapter(Context context, List<Object> items) {
        super(context, items);
        itemTypeManager = new ItemTypeManager<>(this);
        itemTypeManager.loadTypes();
    }
}
