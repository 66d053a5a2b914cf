/*
 * Small static view helpers: hide or show views, start a looping rotation from the rotating
 * animation resource, append text with its own size and color to a TextView, parse HTML, read
 * colors and set click listeners. Visibility helpers ignore a null view; appendColoredText,
 * getColorCompat and setOnClick do not guard against null.
 */
package com.galtabex.library.base.color;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galtabex.library.base.R;

public class ViewUtils {

    /**
     * 隐藏view
     * @param imageView
     */
    public static void hide(View imageView) {
        if (imageView == null)
            return;

        imageView.setVisibility(View.GONE);
        // Clearing the animation stops a spin started by showRotating; hiding alone would leave it
        // attached.
        imageView.clearAnimation();
    }

    /**
     * 显示旋转的imageView
     * @param imageView
     */
    public static void showRotating(ImageView imageView) {
        if (imageView == null)
            return;

        imageView.setVisibility(View.VISIBLE);

        // The cast needs R.anim.rotating to inflate to a rotate animation; any other type throws
        // ClassCastException.
        RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(imageView.getContext(), R.anim.rotating);
        // A linear interpolator keeps the spin at constant speed.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * 对textView添加不同颜色的文本
     * @param textView
     * @param color
     * @param textSize
     * @param text
     */
    public static void appendColoredText(TextView textView, int color, int textSize, String text) {
        // Both spans cover the whole appended text; AbsoluteSizeSpan with one int argument takes
        // pixels. Text already in the TextView keeps its own style.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize),0,text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannableString);
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden view takes no layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static Spanned fromHtml(String html) {
        // Null input becomes an empty string, giving an empty Spanned.
        return Html.fromHtml(html == null ? "" : html);
    }

    public static int getColorCompat(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
