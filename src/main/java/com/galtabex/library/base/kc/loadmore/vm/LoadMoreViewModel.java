/*
 * Keeps the paging state of a load-more list: the last page loaded, whether a next page is in
 * flight, and whether no pages remain. onRequestSuccess, setLoadCompleted and resetLoadMoreData
 * each clear the loading flag, so none of them leaves a load marked as running.
 */
package com.galtabex.library.base.kc.loadmore.vm;

import com.galtabex.library.base.kc.loadmore.entity.Page;
import com.galtabex.library.base.viewmodel.BaseViewModel;

/**
 * 分页列表的ViewModel：记录当前页、是否在加载下一页、是否已加载完全部页
 */
public class LoadMoreViewModel extends BaseViewModel {

    private static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Starts at DEFAULT_PAGE_SIZE (20) until setPageSize changes it.
     */
    private int pageSize = DEFAULT_PAGE_SIZE;
    /** 已加载成功的页码，0表示还没有加载过 */
    private int currentPageNumber = 0;
    private boolean loadingMoreData = false;
    private boolean loadComplete = false;
    /**
     * Text for the finished footer; empty until set.
     */
    private String footerCompletedStr = "";

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    public int getNextPageNumber() {
        // From 0 this gives 1, so the first request asks for page 1; after page 3 has loaded it
        // gives 4.
        return currentPageNumber + 1;
    }

    /** 已加载的是否是第一页（还没加载过也算） */
    public boolean isFirstPage() {
        // Both 0 (nothing loaded yet) and 1 count as the first page; 2 and up do not.
        return currentPageNumber <= 1;
    }

    public boolean isLoadingMoreData() {
        return loadingMoreData;
    }

    public void setLoadingMoreData(boolean loadingMoreData) {
        this.loadingMoreData = loadingMoreData;
    }

    public boolean isLoadComplete() {
        return loadComplete;
    }

    public void setLoadCompleted() {
        // Also clears the loading flag, so a finished list is never left marked as loading.
        loadComplete = true;
        loadingMoreData = false;
    }

    public String getFooterCompletedStr() {
        return footerCompletedStr;
    }

    public void setFooterCompletedStr(String footerCompletedStr) {
        this.footerCompletedStr = footerCompletedStr;
    }

    /**
     * 一页数据请求成功：记下页码；分页信息说没有下一页（或没有分页信息）时，列表加载完成
     */
    public void onRequestSuccess(Page dataList, int pageNum) {
        currentPageNumber = pageNum;
        loadingMoreData = false;
        // A null page counts as the last one. For example, page 2 with hasNextPage false sets
        // loadComplete to true, and with hasNextPage true it stays false.
        loadComplete = dataList == null || !dataList.hasNextPage();
    }

    /** 下拉刷新或重新加载前回到第一页之前的状态 */
    public void resetLoadMoreData() {
        // Going back to 0 makes getNextPageNumber give 1 again and makes isFirstPage true.
        currentPageNumber = 0;
        loadingMoreData = false;
        loadComplete = false;
    }
}
