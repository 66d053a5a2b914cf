// Stand-in for QMUI's QMUIStickySectionAdapter: written from the project's calls; not the library.
package com.qmuiteam.qmui.widget.section;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of foldable sections: each section shows a header row and,
 * unless folded, one row per item; subclasses may add custom rows through the diff callback.
 */
public abstract class QMUIStickySectionAdapter<H extends QMUISection.Model<H>, T extends QMUISection.Model<T>,
        VH extends QMUIStickySectionAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    static final int ITEM_TYPE_SECTION_HEADER = 0;
    static final int ITEM_TYPE_SECTION_ITEM = 1;
    private static final int ITEM_TYPE_CUSTOM_OFFSET = 1000;

    private List<QMUISection<H, T>> data = new ArrayList<>();
    private List<QMUISection<H, T>> lastData = new ArrayList<>();
    private QMUISectionDiffCallback.IndexGenerationInfo index = new QMUISectionDiffCallback.IndexGenerationInfo();
    private boolean removeSectionTitleIfOnlyOneSection;
    private RecyclerView recyclerView;

    public void setData(List<QMUISection<H, T>> list) {
        setData(list, true);
    }

    public void setData(List<QMUISection<H, T>> list, boolean removeSectionTitleIfOnlyOneSection) {
        List<QMUISection<H, T>> newData = list == null ? new ArrayList<QMUISection<H, T>>() : new ArrayList<>(list);
        beforeDiffInSet(data, newData);
        this.removeSectionTitleIfOnlyOneSection = removeSectionTitleIfOnlyOneSection;
        apply(newData);
    }

    private void apply(List<QMUISection<H, T>> newData) {
        QMUISectionDiffCallback<H, T> callback = createDiffCallback(lastData, newData);
        callback.generate(index, removeSectionTitleIfOnlyOneSection);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, false);
        data = newData;
        index = callback.newIndex;
        lastData = new ArrayList<>(newData.size());
        for (QMUISection<H, T> section : newData) {
            lastData.add(section.cloneForDiff());
        }
        result.dispatchUpdatesTo(this);
    }

    protected void beforeDiffInSet(List<QMUISection<H, T>> oldData, List<QMUISection<H, T>> newData) {
    }

    protected QMUISectionDiffCallback<H, T> createDiffCallback(List<QMUISection<H, T>> lastData,
                                                               List<QMUISection<H, T>> currentData) {
        return new QMUISectionDiffCallback<>(lastData, currentData);
    }

    public boolean isSectionFold(int position) {
        QMUISection<H, T> section = sectionAt(position);
        return section != null && section.isFold();
    }

    /** Folds or unfolds the section at position; with checkSticky, a header stuck at the top is scrolled back into place. */
    public void toggleFold(int position, boolean checkSticky) {
        QMUISection<H, T> section = sectionAt(position);
        if (section == null) {
            return;
        }
        int sectionIndex = index.sectionIndex(position);
        boolean stuck = checkSticky && isScrolledPast(index.find(sectionIndex, QMUISectionDiffCallback.ITEM_INDEX_SECTION_HEADER));
        section.setFold(!section.isFold());
        apply(data);
        if (stuck) {
            scrollTo(index.find(sectionIndex, QMUISectionDiffCallback.ITEM_INDEX_SECTION_HEADER), true);
        }
    }

    public void scrollToSectionHeader(QMUISection<H, T> section, boolean scrollToTop) {
        int sectionIndex = indexOf(section);
        if (sectionIndex < 0) {
            return;
        }
        int position = index.find(sectionIndex, QMUISectionDiffCallback.ITEM_INDEX_SECTION_HEADER);
        scrollTo(position >= 0 ? position : index.find(sectionIndex, 0), scrollToTop);
    }

    /** Unfolds the section if needed and scrolls to the item. */
    public void scrollToSectionItem(QMUISection<H, T> section, T item, boolean scrollToTop) {
        int sectionIndex = indexOf(section);
        if (sectionIndex < 0) {
            return;
        }
        QMUISection<H, T> target = data.get(sectionIndex);
        if (target.isFold()) {
            target.setFold(false);
            apply(data);
        }
        scrollTo(index.find(sectionIndex, target.indexOf(item)), scrollToTop);
    }

    private int indexOf(QMUISection<H, T> section) {
        for (int i = 0; i < data.size(); i++) {
            QMUISection<H, T> s = data.get(i);
            if (s == section || (section != null && s.getHeader() != null && s.getHeader().isSameItem(section.getHeader()))) {
                return i;
            }
        }
        return -1;
    }

    private boolean isScrolledPast(int position) {
        if (position < 0 || recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        View firstView = lm.findViewByPosition(first);
        return first > position || (first == position && firstView != null && firstView.getTop() < 0);
    }

    private void scrollTo(int position, boolean scrollToTop) {
        if (position < 0 || recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (scrollToTop && lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    private QMUISection<H, T> sectionAt(int position) {
        if (position < 0 || position >= index.size()) {
            return null;
        }
        int sectionIndex = index.sectionIndex(position);
        return sectionIndex >= 0 && sectionIndex < data.size() ? data.get(sectionIndex) : null;
    }

    /** Position of the header of the section that the row at position belongs to, or -1. */
    int headerPositionFor(int position) {
        if (position < 0 || position >= index.size() || index.sectionIndex(position) < 0) {
            return -1;
        }
        return index.find(index.sectionIndex(position), QMUISectionDiffCallback.ITEM_INDEX_SECTION_HEADER);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return index.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemIndex = index.itemIndex(position);
        if (itemIndex == QMUISectionDiffCallback.ITEM_INDEX_SECTION_HEADER) {
            return ITEM_TYPE_SECTION_HEADER;
        }
        if (itemIndex >= 0) {
            return ITEM_TYPE_SECTION_ITEM;
        }
        return ITEM_TYPE_CUSTOM_OFFSET + getCustomItemViewType(itemIndex, position);
    }

    protected int getCustomItemViewType(int itemIndex, int position) {
        return 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent);
        }
        if (viewType == ITEM_TYPE_SECTION_ITEM) {
            return onCreateSectionItemViewHolder(parent);
        }
        return onCreateCustomItemViewHolder(parent, viewType - ITEM_TYPE_CUSTOM_OFFSET);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        QMUISection<H, T> section = sectionAt(position);
        int itemIndex = index.itemIndex(position);
        if (itemIndex == QMUISectionDiffCallback.ITEM_INDEX_SECTION_HEADER) {
            onBindSectionHeader(holder, position, section);
        } else if (itemIndex >= 0) {
            onBindSectionItem(holder, position, section, itemIndex);
        } else {
            onBindCustomItem(holder, position, section, itemIndex);
        }
    }

    protected abstract VH onCreateSectionHeaderViewHolder(ViewGroup viewGroup);

    protected abstract VH onCreateSectionItemViewHolder(ViewGroup viewGroup);

    /** Rows for data still to load; this list never adds them. */
    protected abstract VH onCreateSectionLoadingViewHolder(ViewGroup viewGroup);

    protected abstract VH onCreateCustomItemViewHolder(ViewGroup viewGroup, int type);

    protected void onBindSectionHeader(VH holder, int position, QMUISection<H, T> section) {
    }

    protected void onBindSectionItem(VH holder, int position, QMUISection<H, T> section, int itemIndex) {
    }

    protected void onBindCustomItem(VH holder, int position, QMUISection<H, T> section, int itemIndex) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /** True for the copy of a header shown stuck above the list, which is not a row of the list. */
        public boolean isForStickyHeader;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
