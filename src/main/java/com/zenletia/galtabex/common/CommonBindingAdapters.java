package com.zenletia.galtabex.common;

import android.view.View;

import androidx.databinding.BindingAdapter;

public class CommonBindingAdapters {

    /** The player sets loading true once its controls may be used: the view and all it holds follow. */
    @BindingAdapter(value = "loading")
    public static void setLoading(View view, boolean loading) {
        BindingAdapters.setEnabled(view, loading);
    }
}
