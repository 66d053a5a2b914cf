/*
 * Generic paged list response holding the items, a Page with paging numbers, a string stime and a
 * last-page flag. The page getters and setPageNum delegate to the Page object, so page must be set
 * first or they throw NullPointerException; isLastPage reads only the separately set flag.
 */
package com.galtabex.live.model.http.bean;

import java.util.List;

public class BaseListEntity<D> implements IListEntity<D> {
    public static final int START_PAGE = 1;

    private Page page;
    private List<D> list;
    private String stime;
    private boolean isLast;

    @Override
    public List<D> getList() {
        return list;
    }

    public Page getPage() {
        return page;
    }

    @Override
    public int getPageCount() {
        return getPage().getPageCount();
    }

    @Override
    public int getPageNum() {
        return page.getPageNum();
    }

    public String getStime() {
        return stime;
    }

    @Override
    public int getTotleCount() {
        return page.getTotalCount();
    }

    @Override
    public boolean isLastPage() {
        return isLast;
    }

    @Override
    public boolean isStartPage() {
        // True only when the current page number equals START_PAGE, which is 1, so pages are
        // counted from 1.
        return page.getPageNum() == START_PAGE;
    }

    @Override
    public void setLastPage(boolean last) {
        isLast = last;
    }

    public void setList(List<D> list) {
        this.list = list;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    @Override
    public void setPageNum(int pageNum) {
        page.setPageNum(pageNum);
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    @Override
    public String toString() {
        return "BaseListEntity{" +
                "page=" + page +
                ", list=" + list +
                ", stime='" + stime + '\'' +
                ", isLast=" + isLast +
                '}';
    }
}
