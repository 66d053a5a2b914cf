/*
 * RecyclerView adapter for mixed Object items with plain Views; view type and delegate lookups go
 * to an ItemTypeManager that reads types and items back from this adapter.
 */
package com.jaldavio.superadapter.multitype;

import android.content.Context;
import android.view.View;

import com.jaldavio.superadapter.base.ItemDelegate;
import com.jaldavio.superadapter.normal.ViewRecyclerAdapter;

import java.util.List;

public abstract class MultiTypeRecyclerAdapter extends ViewRecyclerAdapter<Object> implements MultiTypeSource<View> {
    private ItemTypeManager<View> itemTypeManager;

    public MultiTypeRecyclerAdapter(Context context) {
        super(context);
        itemTypeManager = new ItemTypeManager<>(this);
        // Executes in the constructor, before subclass fields are set, so getItemTypes must work
        // without them.
        itemTypeManager.loadTypes();
    }

    @Override
    public ItemDelegate<Object, View> getItemDelegate(int viewType) {
        return itemTypeManager.getItemDelegate(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypeManager.getItemViewType(position);
    }

    public void addItemType(ViewItemType itemType) {
        // Checked only after the types loaded from getItemTypes, which match first.
        this.itemTypeManager.addType(itemType);
    }

    public MultiTypeRecyclerAdapter(Context context, List<Object> items) {
        super(context, items);
        itemTypeManager = new ItemTypeManager<>(this);
        itemTypeManager.loadTypes();
    }
}
