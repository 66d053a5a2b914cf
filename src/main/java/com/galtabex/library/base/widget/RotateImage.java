/*
 * start() lazily creates the rotation animator, targets it at this view with a linear interpolator
 * for constant speed, and reuses it on later calls; stop() cancels, ends and drops it, so the next
 * start() builds a fresh one.
 */
package com.galtabex.library.base.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.galtabex.library.base.R;

/**
 * Image view that spins using the rotating_imageview animator.
 */
public class RotateImage extends AppCompatImageView {
    /**
     * Null until the first start() and again after stop(); stop() does nothing while it is null.
     */
    Animator animator = null;

    public RotateImage(Context context) {
        super(context);
    }

    public void start() {
        if (animator == null) {
            animator = AnimatorInflater.loadAnimator(getContext(), R.animator.rotating_imageview);
            animator.setInterpolator(new LinearInterpolator());
            animator.setTarget(this);
        }
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator.end();
            animator = null;
        }
    }

    public RotateImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
