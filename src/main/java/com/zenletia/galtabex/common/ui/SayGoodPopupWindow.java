/*
 * A transparent, non-focusable popup built from daysign_popup_good_layout that shows an "x1" label
 * near an anchor view with a layered entrance animation. showAnimated reads the anchor's window
 * position, starts the animation on the content view, and shows the popup 150 dp left of and 90 dp
 * above that point. The animation slides and scales the content in and then settles it at its
 * normal size. When it ends, an ObjectAnimator fades in the top_layout child.
 */
package com.zenletia.galtabex.common.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.widget.qmui.QMUIDisplayHelper;

public class SayGoodPopupWindow extends PopupWindow {
    public static int sequence = 1;

    private View contentView;
    public View anchorView;

    private Context context;

    private Animation currentAnimation;

    /**
     * Reused buffer for getLocationInWindow; index 0 holds x and index 1 holds y.
     */
    private int[] location = new int[2];

    public SayGoodPopupWindow(Context context) {
        super(context);
        this.context = context;
        initPopup();
    }

    /**
     * Scales from 1 to 1.3 about the view's center over 500 ms, reversing and repeating forever,
     * so one full pulse takes 1 s.
     */
    public static ScaleAnimation createPulseAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.3f, 1, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        return scaleAnimation;
    }

    private void initPopup() {
        contentView = LayoutInflater.from(context).inflate(R.layout.daysign_popup_good_layout, null);
        setContentView(contentView);
        // Transparent background drawable, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither focusable nor outside-touchable, so the popup does not take focus from the
        // window beneath it.
        setFocusable(false);
        setOutsideTouchable(false);
        update();
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public SayGoodPopupWindow showAnimated(View anchor) {
        TextView tv = (TextView) contentView.findViewById(R.id.text);
        tv.setText("x1");
        anchor.getLocationInWindow(location);
        currentAnimation = createEnterAnimation(1, 0f, contentView);
        contentView.startAnimation(currentAnimation);
        // Offsets are converted from dp; at 3x density the popup sits 450 px left of and 270 px
        // above the anchor's window position.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - QMUIDisplayHelper.dp2px(context, 150), location[1] - QMUIDisplayHelper.dp2px(context, 90));
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public View getAnchorView() {
        return anchorView;
    }

    private Animation createEnterAnimation(float fromYValue, float toYValue,
                                           final View view) {
        // false keeps each child's own interpolator instead of sharing one.
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(420);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view.findViewById(R.id.top_layout), "alpha", 0, 1);
        animator.setDuration(420);

        // Moves up from one of its own heights below its final spot (Y from 1 to 0 relative to
        // itself) over 400 ms, decelerating.
        final Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromYValue, Animation.RELATIVE_TO_SELF, toYValue);
        // Grows from 0.1 to 1.1 over the first 400 ms, pivoting on the bottom-right corner.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(0.1f, 1.1f, 0.1f, 1.1f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        scaleAnimation1.setDuration(400);
        scaleAnimation1.setFillAfter(true);
        translateAnimation.setDuration(400);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        // Scales in a set multiply, so this step drops 1.1 to 0.98 during 400 to 670 ms, and the
        // next step lifts 0.98 back to 1.0 during 670 to 820 ms.
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1f, 0.98f / 1.1f, 1f, 0.98f / 1.1f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        scaleAnimation2.setStartOffset(400);
        scaleAnimation2.setDuration(270);
        scaleAnimation2.setFillAfter(true);
        ScaleAnimation scaleAnimation3 = new ScaleAnimation(1f, 1.0f / 0.98f, 1f, 1.0f / 0.98f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        scaleAnimation3.setStartOffset(670);
        scaleAnimation3.setDuration(150);
        scaleAnimation3.setFillAfter(true);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation1);
        animationSet.addAnimation(scaleAnimation2);
        animationSet.addAnimation(scaleAnimation3);
        // Keeps the final transform after the set ends instead of snapping back.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts only after the whole set ends, about 820 ms in, and then fades top_layout
                // from 0 to 1 over 420 ms.
                animator.start();
            }
        });

        return animationSet;
    }

    public DisplayMetrics getDisplayMetrics2() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics;
    }
}
