/*
 * Shared chooser logic for adapters: it tags each CheckBox with its row position and keeps each
 * item's checked state in step with an AdapterChooserPanel, refreshing the panel after changes.
 */
package com.zenletia.galtabex.common.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenletia.galtabex.common.ui.widget.AdapterChooserPanel;

public class ChooserDelegate<T extends CheckAbleItem> {

    private static final String TAG = "ChooserAdapterDelegate";
    private AdapterChooserPanel<T> panel;

    /**
     * Must run first, because every other method uses the panel stored here.
     */
    public void bindPanel(AdapterChooserPanel<T> panel, IChooserAdapter<T> adapter){
        this.panel = panel;
        this.panel.setDataAdapter(adapter);
    }

    public void onItemChecked(CompoundButton buttonView, boolean isChecked, IChooserAdapter<T> adapter) {
        // The tag must hold the Integer row position set by bindCheckBox; a null item is ignored
        // without a refresh.
        T item = adapter.getItem((Integer) buttonView.getTag());
        if (item != null) {
            item.setChecked(isChecked);
            panel.refresh();
        }
    }

    public void bindCheckBox(final CheckBox cb, final int position, final CheckAbleItem item, final IChooserAdapter<T> adapter) {
        cb.setOnCheckedChangeListener(adapter);
        cb.setTag(position);
        cb.setChecked(item.isChecked());
        panel.refresh();

    }


    public void clearSelection() {
        panel.cleanSelectedItems();
    }

}
