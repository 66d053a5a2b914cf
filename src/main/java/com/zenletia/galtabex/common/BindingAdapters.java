/*
 * Data-binding adapters that turn layout attributes into View calls: resource ids for background,
 * image, text color and text, booleans for visibility and enabling, and timestamps formatted
 * through DateUtils into lesson time strings. The data-binding library calls each static method
 * when its bound attribute is set. Several of them treat -1 or 0 as "no value", and then either
 * fall back to transparent or leave the view unchanged.
 */
package com.zenletia.galtabex.common;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.databinding.BindingAdapter;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.common.handler.DateUtils;
import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.R;

public class BindingAdapters {

    private static final String TAG = "BindingAdapter";

    @BindingAdapter(value = "background")
    public static void setBackground(View view, int resId) {
        // -1 means no resource; the background is then reset to transparent rather than left as it
        // was, so any earlier background is cleared.
        if (resId != -1) {
            view.setBackgroundResource(resId);
        } else {
            view.setBackgroundResource(R.color.transparent);
        }
    }

    @BindingAdapter(value = "visible")
    public static void setVisible(View view, boolean visible) {
        TagLogger.info(TAG, "visible = " + visible + " view = " + view.getContentDescription());
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
            view.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = "enable")
    public static void setEnabled(View view, boolean enable) {
        view.setEnabled(enable);
        // Recurses into every descendant, so disabling a container also disables each nested
        // child, however deep.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int children = viewGroup.getChildCount();
            if (children > 0) {
                for (int i = 0; i < children; i++) {
                    setEnabled(viewGroup.getChildAt(i), enable);
                }
            }
        }
    }

    @BindingAdapter(value = "imageRes")
    public static void setImageRes(ImageView view, int resId) {
        if (resId != -1) {
            view.setImageResource(resId);
        } else {
            // -1 clears the image with a transparent ColorDrawable built from the application
            // context's resources.
            view.setImageDrawable(new ColorDrawable(KcApplicationDelegate.Companion.getContext().getResources().getColor(R.color.transparent)));
        }
    }

    @BindingAdapter(value = "textColor")
    public static void setTextColor(TextView textView, @ColorRes int colorId) {
        // Both -1 and 0 leave the current text color unchanged, so an unset id keeps whatever
        // color the layout gave the view.
        if (colorId != -1 && colorId != 0) {
            textView.setTextColor(KcApplicationDelegate.Companion.getContext().getResources().getColor(colorId));
        }
    }

    @BindingAdapter(value = "text")
    public static void setText(TextView textView, int stringId) {
        // A 0 id leaves the existing text untouched.
        if (stringId != 0) {
            textView.setText(stringId);
        }
    }

    @BindingAdapter(value = {"detailBegin", "detailFinish"})
    public static void setDetailTime(TextView textView, long detailBegin, long detailFinish) {
        // This check runs before the zero test, so a detailFinish of 0 is always in the past and
        // shows the unlimited-replay text; the zero check below therefore only stops at
        // detailBegin being 0.
        if(System.currentTimeMillis() > detailFinish) {
            textView.setText("无限次回放");
            return;
        }
        // The result is the begin date as yyyy.MM.dd, then three spaces, then
        // frag_detail_lesson_item_time filled with both HH:mm times. Only the begin timestamp
        // supplies the date, even if the finish falls on another day.
        if (detailBegin != 0 && detailFinish != 0) {
            String begin = DateUtils.formatTimestamp(detailBegin, "HH:mm");
            String finish = DateUtils.formatTimestamp(detailFinish, "HH:mm");
            String beginAndfinishTime =  DateUtils.formatTimestamp(detailBegin, "yyyy.MM.dd") + "   " + KcApplicationDelegate.Companion.getContext().getString(R.string.frag_detail_lesson_item_time, begin, finish);

            textView.setText(beginAndfinishTime);
        }
    }

    @BindingAdapter(value = "hasLearn")
    public static void setHasLearn(ImageView image, int hasLearn) {
        // Only exactly 1 shows the image; any other value, including 2 or -1, hides it.
        if (hasLearn == 1) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = {"begin", "finish"})
    public static void setLessonTime(TextView textView, long begin, long finish) {
        // Gives the same HH:mm pair as setDetailTime but without the date prefix or the past-time
        // check; if either timestamp is 0, the text stays unchanged.
        if (begin != 0 && finish != 0) {
            String beginTime = DateUtils.formatTimestamp(begin, "HH:mm");
            String finishTime = DateUtils.formatTimestamp(finish, "HH:mm");
            String text = KcApplicationDelegate.Companion.getContext().getString(R.string.frag_detail_lesson_item_time, beginTime, finishTime);

            textView.setText(text);
        }
    }


}
