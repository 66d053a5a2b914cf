package com.galtabex.live;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class BindingAdapters {

    /** Shows the value put into the format (a string resource with one %s). */
    @BindingAdapter(value = {"format", "formatValue"})
    public static void setFormattedText(TextView textView, String format, String value) {
        textView.setText(String.format(format, value));
    }
}
