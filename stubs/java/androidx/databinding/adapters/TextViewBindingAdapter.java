// Stand-in for the data binding runtime (androidx.databinding.adapters), written from the project's calls.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

/** Setters the bindings use for TextView attributes. */
public class TextViewBindingAdapter {
    /** Sets the text unless it is already shown (null counts as empty), keeping the cursor. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (TextUtils.equals(text, old) || (TextUtils.isEmpty(text) && TextUtils.isEmpty(old))) {
            return;
        }
        view.setText(text);
    }

    public static void setDrawableStart(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }
}
