/*
 * Per-item callbacks: initView prepares a newly built view once, convert fills it for one item and
 * position.
 */
package com.jaldavio.superadapter.base;

public interface ItemDelegate<Data, Dis> {
    int getLayoutId();

    void initView(Dis view);

    void convert(Data data, Dis view, int pos);
}
