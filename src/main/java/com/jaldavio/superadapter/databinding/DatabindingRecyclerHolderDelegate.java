/*
 * Adds parent-aware inflation to DatabindingHolderDelegate, reusing its Context, for RecyclerView
 * item bindings.
 */
package com.jaldavio.superadapter.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.ItemDelegate;

public class DatabindingRecyclerHolderDelegate<Data> extends DatabindingHolderDelegate<Data>{
    public DatabindingRecyclerHolderDelegate(Context context) {
        super(context);
    }

    public ViewDataBinding createBindingInGroup(ItemDelegate<Data, ViewDataBinding> holder, ViewGroup parent) {
        // attachToParent is false because the RecyclerView adds the view itself; parent only
        // supplies layout params for the root.
        return DataBindingUtil.inflate(LayoutInflater.from(context), holder.getLayoutId(), parent, false);
    }
}
