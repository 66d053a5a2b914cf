/*
 * Holds one list response's paging values. hasNext is read through hasNextPage, and pageSize,
 * totalCount, totalPage and currentPage have getters only.
 */
package com.galtabex.library.base.kc.loadmore.entity;

import java.io.Serializable;

/**
 * 列表接口返回的分页信息
 */
public class Page implements Serializable {

    private int pageNum;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private boolean hasNext;
    private int nextPage;
    /**
     * Integer rather than int, so it stays null when never set, while the int fields default to 0
     * and hasNext to false.
     */
    private Integer currentPage;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public boolean hasNextPage() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    @Override
    public String toString() {
        // Lists every field except currentPage.
        return "Page{pageNum=" + pageNum + ", pageSize=" + pageSize + ", totalCount=" + totalCount
                + ", totalPage=" + totalPage + ", hasNext=" + hasNext + ", nextPage=" + nextPage + '}';
    }
}
