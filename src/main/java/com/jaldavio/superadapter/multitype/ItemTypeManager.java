/*
 * Resolves view types for a mixed item list: getItemViewType returns the id of the first
 * registered type whose matches accepts the item, and getItemDelegate maps an id back to that
 * type's holder. Types come from the MultiTypeSource and from addType.
 */
package com.jaldavio.superadapter.multitype;

import com.jaldavio.superadapter.base.ItemDelegate;
import com.jaldavio.superadapter.base.ItemProvider;
import com.jaldavio.superadapter.base.TypedItem;

import java.util.ArrayList;
import java.util.List;

public class ItemTypeManager<GView> implements ItemProvider<Object, GView> {

    private final MultiTypeSource source;
    private List<MultiTypeItem> types = new ArrayList<>();

    public ItemTypeManager(MultiTypeSource source) {
        this.source = source;
    }

    /**
     * Appends, so a second call registers the source's types twice; null or empty lists are
     * ignored.
     */
    public void loadTypes(){
        List<? extends MultiTypeItem<?, GView>> typeItems = source.getItemTypes();
        if (typeItems != null && !typeItems.isEmpty()) {
            types.addAll(typeItems);
        }
    }

    @Override
    public int getItemViewType(int position){
        if (!types.isEmpty()) {
            for (MultiTypeItem type : types) {
                // Registration order settles ties: with A (id 5) then B (id 9) both matching, 5 is
                // returned.
                if (type.matches(source.getItem(position))) {
                    return type.getType();
                }
            }
        }
        // Zero when no type is registered or none matches.
        return 0;
    }


    @Override
    public ItemDelegate<Object, GView> getItemDelegate(int viewType) {
        for (MultiTypeItem type : types) {
            if (viewType == type.getType()) {
                return type.getHolder();
            }
        }
        // Null for an id that no registered type carries.
        return null;
    }

    public void addType(TypedItem typeItem){
        types.add(typeItem);
    }
}
