/*
 * BaseAdapter for list widgets that keeps the Context and passes every data operation to a
 * DataManager built with this adapter as host. The manager calls back this adapter's
 * notifyDataSetChanged after each add or set. Subclasses still supply getView.
 */
package com.jaldavio.superadapter.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class DataAdapter<D> extends BaseAdapter implements DataHost<D> {
    private final Context mContext;
    private       DataHost<D> mDataManagerDelegate;

    public DataAdapter(Context mContext, List<? extends D> mDatas) {
        this.mContext = mContext;
        // Must run before setDatas on the next line, which forwards to this delegate.
        mDataManagerDelegate = new DataManager<D>(this);
        // Goes through DataManager, so notifyDataSetChanged fires during construction. A null list
        // leaves the adapter empty.
        setDatas(mDatas);
    }

    public DataAdapter(Context mContext) {
        this.mContext = mContext;
        mDataManagerDelegate = new DataManager<D>(this);
    }

    @Override
    public void addDatas(List<? extends D> datas) {
        mDataManagerDelegate.addDatas(datas);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mDataManagerDelegate.getCount();
    }

    @Override
    public List<D> getDatas() {
        return mDataManagerDelegate.getDatas();
    }

    @Override
    public D getItem(int i) {
        return mDataManagerDelegate.getItem(i);
    }

    @Override
    public long getItemId(int i) {
        return mDataManagerDelegate.getItemId(i);
    }

    @Override
    public void setDatas(List<? extends D> datas) {
        mDataManagerDelegate.setDatas(datas);
    }
}
