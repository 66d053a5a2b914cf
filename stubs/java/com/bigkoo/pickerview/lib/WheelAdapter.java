// Stands in for the picker library's WheelAdapter: the items a WheelView shows.
package com.bigkoo.pickerview.lib;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
