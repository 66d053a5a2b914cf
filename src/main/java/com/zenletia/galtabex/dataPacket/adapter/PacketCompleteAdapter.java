/*
 * A list adapter for the completed-packet screen that binds DataPacketDb rows through a single
 * item delegate.
 */
package com.zenletia.galtabex.dataPacket.adapter;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.ItemDelegate;
import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter;
import com.zenletia.galtabex.lesson.db.DataPacketDb;

/**
 * Description: 资料包完成页面的列表适配器
 *
 */
public class PacketCompleteAdapter extends DataBindingRecyclerAdapter<DataPacketDb> {

    public PacketCompleteAdapter(Context context) {
        super(context);
    }


    @Override
    public ItemDelegate<DataPacketDb, ViewDataBinding> getItemDelegate(int i) {
        // A new PacketCompleteItem is built on every call and the index is ignored, so all rows
        // share one delegate type.
        return new PacketCompleteItem();
    }
}
