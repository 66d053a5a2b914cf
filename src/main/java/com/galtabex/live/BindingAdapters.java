package com.galtabex.live;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class BindingAdapters {

    /** Shown when true, gone (no room taken) when false. */
    @BindingAdapter(value = "visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the value put into the format (a string resource with one %s). */
    @BindingAdapter(value = {"format", "formatValue"})
    public static void setFormattedText(TextView textView, String format, String value) {
        textView.setText(String.format(format, value));
    }

    /** Shown when true; hidden but keeping its room when false. */
    @BindingAdapter(value = "shown")
    public static void setShown(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    /** The view's selected state, which picks its drawable/colour state. */
    @BindingAdapter(value = "viewState")
    public static void setViewState(View view, boolean state) {
        view.setSelected(state);
    }

    /** Shown while open (the camera while it is on, the open icon while it is off). */
    @BindingAdapter(value = "open")
    public static void setOpen(View view, boolean open) {
        view.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /** The label followed by the value. */
    @BindingAdapter(value = {"label", "labeledValue"})
    public static void setLabeledText(TextView textView, String label, String value) {
        textView.setText(label + value);
    }
}
