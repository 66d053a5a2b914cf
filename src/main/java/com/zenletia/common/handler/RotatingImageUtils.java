/*
 * Shows a spinner-like ImageView by making it visible and running the rotating animation resource,
 * and hides it by setting it GONE and clearing the animation; both methods do nothing when given
 * null.
 */
package com.zenletia.common.handler;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.galtabex.shell.R;

public class RotatingImageUtils {

    public static void hideRotatingImage(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setVisibility(View.GONE);
        imageView.clearAnimation();
    }

    public static void showRotatingImage(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        RotateAnimation rotatingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(imageView.getContext(), R.anim.rotating);
        // Replaces the resource's interpolator so the spin keeps a constant speed, with no easing
        // at each cycle.
        rotatingAnimation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotatingAnimation);
    }
}
