/*
 * Draws progress as a ring, made of an unreached-colour circle with a reached-colour arc over it,
 * plus a percentage label. The ring size starts from an attribute radius in the constructor;
 * onMeasure then makes the view square and recomputes the radius to fit. setExactProgress keeps
 * the exact value for the label while passing a clamped integer to the progress bar.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.galtabex.library.base.color.DensityUtils;
import com.zenletia.galtabex.R;

/**
 * 显示数字的环形进度条
 */
public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {

    private int   mRadius;

    private float mCurrentProgress;

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBarWithNumber);

        mRadius = (int) mTypedArray.getDimension(0, DensityUtils.dp2px(context, 40.0f));
        mTypedArray.recycle();

        // The inherited bar height, scaled by 2.5, becomes the ring's stroke width.
        mHeight = (int) (mHeight * 2.5f);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setDither(true);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void drawRotateText(Canvas canvas, String text, float numWidth, float rotateAngle) {
        canvas.rotate(-rotateAngle, getPivotX(), getPivotY());
        canvas.drawText(text, getPivotX() - numWidth / 2.6f, getPivotY(), mPaint);
        canvas.rotate(rotateAngle, getPivotX(), getPivotY());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        String text = mCurrentProgress + "%";

        float numWidth = this.mPaint.measureText(text);

        float offset = (this.mPaint.descent() + this.mPaint.ascent()) / 2f;

        canvas.save();
        // Shifting by the padding plus half the stroke keeps the stroke's outer edge inside the
        // padding.
        canvas.translate((this.getPaddingLeft() + mHeight / 2), (this.getPaddingTop() + mHeight / 2));

        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setColor(this.mUnreachedColor);
        this.mPaint.setStrokeWidth(this.mHeight);
        canvas.drawCircle(mRadius, mRadius, mRadius, this.mPaint);
        this.mPaint.setColor(this.mReachedColor);
        this.mPaint.setStrokeWidth(this.mHeight);

        // The arc starts at 3 o'clock and sweeps clockwise; progress 25 of 100 gives 90°.
        float sweepAngle = getProgress() * 1f / getMax() * 360f;

        canvas.drawArc(new RectF(0, 0, mRadius * 2, mRadius * 2), 0, sweepAngle, false, this.mPaint);
        canvas.save();

        this.mPaint.setStyle(Paint.Style.FILL);

        // offset is the text's vertical middle relative to its baseline, so mRadius − offset
        // centres the 0 label in the ring; other values go through drawRotateText.
        if ("0.0%".equals(text)) {
            canvas.drawText(text, mRadius - numWidth / 2.0f, mRadius - offset, this.mPaint);
        } else {
            drawRotateText(canvas, text, numWidth, 90f);
        }

        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: radius 120, stroke 10 and no padding give 250. Under an AT_MOST 200 spec the
        // size resolves to 200, the diameter is 200 and the radius becomes 95.
        int viewSize = 2 * mRadius + mHeight + getPaddingLeft() + getPaddingRight();

        int measureWidth = ProgressBar.resolveSize(viewSize, widthMeasureSpec);
        int measureHeight = ProgressBar.resolveSize(viewSize, heightMeasureSpec);

        int diameter = Math.min(measureWidth, measureHeight);

        mRadius = (diameter - getPaddingLeft() - getPaddingRight() - mHeight) / 2;

        this.setMeasuredDimension(diameter, diameter);
    }

    public void setExactProgress(float progress) {

        mCurrentProgress = progress;

        // Example: 0.4 is labelled 0.4% but drawn as progress 1, so some arc shows; 99.6 is drawn
        // as 99, so the ring only closes at 100; 45.7 truncates to 45.
        if (progress > 0.0f && progress < 1.0f) {
            progress = 1.0f;
        }
        if (progress > 99.0f && progress < 100.0f) {
            progress = 99.0f;
        }

        setProgress((int) progress);
    }
}
