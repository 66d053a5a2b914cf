// Stand-in for the data binding runtime (androidx.databinding.adapters), written from the project's calls.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Setters the bindings use for View attributes. */
public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
