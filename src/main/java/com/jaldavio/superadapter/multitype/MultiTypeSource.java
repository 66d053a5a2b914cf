/*
 * Gives ItemTypeManager the types to register and the item at a position for matching.
 */
package com.jaldavio.superadapter.multitype;

import java.util.List;

public interface MultiTypeSource<GView> {
    List<? extends MultiTypeItem<?, GView>> getItemTypes();

    Object getItem(int position);
}
