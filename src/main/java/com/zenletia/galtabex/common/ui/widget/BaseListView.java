/*
 * Abstract ListView that records its scroll position on every scroll callback and reapplies it
 * once when a new adapter is set, with subclasses supplying the load-more footer.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 基础ListView
 */
public abstract class BaseListView extends ListView implements AbsListView.OnScrollListener {

    /** 记录滚动结束时的跳转页 */
    protected int mListPosition;

    /** 记录滚动结束时的跳转页相对页面顶部的高度 */
    protected int mListYOffset = 0;

    /** 上下文环境变量 */
    protected Context mContext;

    /** 布局加载器 */
    protected LayoutInflater mLayoutInflater;

    public BaseListView(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets the context and inflater and registers the scroll listener
     * through init; the one-argument constructor leaves them unset.
     */
    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

        init();
    }

    protected void init() {
        // 设置lv的滚动事件
        this.setOnScrollListener(this);
    }

    /**
     * 创建列表的FooterView
     */
    public abstract FooterLoadMoreView createFooterView();

    /**
     * 列表滚动时记录滚动位置
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 保存滚动位置相关信息
        saveListViewPosition();

    }

    /**
     * 重置列表的位置及滚动信息
     */
    public void resetListViewPosition() {
        mListPosition = 0;
        mListYOffset = 0;
    }

    /**
     * 保存列表的位置及滚动信息
     */
    protected void saveListViewPosition() {
        // Keeps the previous position when no child is laid out yet.
        View listview = getChildAt(0);
        // Example: first visible row 5 scrolled 30 px above the top gives mListPosition 5 and
        // mListYOffset -30.
        mListPosition = listview == null ? mListPosition : getFirstVisiblePosition();
        mListYOffset = listview == null ? mListYOffset : listview.getTop();
    }

    /**
     * 设置适配器后恢复已保存的滚动位置，然后重置
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The saved position is applied once and then reset to zero, so a later adapter starts at
        // the top unless scrolling was recorded again in between.
        setSelectionFromTop(mListPosition, mListYOffset);
        resetListViewPosition();
    }
}
