/*
 * Contract for one page of a list result. It exposes the items, page number, page count, total
 * count, start and last-page flags, and whether content is shown when the list is empty.
 */
package com.zenletia.galtabex.common.model.bean;

import java.util.List;

public interface IListEntity<Data> {
    public List<Data> getList();
    public int getPageNum();
    public boolean isStartPage();
    public boolean isLastPage();
    public void setLastPage(boolean isLastPage);
    public void setPageNum(int pageNum);
    public int getPageCount();
    public int getTotleCount();
    public boolean showContentIfDataIsEmpty();
}
