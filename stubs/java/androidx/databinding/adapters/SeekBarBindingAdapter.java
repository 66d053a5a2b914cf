// Stand-in for the data binding runtime (androidx.databinding.adapters), written from the project's calls.
package androidx.databinding.adapters;

import android.widget.SeekBar;

/** Setters the bindings use for SeekBar attributes. */
public class SeekBarBindingAdapter {
    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}
