// Stand-in for QMUI's QMUISection: written from the project's calls; not the library.
package com.qmuiteam.qmui.widget.section;

import java.util.ArrayList;
import java.util.List;

/** One group of a sectioned list: a header, its items, and whether the items are folded away. */
public class QMUISection<H extends QMUISection.Model<H>, T extends QMUISection.Model<T>> {

    private final H mHeader;
    private final List<T> mItems;
    private boolean mFold;

    public QMUISection(H header, List<T> items) {
        this(header, items, false);
    }

    public QMUISection(H header, List<T> items, boolean fold) {
        mHeader = header;
        mItems = items == null ? new ArrayList<T>() : items;
        mFold = fold;
    }

    public H getHeader() {
        return mHeader;
    }

    public int getItemCount() {
        return mItems.size();
    }

    public T getItemAt(int index) {
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    public boolean isFold() {
        return mFold;
    }

    public void setFold(boolean fold) {
        mFold = fold;
    }

    int indexOf(T item) {
        for (int i = 0; i < mItems.size(); i++) {
            T it = mItems.get(i);
            if (it == item || (it != null && item != null && it.isSameItem(item))) {
                return i;
            }
        }
        return -1;
    }

    /** A copy whose header and items are frozen by cloneForDiff, for comparing with later data. */
    QMUISection<H, T> cloneForDiff() {
        List<T> copies = new ArrayList<>(mItems.size());
        for (T item : mItems) {
            copies.add(item == null ? null : item.cloneForDiff());
        }
        return new QMUISection<>(mHeader == null ? null : mHeader.cloneForDiff(), copies, mFold);
    }

    public interface Model<T> {
        T cloneForDiff();

        boolean isSameItem(T other);

        boolean isSameContent(T other);
    }
}
