/*
 * Gives the delegate and the view type for each position index.
 */
package com.jaldavio.superadapter.base;

public interface ItemProvider <D, GView>{
    ItemDelegate<D, GView> getItemDelegate(int i);

    int getItemViewType(int i);
}
