// Stand-in for QMUI's QMUISection: written from the project's calls; not the library.
package com.qmuiteam.qmui.widget.section;

import java.util.ArrayList;
import java.util.List;

/** One group of a sectioned list: a header, its items, and whether the items are folded away. */
public class QMUISection<H extends QMUISection.Model<H>, T extends QMUISection.Model<T>> {

    private final H header;
    private final List<T> items;
    private boolean fold;

    public QMUISection(H header, List<T> items) {
        this(header, items, false);
    }

    public QMUISection(H header, List<T> items, boolean fold) {
        this.header = header;
        this.items = items == null ? new ArrayList<T>() : items;
        this.fold = fold;
    }

    public H getHeader() {
        return header;
    }

    public int getItemCount() {
        return items.size();
    }

    public T getItemAt(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    int indexOf(T item) {
        for (int i = 0; i < items.size(); i++) {
            T it = items.get(i);
            if (it == item || (it != null && item != null && it.isSameItem(item))) {
                return i;
            }
        }
        return -1;
    }

    /** A copy whose header and items are frozen by cloneForDiff, for comparing with later data. */
    QMUISection<H, T> cloneForDiff() {
        List<T> copies = new ArrayList<>(items.size());
        for (T item : items) {
            copies.add(item == null ? null : item.cloneForDiff());
        }
        return new QMUISection<>(header == null ? null : header.cloneForDiff(), copies, fold);
    }

    public interface Model<T> {
        T cloneForDiff();

        boolean isSameItem(T other);

        boolean isSameContent(T other);
    }
}
