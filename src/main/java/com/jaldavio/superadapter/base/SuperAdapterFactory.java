/*
 * Static helpers that return anonymous adapter subclasses around the delegate or list given. The
 * single-type helpers return the same ItemDelegate for every position. The multi-type helpers
 * return the given definitions list object from getItemTypes on each call. All adapters start
 * empty; items are added later through setDatas or addDatas.
 */
package com.jaldavio.superadapter.base;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaldavio.superadapter.databinding.DataBindingAdapter;
import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter;
import com.jaldavio.superadapter.multitype.ClassDatabindingItemType;
import com.jaldavio.superadapter.multitype.ClassViewItemType;
import com.jaldavio.superadapter.multitype.MultiTypeAdapter;
import com.jaldavio.superadapter.multitype.MultiTypeDatabindingAdapter;
import com.jaldavio.superadapter.multitype.MultiTypeDatabindingRecyclerAdapter;
import com.jaldavio.superadapter.multitype.MultiTypeItem;
import com.jaldavio.superadapter.multitype.MultiTypeRecyclerAdapter;
import com.jaldavio.superadapter.normal.ViewAdapter;
import com.jaldavio.superadapter.normal.ViewRecyclerAdapter;

import java.util.List;

/**
 * 常用的简单工厂类帮助快速创建adapter
 */
public class SuperAdapterFactory {
    /**
     * Data-binding list adapter whose getItemDelegate ignores the position and always yields this
     * delegate.
     */
    public static <D> DataAdapter<D> newDatabindingAdapter(Context context, final ItemDelegate<D, ViewDataBinding> delegate) {
        return new DataBindingAdapter<D>(context) {
            @Override
            public ItemDelegate<D, ViewDataBinding> getItemDelegate(int i) {
                return delegate;
            }
        };
    }
    /**
     * Data-binding RecyclerView adapter; the same delegate serves every view type.
     */
    public static <D> DataRecyclerAdapter<D> newDatabindingRecyclerAdapter(Context context, final ItemDelegate<D, ViewDataBinding> delegate) {
        return new DataBindingRecyclerAdapter<D>(context) {
            @Override
            public ItemDelegate<D, ViewDataBinding> getItemDelegate(int i) {
                return delegate;
            }
        };
    }
    /**
     * Plain-View list adapter that returns this one delegate for every position.
     */
    public static <D> DataAdapter<D> newAdapter(Context context, final ItemDelegate<D, View> delegate) {
        return new ViewAdapter<D>(context) {
            @Override
            public ItemDelegate<D, View> getItemDelegate(int i) {
                return delegate;
            }
        };
    }
    /**
     * Plain-View RecyclerView adapter; this one delegate serves every view type.
     */
    public static <D> DataRecyclerAdapter<D> newRecyclerAdapter(Context context, final ItemDelegate<D, View> delegate) {
        return new ViewRecyclerAdapter<D>(context) {
            @Override
            public ItemDelegate<D, View> getItemDelegate(int i) {
                return delegate;
            }
        };
    }


    /**
     * Returns a raw DataAdapter whose getItemTypes hands back this definitions list itself.
     */
    public static DataAdapter newMultiTypeDatabindingAdapter(Context context, final List<ClassDatabindingItemType<?>> definitions) {
        return new MultiTypeDatabindingAdapter(context) {
            @Override
            public List<? extends MultiTypeItem<?, ViewDataBinding>> getItemTypes() {
                return definitions;
            }
        };
    }
    /**
     * RecyclerView counterpart of the adapter above, also built on the given data-binding
     * definitions list and returned as a raw type.
     */
    public static DataRecyclerAdapter newMultiTypeDatabindingRecyclerAdapter(Context context, final List<ClassDatabindingItemType<?>> definitions) {
        return new MultiTypeDatabindingRecyclerAdapter(context) {
            @Override
            public List<? extends MultiTypeItem<?, ViewDataBinding>> getItemTypes() {
                return definitions;
            }
        };
    }
    /**
     * Plain-View multi-type list adapter backed by the given definitions list.
     */
    public static DataAdapter newMultiTypeAdapter(Context context, final List<ClassViewItemType<?>> definitions) {
        return new MultiTypeAdapter(context) {
            @Override
            public List<? extends MultiTypeItem<?, View>> getItemTypes() {
                return definitions;
            }
        };
    }
    /**
     * Plain-View multi-type RecyclerView adapter; getItemTypes returns the given definitions list.
     */
    public static DataRecyclerAdapter newMultiTypeRecyclerAdapter(Context context, final List<ClassViewItemType<?>> definitions) {
        return new MultiTypeRecyclerAdapter(context) {
            @Override
            public List<? extends MultiTypeItem<?, View>> getItemTypes() {
                return definitions;
            }
        };
    }
}
