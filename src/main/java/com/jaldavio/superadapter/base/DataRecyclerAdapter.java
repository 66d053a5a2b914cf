/*
 * RecyclerView adapter that keeps the Context and passes list handling to a DataManager with this
 * adapter as host. RecyclerView.Adapter's own public notifyDataSetChanged satisfies DataHost, so
 * manager changes refresh the view. View holders are left to subclasses.
 */
package com.jaldavio.superadapter.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DataRecyclerAdapter<D> extends RecyclerView.Adapter implements DataHost<D> {
    private final       Context       mContext;
    private final DataManager<D> mDataManagerDelegate;

    public DataRecyclerAdapter(Context mContext, List<? extends D> mDatas) {
        this.mContext = mContext;
        mDataManagerDelegate = new DataManager<D>(this);
        // setDatas needs the manager from the line above and notifies while the adapter is still
        // being built.
        setDatas(mDatas);
    }

    public DataRecyclerAdapter(Context mContext) {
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

    /**
     * Bridges RecyclerView's count query to the manager's list size.
     */
    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * Returns the position as the id, for example 3 for position 3, so ids follow positions rather
     * than items.
     */
    @Override
    public long getItemId(int i) {
        return mDataManagerDelegate.getItemId(i);
    }

    @Override
    public void setDatas(List<? extends D> datas) {
        mDataManagerDelegate.setDatas(datas);
    }
}
