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
}
