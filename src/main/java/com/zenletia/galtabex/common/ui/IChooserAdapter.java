/*
 * Adapter contract for checkable lists driven by ChooserDelegate; it is itself the CheckBox change
 * listener and exposes items by position, plus a panel hook.
 */
package com.zenletia.galtabex.common.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenletia.galtabex.common.ui.widget.AdapterChooserPanel;

import java.util.List;

public interface IChooserAdapter<T extends CheckAbleItem> extends CompoundButton.OnCheckedChangeListener {
    void attachPanel(AdapterChooserPanel<T> panel);

    void cleanSelectedItems();

    List<T> getDatas();

    T getItem(int position);

    void bindItemView(CheckBox cb, int position, CheckAbleItem item);

    void notifyDataSetChanged();


}
