/*
 * RecyclerView adapter that builds item views through an ItemDelegate and a generic view object.
 * onCreateViewHolder picks the delegate for the view type, builds the view in the order
 * createView, initView, inflateView, and tags the View with the generic object. onBindViewHolder
 * reads that tag back and passes it, with the item and position, to the same delegate's convert.
 */
package com.jaldavio.superadapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavio.superadapter.R;

import java.util.List;

public abstract class HolderRecyclerAdapter<Data, GView> extends DataRecyclerAdapter<Data> {
    public HolderRecyclerAdapter(Context mContext, List<Data> mDatas) {
        super(mContext, mDatas);
    }

    public HolderRecyclerAdapter(Context mContext) {
        super(mContext);
    }

    protected abstract GView createView(ItemDelegate<Data, GView> holder, ViewGroup parent);

    protected abstract View inflateView(GView gView);

    /**
     * Stores the generic view object under R.id.tag_g_view; onBindViewHolder casts that tag back,
     * so every item view must come from this method.
     */
    protected View buildItemView(ItemDelegate<Data, GView> holder, ViewGroup parent) {
        GView gView = createView(holder, parent);
        holder.initView(gView);
        View view = inflateView(gView);
        view.setTag(R.id.tag_g_view, gView);
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // getItem returns null past the end of the list, so convert can receive a null item.
        viewHolder.getDelegate().convert(getItem(position), (GView) holder.itemView.getTag(R.id.tag_g_view), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i is the view type RecyclerView passes in, so a subclass that overrides getItemViewType
        // can choose a delegate per type.
        ItemDelegate<Data, GView> delegate = getItemDelegate(i);
        ItemViewHolder viewHolder = new ItemViewHolder(delegate, viewGroup);
        // Set after construction because the constructor only passes the delegate on to
        // buildItemView.
        viewHolder.setDelegate(delegate);
        return viewHolder;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ItemDelegate<Data, GView> delegate;

        public ItemViewHolder(ItemDelegate<Data, GView> holder, ViewGroup parent) {
            // Builds the whole item view inside the super call, before this holder's fields exist.
            super(buildItemView(holder, parent));
        }

        public void setDelegate(ItemDelegate<Data, GView> delegate) {
            this.delegate = delegate;
        }

        public ItemDelegate<Data, GView> getDelegate() {
            return delegate;
        }
    }

    protected abstract ItemDelegate<Data, GView> getItemDelegate(int viewType);
}
