/*
 * Holds paging state for a list request: the current page number, the page size and the last Page
 * the server returned. Callers read pageNum and pageSize for each request, store the reply with
 * setPage, move on with nextPage and check isLastPage, while reset starts over from page 1 and
 * keeps the page size.
 */
package com.zenletia.galtabex.common.oss;

import com.galtabex.library.base.kc.loadmore.entity.Page;

/**
 * 用做分页参数设置
 */
public class PageRequestor {


    private static final int DEFAULT_PAGE_SIZE = 12;
    public final static int LARGE_PAGE_SIZE = 30;
    public final static int FIRST_PAGE_NUM = 1;

    private Page page;
    private int pageNum;
    private int pageSize;

    public PageRequestor() {
        pageNum = FIRST_PAGE_NUM;
        pageSize = DEFAULT_PAGE_SIZE;
    }

    public PageRequestor(int pageSize) {
        this.pageSize = pageSize;
        this.pageNum = FIRST_PAGE_NUM;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * This returns true before any Page is stored, so a new or reset requestor counts as the last
     * page. After that it is true only on an exact match, e.g. pageNum 3 with getTotalPage 3.
     */
    public boolean isLastPage() {
        if (page == null) {
            return true;
        }
        return pageNum == page.getTotalPage();
    }

    public void nextPage() {
        pageNum++;
    }

    public void previousPage() {
        pageNum--;
    }

    public void reset() {
        page = null;
        pageNum = 1;
    }

    @Override
    public String toString() {
        return "Requestor{" +
                "page=" + page +
                ", pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                '}';
    }
}
