/*
 * Base list adapter that keeps its own copy of the items and leaves view creation and binding to
 * subclasses. getView reuses a recycled row when it is given one and otherwise asks createView for
 * a new one. It then passes that row's tag as a ViewHolder to bindView.
 */
package com.zenletia.galtabex.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 基础的逻辑Adapter 封装了通用的
 */
public abstract class AbsAdapter<T> extends BaseAdapter {
    protected LayoutInflater inflater;
    protected Context context;
    protected List<T> items = new ArrayList<T>();

    public AbsAdapter(Context context) {
        initContext(context);
    }

    public AbsAdapter(Context context, List<T> items) {
        initContext(context);
        setItems(items);
    }

    private void initContext(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        if (items != null && position < getCount()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // createView must set a ViewHolder as the new view's tag, because getView casts the
            // tag and anything else throws ClassCastException.
            convertView = createView();
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        bindView(position, holder);
        return convertView;
    }

    protected abstract View createView();

    protected abstract void bindView(int position, ViewHolder holder);

    public void setItems(List<T> items) {
        // Copies into the adapter's own list, so later changes to the caller's list are not shown.
        // A null argument throws in addAll.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public abstract class ViewHolder {

    }
}
