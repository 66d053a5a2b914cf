/*
 * List-based counterpart of the RecyclerView chooser adapter: it extends the data-binding list
 * adapter and forwards panel attachment, clearing, checkbox binding and check-change events to one
 * ChooserDelegate, with itself passed along.
 */
package com.zenletia.galtabex.common.ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jaldavio.superadapter.databinding.DataBindingAdapter;
import com.zenletia.galtabex.common.ui.widget.AdapterChooserPanel;

import java.util.List;

public abstract class ChooserAdapter<T extends CheckAbleItem> extends DataBindingAdapter<T>
        implements IChooserAdapter<T> {

    /**
     * Single delegate shared by all the forwarded calls below.
     */
    protected final ChooserDelegate<T> chooser = new ChooserDelegate<>();

    public ChooserAdapter(Context context) {
        super(context);
    }

    /**
     * The list parameter is a raw List, so its elements are not checked against T at compile time.
     */
    public ChooserAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void attachPanel(AdapterChooserPanel<T> panel) {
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
