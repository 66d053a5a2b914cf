/*
 * Shows one app-wide loading dialog with a spinning image that the user cannot cancel. The dialog,
 * its image view and the animation live in static fields. showLoading reuses an open dialog, and
 * dismissLoading tears it down so that the next show builds a fresh one for the new context.
 */
package com.quanotor.author.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotor.author.R;

public class LoadingDialog extends Dialog {

    private TextView messageView = null;

    private static ImageView loadingImageView;
    private static Animation rotateAnimation;
    private static LoadingDialog instance;

    private LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        initView(context);
    }

    public synchronized static void dismissLoading() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
            if (loadingImageView != null) {
                loadingImageView.clearAnimation();
            }
        } catch (Exception e) {
        } finally {
            // These are cleared even if dismissing throws, so a dialog tied to an old context is
            // never reused.
            instance = null;
            loadingImageView = null;
        }
    }

    public synchronized static void showLoading(Context context) {
        if (null == instance) {
            instance = new LoadingDialog(context);
        }
        instance.show();
        // Clearing first restarts the rotation from the beginning when show is called on a dialog
        // that is already spinning.
        loadingImageView.clearAnimation();
        loadingImageView.startAnimation(rotateAnimation);
    }

    private void initView(Context context) {
        this.setContentView(R.layout.author_progressdialog);
        this.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL;
        loadingImageView = findViewById(R.id.loadingImageView);
        messageView = findViewById(R.id.id_tv_loadingmsg);
        rotateAnimation = AnimationUtils.loadAnimation(context,
                R.anim.author_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Back presses do not close it, so dismissLoading must be called.
        setCancelable(false);
    }
}
