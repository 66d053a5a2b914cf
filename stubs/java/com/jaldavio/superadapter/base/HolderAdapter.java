// Stands in for the adapter library's HolderAdapter, the ListView counterpart of the project's HolderRecyclerAdapter:
// written from the project's calls (DataBindingAdapter and ViewAdapter extend it; SuperAdapterFactory and the
// multi-type adapters answer getItemDelegate).
package com.jaldavio.superadapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavio.superadapter.R;

import java.util.List;

/** Each row's view comes from the delegate of the row's view type; a recycled view is reused for rows of its type. */
public abstract class HolderAdapter<Data, GView> extends DataAdapter<Data> {
    public HolderAdapter(Context context) {
        super(context);
    }

    public HolderAdapter(Context context, List<Data> items) {
        super(context, items);
    }

    protected abstract GView createView(ItemDelegate<Data, GView> holder);

    protected abstract View createRealView(GView inflated);

    public abstract ItemDelegate<Data, GView> getItemDelegate(int viewType);

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ItemDelegate<Data, GView> delegate = getItemDelegate(viewType);
        View view = convertView;
        if (view == null || !Integer.valueOf(viewType).equals(view.getTag(R.id.tag_view_type))) {
            GView gView = createView(delegate);
            delegate.initView(gView);
            view = createRealView(gView);
            view.setTag(R.id.tag_g_view, gView);
            view.setTag(R.id.tag_view_type, viewType);
        }
        delegate.convert(getItem(position), (GView) view.getTag(R.id.tag_g_view), position);
        return view;
    }
}
