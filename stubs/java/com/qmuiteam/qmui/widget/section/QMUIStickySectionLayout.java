// Stand-in for QMUI's QMUIStickySectionLayout: written from the project's calls; not the library.
package com.qmuiteam.qmui.widget.section;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with a strip on top that shows, while its section is scrolled past, a copy of
 * the current section's header.
 */
public class QMUIStickySectionLayout extends FrameLayout {

    private final RecyclerView recyclerView;
    private final FrameLayout stickySectionWrapView;
    private QMUIStickySectionAdapter<?, ?, ?> stickyAdapter;
    private QMUIStickySectionAdapter.ViewHolder stickyHolder;

    public QMUIStickySectionLayout(Context context) {
        this(context, null);
    }

    public QMUIStickySectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickySectionWrapView = new FrameLayout(context);
        stickySectionWrapView.setVisibility(GONE);
        addView(stickySectionWrapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                updateStickyHeader();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public FrameLayout getStickySectionWrapView() {
        return stickySectionWrapView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(QMUIStickySectionAdapter<?, ?, ?> adapter, boolean withSticky) {
        stickyAdapter = withSticky ? adapter : null;
        stickyHolder = null;
        stickySectionWrapView.removeAllViews();
        stickySectionWrapView.setVisibility(GONE);
        recyclerView.setAdapter(adapter);
        if (withSticky && adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    postUpdate();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    postUpdate();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    postUpdate();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    postUpdate();
                }
            });
        }
    }

    private void postUpdate() {
        post(new Runnable() {
            @Override
            public void run() {
                updateStickyHeader();
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void updateStickyHeader() {
        QMUIStickySectionAdapter adapter = stickyAdapter;
        if (adapter == null || recyclerView.getAdapter() != adapter
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            stickySectionWrapView.setVisibility(GONE);
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int headerPosition = adapter.headerPositionFor(first);
        View firstView = lm.findViewByPosition(first);
        if (headerPosition < 0 || (headerPosition == first && firstView != null && firstView.getTop() >= 0)) {
            stickySectionWrapView.setVisibility(GONE);
            return;
        }
        if (stickyHolder == null) {
            stickyHolder = (QMUIStickySectionAdapter.ViewHolder) adapter.createViewHolder(
                    stickySectionWrapView, QMUIStickySectionAdapter.ITEM_TYPE_SECTION_HEADER);
            stickyHolder.isForStickyHeader = true;
            stickySectionWrapView.addView(stickyHolder.itemView, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        adapter.bindViewHolder(stickyHolder, headerPosition);
        // In this stub the strip is always shown at the top with no offset. In the library, the
        // next section's header pushes the sticky header up as it arrives; this stub does not do
        // that.
        stickySectionWrapView.setVisibility(VISIBLE);
    }
}
