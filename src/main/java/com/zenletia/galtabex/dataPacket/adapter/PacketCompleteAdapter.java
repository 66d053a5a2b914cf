package com.zenletia.galtabex.dataPacket.adapter;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.e_2;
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


    /**
     * Every view type gets a new PacketCompleteItem; the int argument is not read here.
     */
    @Override
    public e_2<DataPacketDb, ViewDataBinding> a(int i) {
        return new PacketCompleteItem();
    }
}
