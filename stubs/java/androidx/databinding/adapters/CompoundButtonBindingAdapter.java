// Stand-in for the data binding runtime (androidx.databinding.adapters), written from the project's calls.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

/** Setters the bindings use for CompoundButton attributes. */
public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
