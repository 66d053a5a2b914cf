// Stand-in for the donkingliang LabelsView library's label group: written from the project's calls; not the library.
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text labels, each selectable by a tap (one at a time).
 */
public class LabelsView extends LinearLayout {

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private final List<Object> labels = new ArrayList<>();
    private OnLabelSelectChangeListener selectListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Labels sit in one LinearLayout with no wrapping onto new lines, unlike the library's flow
     * layout, and a tap always acts as a single select.
     */
    public <T> void setLabels(List<T> data, LabelTextProvider<T> provider) {
        removeAllViews();
        labels.clear();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            final T item = data.get(i);
            final TextView label = new TextView(getContext());
            label.setText(provider.getLabelText(label, i, item));
            label.setOnClickListener(v -> {
                boolean select = !label.isSelected();
                if (select) clearSelected();
                label.setSelected(select);
                if (selectListener != null) selectListener.onLabelSelectChange(label, item, select, position);
            });
            labels.add(item);
            addView(label);
        }
    }

    public List<Object> getLabels() {
        return labels;
    }

    public void setSelects(int... positions) {
        for (int p : positions) {
            if (p >= 0 && p < getChildCount()) getChildAt(p).setSelected(true);
        }
    }

    public void clearSelected() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(false);
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectListener = listener;
    }
}
