/*
 * Adds footer-driven paging to a list. When scrolling stops near the end, it checks the network,
 * sets the footer status and asks the registered listener for the next page. The flags hasMoreData
 * and isLoadMoreing block repeat requests: the host calls setHasMore after a page arrives, which
 * clears the in-flight flag, or setNoMore to stop further loads. Item clicks toggle a row checkbox
 * when one is shown.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.zenletia.common.handler.NetworkUtils;
import com.zenletia.galtabex.R;

public class LoadMoreListView extends BaseListView implements FooterLoadMoreView.LoadMoreListener {

    private OnLoadMoreListener   mLoadMoreListener;
    protected FooterLoadMoreView mFooterView;

    private boolean hasAddFooter    = false;
    private boolean hasMoreData     = true;
    private boolean isLoadMoreing   = false;

    public LoadMoreListView(Context context) {
        super(context);
    }

    @Override
    public FooterLoadMoreView createFooterView() {
        return (FooterLoadMoreView) mLayoutInflater.inflate(R.layout.view_listview_footer_load_more, this, false);
    }

    @Override
    public void doLoadMore() {
        // Runs even with no listener set. isLoadMoreing is only raised when a listener exists, so
        // without one a later scroll stop can try again.
        saveListViewPosition();
        if (mLoadMoreListener != null) {
            isLoadMoreing = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    public void doOnScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // start loading once the last visible item is within the last 5 items
            if (view.getCount() - 1 - 5 >= 0) {
                // Example: with 20 items the threshold is 14, so stopping with item 14 or later
                // visible starts a load; lists of fewer than 6 items never trigger.
                if (!isLoadMoreing && hasMoreData && (view.getLastVisiblePosition() >= (view.getCount() - 1 - 5))) {
                    // With no network the footer goes to status 0 and no request is made; the next
                    // idle scroll checks again.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        removeFooterView();
                        return;
                    }
                    mFooterView.setStatus((byte) 1);
                    doLoadMore();
                }
            }
        }
    }

    public boolean hasMoreData() {
        return hasMoreData;
    }

    @Override
    public void init() {
        super.init();
        this.mFooterView = createFooterView();
        this.mFooterView.setLoadMoreListener(this);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The checkbox id comes from a different R class; rows without it, or with it
                // GONE, ignore the click.
                CheckBox checkBox = (CheckBox) view.findViewById(com.galtabex.shell.R.id.lesson_item_checkbox);
                if (checkBox != null && checkBox.getVisibility() != GONE) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        doOnScrollStateChanged(view, scrollState);
    }

    public void removeFooterView() {
        if (mFooterView != null) {
            mFooterView.setStatus((byte) 0);
        }
    }

    public void setHasMore() {
        this.hasMoreData = true;
        isLoadMoreing = false;
        if (mFooterView != null) {
            mFooterView.setStatus((byte) 2);
        }
    }

    public void setNoMore() {
        this.hasMoreData = false;
        // isLoadMoreing is left unchanged; hasMoreData being false is enough to block further
        // loads until setHasMore.
        if (mFooterView != null) {
            mFooterView.setStatus((byte) 3);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onScrollListener) {
        this.mLoadMoreListener = onScrollListener;
        // The footer is added once, on the first listener set; later calls only swap the listener.
        if (!hasAddFooter) {
            hasAddFooter = true;
            addFooterView(mFooterView);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
