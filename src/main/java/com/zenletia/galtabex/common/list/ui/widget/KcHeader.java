/*
 * Pull-to-refresh header for PtrFrameLayout that shows a frame image and a status text. Once the
 * header is pulled more than 1 pixel down, a looping animator cycles the four loading frames; when
 * it returns to 0 the loop is cancelled and the first frame and text are restored. showFinish
 * cancels the loop, plays the finish frames once and sets a flag so further position changes
 * cannot restart the loop until that pass ends. The completion text appears 300 ms later. The
 * loading animator is built once and reused.
 */
package com.zenletia.galtabex.common.list.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.FinishAnimBinding;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class KcHeader extends FrameLayout implements PtrUIHandler {
    private static final String TAG = "KcHeader";
    /**
     * Time for one pass through the four frames, used by both the loading loop and the finish
     * animation.
     */
    public static final long ANIM_DURATION = (long) 500;
    private final FinishAnimBinding binding;
    private int[] loadingFrames = {R.drawable.loading1, R.drawable.loading2, R.drawable.loading3, R.drawable.loading4};
    private int[] finishFrames = {R.drawable.loading1, R.drawable.loading2, R.drawable.loading3, R.drawable.loading4};
    private ValueAnimator loadingAnimator;
    /**
     * True while the one-shot finish animation runs; it blocks onUIPositionChange from restarting
     * the loading loop.
     */
    private boolean finishing;

    public KcHeader(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_finish_anim, null, false);
        addView(binding.getRoot());
        binding.finishImage.setImageResource(R.drawable.loading1);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        binding.finishImage.setImageResource(R.drawable.loading1);
        binding.finishText.setText("正在刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (!finishing) {
            // Any pull beyond 1 pixel starts the loop; startLoadingAnim does nothing if it is
            // already running.
            if (ptrIndicator.getCurrentPosY() > 1) {
                startLoadingAnim();
            }
        }
        // When ptrIndicator.getCurrentPosY() is 0, onUIRefreshPrepare(frame) resets the image and text to the first loading
        // state.
        if (ptrIndicator.getCurrentPosY() == 0) {
            cancelLoadingAnim();
            onUIRefreshPrepare(frame);
        }
    }

    public void showFinish() {
        // The text changes 300 ms after the call, while the finish frames are still playing over
        // 500 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.finishText.setText("刷新完成");
            }
        }, 300L);

        finishing = true;
        cancelLoadingAnim();
        // ofInt(0, 4) only reaches 4 at the very end, so the update listener clamps it: 4 becomes
        // index 3, the last of the four frames.
        ValueAnimator animator = ValueAnimator.ofInt(0, 4);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int frame = Math.min(3, (int) animation.getAnimatedValue());
                binding.finishImage.setImageResource(finishFrames[frame]);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Lets the next pull start the loading loop again.
                finishing = false;
            }
        });
        animator.setDuration(ANIM_DURATION);
        animator.start();
    }

    private void cancelLoadingAnim(){
        // Nothing to cancel before the first pull has created the animator.
        if(loadingAnimator != null) {
            TagLogger.info(TAG, "cancel");
            loadingAnimator.cancel();
        }
    }

    private void startLoadingAnim() {
        // Created lazily on the first pull and kept for later pulls.
        if (loadingAnimator == null) {
            loadingAnimator = ValueAnimator.ofInt(0, 4);
            // Repeats until cancelled by cancelLoadingAnim, either from showFinish or when the
            // header returns to position 0.
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
            loadingAnimator.setDuration(ANIM_DURATION);
            loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int frame = Math.min(3, (int) animation.getAnimatedValue());
                    binding.finishImage.setImageResource(loadingFrames[frame]);
                }
            });
        }
        // Without this check every position callback would restart the loop from frame 0, and the
        // image would stay stuck on the first frame.
        if (!loadingAnimator.isRunning()) {
            TagLogger.info(TAG, "start");
            loadingAnimator.start();
        }
    }
}
