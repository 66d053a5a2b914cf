/*
 * ListView-style adapter for mixed Object items: view type and delegate lookups are forwarded to
 * an ItemTypeManager that reads this adapter's own getItemTypes and getItem.
 */
package com.jaldavio.superadapter.multitype;

import android.content.Context;
import android.view.View;

import com.jaldavio.superadapter.base.ItemDelegate;
import com.jaldavio.superadapter.normal.ViewAdapter;

import java.util.List;

public abstract class MultiTypeAdapter extends ViewAdapter<Object> implements MultiTypeSource<View> {
    private ItemTypeManager<View> itemTypeManager;

    public MultiTypeAdapter(Context context) {
        super(context);
        itemTypeManager = new ItemTypeManager<>(this);
        // Runs inside the constructor, so a subclass's getItemTypes is called before that
        // subclass's own fields are initialized.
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
        // Added types go after the loaded ones, which therefore win when both match an item.
        this.itemTypeManager.addType(itemType);
    }

    public MultiTypeAdapter(Context context, List<Object> items) {
        super(context, items);
        itemTypeManager = new ItemTypeManager<>(this);
        itemTypeManager.loadTypes();
    }
}
