/*
 * RecyclerView adapter for mixed Object items bound through data binding; this adapter is the
 * MultiTypeSource of its own ItemTypeManager, which chooses each position's view type and
 * delegate.
 */
package com.jaldavio.superadapter.multitype;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.ItemDelegate;
import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter;

import java.util.List;

public abstract class MultiTypeDatabindingRecyclerAdapter extends DataBindingRecyclerAdapter<Object> implements MultiTypeSource<ViewDataBinding> {
    private ItemTypeManager<ViewDataBinding> itemTypeManager;

    public MultiTypeDatabindingRecyclerAdapter(Context context) {
        super(context);
        itemTypeManager = new ItemTypeManager<>(this);
        // Invoked during construction, so a subclass's getItemTypes runs while that subclass's
        // fields still hold their default values.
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
        // Lands behind the loaded types in match order, so it is chosen only where none of those
        // accept the item.
        this.itemTypeManager.addType(itemType);
    }

    public MultiTypeDatabindingRecyclerAdapter(Context context, List<Object> items) {
        super(context, items);
        itemTypeManager = new ItemTypeManager<>(this);
        itemTypeManager.loadTypes();
    }
}
