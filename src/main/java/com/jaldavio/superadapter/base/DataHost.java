/*
 * Contract shared by the adapters and DataManager: list access, Context access and change
 * notification, so a manager can stand in for its host.
 */
package com.jaldavio.superadapter.base;

import android.content.Context;

import java.util.List;

public interface DataHost<D> {
    void addDatas(List<? extends D> datas);

    Context getContext();

    int getCount();

    List<D> getDatas();

    D getItem(int i);

    long getItemId(int i);

    void notifyDataSetChanged();

    void setDatas(List<? extends D> datas);
}
