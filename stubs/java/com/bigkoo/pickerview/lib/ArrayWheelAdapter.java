// Stands in for the picker library's ArrayWheelAdapter: written from the project's calls
// (ChooseItemDialogFragment, ProfileGradeSelectFragment build it from a list and the wheel it is for).
package com.bigkoo.pickerview.lib;

import java.util.List;

/** A list's items on a WheelView; each item shows its toString(). */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items, WheelView wheelView) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
