/*
 * Data-binding RecyclerView adapter for checkable items that has no selection logic of its own:
 * panel attachment, clearing, checkbox binding and check-change events are each forwarded to one
 * ChooserDelegate, with this adapter passed along.
 */
package com.zenletia.galtabex.common.ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jaldavio.superadapter.databinding.DataBindingRecyclerAdapter;
import com.zenletia.galtabex.common.ui.widget.AdapterChooserPanel;

import java.util.List;

public abstract class ChooseRecyclerAdapter<D extends CheckAbleItem> extends DataBindingRecyclerAdapter<D>
        implements IChooserAdapter<D> {

    /**
     * Created with the adapter and never replaced, so every forwarded call acts on the same
     * delegate, and subclasses can reach it directly.
     */
    protected final ChooserDelegate<D> chooser = new ChooserDelegate<>();

    public ChooseRecyclerAdapter(Context context) {
        super(context);
    }

    public ChooseRecyclerAdapter(Context context, List<D> data) {
        super(context, data);
    }

    @Override
    public void attachPanel(AdapterChooserPanel<D> panel) {
        chooser.bindPanel(panel, this);
    }

    @Override
    public void cleanSelectedItems() {
        chooser.clearSelection();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        chooser.onItemChecked(buttonView, isChecked, this);
    }

    @Override
    public void bindItemView(CheckBox holder, int mPosition, CheckAbleItem item) {
        chooser.bindCheckBox(holder, mPosition, item, this);
    }

}
