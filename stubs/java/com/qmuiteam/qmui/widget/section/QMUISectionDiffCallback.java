// Stand-in for QMUI's QMUISectionDiffCallback: written from the project's calls; not the library.
package com.qmuiteam.qmui.widget.section;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lays the sections out as adapter rows (optional list-wide custom rows, then each section's
 * header and, unless folded, its items) and compares the old rows with the new ones.
 */
public class QMUISectionDiffCallback<H extends QMUISection.Model<H>, T extends QMUISection.Model<T>> extends DiffUtil.Callback {

    static final int ITEM_INDEX_SECTION_HEADER = -1;

    private final List<QMUISection<H, T>> oldList;
    private final List<QMUISection<H, T>> newList;
    IndexGenerationInfo oldIndex = new IndexGenerationInfo();
    IndexGenerationInfo newIndex = new IndexGenerationInfo();

    public QMUISectionDiffCallback(List<QMUISection<H, T>> oldList, List<QMUISection<H, T>> newList) {
        this.oldList = oldList == null ? Collections.<QMUISection<H, T>>emptyList() : oldList;
        this.newList = newList == null ? Collections.<QMUISection<H, T>>emptyList() : newList;
    }

    /** The old rows are the ones the adapter shows now; the new rows are laid out from the new list. */
    void generate(IndexGenerationInfo current, boolean removeSectionTitleIfOnlyOneSection) {
        oldIndex = current;
        newIndex = new IndexGenerationInfo();
        onGenerateCustomIndexBeforeSectionList(newIndex, newList);
        boolean noTitle = removeSectionTitleIfOnlyOneSection && newList.size() == 1;
        for (int s = 0; s < newList.size(); s++) {
            QMUISection<H, T> section = newList.get(s);
            if (!noTitle) {
                newIndex.append(s, ITEM_INDEX_SECTION_HEADER);
            }
            if (noTitle || !section.isFold()) {
                for (int i = 0; i < section.getItemCount(); i++) {
                    newIndex.append(s, i);
                }
            }
        }
        onGenerateCustomIndexAfterSectionList(newIndex, newList);
    }

    protected void onGenerateCustomIndexBeforeSectionList(IndexGenerationInfo generationInfo, List<QMUISection<H, T>> list) {
    }

    protected void onGenerateCustomIndexAfterSectionList(IndexGenerationInfo generationInfo, List<QMUISection<H, T>> list) {
    }

    protected boolean areCustomContentsTheSame(QMUISection<H, T> oldSection, int oldItemIndex,
                                               QMUISection<H, T> newSection, int newItemIndex) {
        return false;
    }

    @Override
    public int getOldListSize() {
        return oldIndex.size();
    }

    @Override
    public int getNewListSize() {
        return newIndex.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        QMUISection<H, T> oldSection = section(oldList, oldIndex.sectionIndex(oldPosition));
        QMUISection<H, T> newSection = section(newList, newIndex.sectionIndex(newPosition));
        int oldItem = oldIndex.itemIndex(oldPosition);
        int newItem = newIndex.itemIndex(newPosition);
        if (oldItem >= 0 && newItem >= 0) {
            T a = oldSection.getItemAt(oldItem);
            T b = newSection.getItemAt(newItem);
            return sameHeader(oldSection, newSection) && a != null && b != null && a.isSameItem(b);
        }
        if (oldItem != newItem) {
            return false;
        }
        if (oldSection == null || newSection == null) {
            return oldSection == newSection;
        }
        return sameHeader(oldSection, newSection);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        QMUISection<H, T> oldSection = section(oldList, oldIndex.sectionIndex(oldPosition));
        QMUISection<H, T> newSection = section(newList, newIndex.sectionIndex(newPosition));
        int oldItem = oldIndex.itemIndex(oldPosition);
        int newItem = newIndex.itemIndex(newPosition);
        if (oldItem == ITEM_INDEX_SECTION_HEADER) {
            return oldSection.isFold() == newSection.isFold()
                    && oldSection.getHeader() != null && oldSection.getHeader().isSameContent(newSection.getHeader());
        }
        if (oldItem >= 0) {
            T a = oldSection.getItemAt(oldItem);
            return a != null && a.isSameContent(newSection.getItemAt(newItem));
        }
        return areCustomContentsTheSame(oldSection, oldItem, newSection, newItem);
    }

    private boolean sameHeader(QMUISection<H, T> a, QMUISection<H, T> b) {
        return a.getHeader() != null && b.getHeader() != null && a.getHeader().isSameItem(b.getHeader());
    }

    private QMUISection<H, T> section(List<QMUISection<H, T>> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** The rows of the list: for each row, its section index (-1 for list-wide rows) and item index. */
    public static class IndexGenerationInfo {
        private final List<int[]> rows = new ArrayList<>();

        /** Adds a custom row that belongs to the whole list; itemIndex is a negative marker below -1. */
        public final void appendWholeListCustomIndex(int itemIndex) {
            append(-1, itemIndex);
        }

        void append(int sectionIndex, int itemIndex) {
            rows.add(new int[]{sectionIndex, itemIndex});
        }

        int size() {
            return rows.size();
        }

        int sectionIndex(int position) {
            return rows.get(position)[0];
        }

        int itemIndex(int position) {
            return rows.get(position)[1];
        }

        int find(int sectionIndex, int itemIndex) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i)[0] == sectionIndex && rows.get(i)[1] == itemIndex) {
                    return i;
                }
            }
            return -1;
        }
    }
}
