/*
 * Keeps the item list for a host adapter and calls the host's notifyDataSetChanged after every add
 * or set. Context and notification requests go back to the host.
 */
package com.jaldavio.superadapter.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DataManager<D> implements DataHost<D> {
    /**
     * Raw DataHost that owns this manager; it receives every change notification.
     */
    private final       DataHost  host;
    private             List<D>   datas;

    public DataManager(DataHost host) {
        datas = new ArrayList<D>();
        this.host = host;
    }
    @Override
    public void addDatas(List<? extends D> datas) {
        // A null list adds nothing but still notifies the host.
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return host.getContext();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public List<D> getDatas() {
        // Returns the live list, so a caller's edits change the items without any notification.
        return datas;
    }

    @Override
    public D getItem(int i) {
        // An index at or past the end gives null; a negative index still reaches get and throws.
        return datas.size() > i ? datas.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void notifyDataSetChanged() {
        host.notifyDataSetChanged();
    }

    @Override
    public void setDatas(List<? extends D> datas) {
        if (datas != null) {
            // Copies first so that passing this manager's own list, as returned by getDatas, is
            // not emptied by clear before addAll.
            List<D> copy = new ArrayList<D>(datas);
            this.datas.clear();
            this.datas.addAll(copy);
        } else {
            this.datas.clear();
        }
        notifyDataSetChanged();
    }
}
