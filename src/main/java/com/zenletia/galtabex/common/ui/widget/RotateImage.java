/*
 * Starts a rotation animator loaded from resources on itself as soon as it is constructed, with a
 * linear interpolator for an even speed.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenletia.galtabex.R;

public class RotateImage extends AppCompatImageView {

    public RotateImage(Context context) {
        super(context);
        init(context,this);
    }
    public RotateImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,this);
    }


    private void init(Context context, ImageView view){
        Animator progressAnim = AnimatorInflater.loadAnimator(context, R.animator.rotating_imageview);
        TimeInterpolator progressInterpolator = new LinearInterpolator();
        progressAnim.setInterpolator(progressInterpolator);
        progressAnim.setTarget(view);
        // No reference to the animator is kept, so nothing in this view can stop or restart it; it
        // runs as the resource defines.
        progressAnim.start();
    }

}
