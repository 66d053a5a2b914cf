/*
 * Draws a horizontal progress line with the progress value and a percent sign placed inline where
 * the reached part meets the unreached part. Appearance comes from styled attributes read once in
 * the constructor, after which the text size and color are pushed into the shared Paint. onMeasure
 * fixes the drawable width in mRealWidth. onDraw uses that width to place the reached line, the
 * label and the unreached line along the vertical middle, recoloring the same Paint for each part.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.galtabex.library.base.color.DensityUtils;
import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.R;

public class HorizontalProgressBarWithNumber extends ProgressBar {

    /**
     * These are resource ids, not color values; getResources().getColor resolves them when they
     * serve as attribute fallbacks.
     */
    protected static final int DEFAULT_TEXT_COLOR = R.color.kc_yellow;
    protected static final int DEFAULT_COLOR_UNREACHED_COLOR = R.color.gray_f8;
    protected static final int DEFAULT_COLOR_REACHED_COLOR = R.color.kc_yellow;

    /**
     * 字体大小
     */
    protected int mTextSize = DensityUtils.sp2px(KcApplicationDelegate.instance.initLogger(), 15.0F);

    /**
     * 字体颜色
     */
    protected int mTextColor = DEFAULT_TEXT_COLOR;

    /**
     * 是否显示文字
     */
    protected int mTextVisible = View.VISIBLE;

    /**
     * 未完成 画笔颜色
     */
    protected int mUnreachedColor = DEFAULT_COLOR_UNREACHED_COLOR;

    /**
     * 已完成 画笔颜色
     */
    protected int mReachedColor = DEFAULT_COLOR_REACHED_COLOR;

    /**
     * 线高
     */
    protected int mHeight = DensityUtils.dp2px(KcApplicationDelegate.instance.initLogger(), 7.0F);

    /**
     * 要写的文字
     */
    protected String mTextStr;

    /**
     * 画笔
     */
    protected Paint mPaint = new Paint();

    /**
     * 再view中实际画线的宽度
     */
    protected int mRealWidth;

    public HorizontalProgressBarWithNumber(Context context,
                                           AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context,
                                           AttributeSet attrs, int defStyle) {
        // Determinate mode lets getProgress and getMax drive the drawing. Attributes are read
        // before the Paint is configured, so the text size and color from XML are the ones
        // measured and drawn.
        super(context, attrs, 0);
        setIndeterminate(false);
        obtainStyledAttributes(context, attrs);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
    }

    /**
     * Returns the taller of the line and the text, plus vertical padding. For example, a line of
     * 20, text of 40 and padding of 5 and 5 give 50, which AT_MOST 45 cuts to 45; EXACTLY takes
     * the spec size unchanged.
     */
    private int measureHeight(int heightMeasureSpec) {
        int result;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            //根据当前画笔状态算出的高度
            float textHeight = mPaint.descent() - mPaint.ascent();
            int temp = (int) (getPaddingTop() + getPaddingBottom() + Math
                    .max(mHeight, Math.abs(textHeight)));
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(temp, size);
            } else {
                result = temp;
            }
        }

        return result;
    }

    private void obtainStyledAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        mTextStr = typedArray.getString(R.styleable.HorizontalProgressBarWithNumber_HorizontalProgressBarWithTextStr);
        mTextSize = (int) typedArray.getDimension(R.styleable.HorizontalProgressBarWithNumber_HorizontalProgressBarWithTextSize, mTextSize);
        mTextColor = typedArray.getColor(R.styleable.HorizontalProgressBarWithNumber_HorizontalProgressBarWithTextColor, getResources().getColor(DEFAULT_TEXT_COLOR));
        mTextVisible = typedArray.getInt(R.styleable.HorizontalProgressBarWithNumber_HorizontalProgressBarWithTextVisible, View.VISIBLE);
        mUnreachedColor = typedArray.getColor(R.styleable.HorizontalProgressBarWithNumber_HorizontalProgressBarWithUnReachedColor, getResources().getColor(DEFAULT_COLOR_UNREACHED_COLOR));
        mReachedColor = typedArray.getColor(R.styleable.HorizontalProgressBarWithNumber_HorizontalProgressBarWithReachedColor, getResources().getColor(DEFAULT_COLOR_REACHED_COLOR));
        mHeight = (int) typedArray.getDimension(R.styleable.HorizontalProgressBarWithNumber_HorizontalProgressBarWithHeight, mHeight);
        typedArray.recycle();

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        canvas.save();
        // Moves the origin to the left padding at the vertical center, so the lines are drawn at y
        // = 0 and x runs from 0 to mRealWidth.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        float radio = getProgress() * 1.0f / getMax();

        float progressPosX = (radio * mRealWidth);

        boolean noNeedUnreached = false;
        // The label is the raw progress value followed by a percent sign, so it reads as a
        // percentage only when max is 100.
        String text = getProgress() + "%";

        float textWidth = mPaint.measureText(text);

        // Ascent is negative, so half of descent plus ascent is the offset from the baseline to
        // the text's middle; drawing at its negation centers the label on the line.
        float textHeight = (mPaint.descent() + mPaint.ascent()) / 2;

        // When the label would run past the right end, it is pinned so its right edge meets
        // mRealWidth, and the unreached line is dropped.
        if (progressPosX + textWidth > mRealWidth) {
            progressPosX = mRealWidth - textWidth;
            noNeedUnreached = true;
        }

        // The reached line stops half the text size before the label, and the unreached line
        // starts that far after it. For example, width 500, progress 50 of 100, a label 40 wide
        // and text size 30 give a reached line from 0 to 235, the label at 250 and an unreached
        // line from 305 to 500.
        float endX = progressPosX - mTextSize / 2;
        if (endX > 0) {
            mPaint.setColor(mReachedColor);
            mPaint.setStrokeWidth(mHeight);
            canvas.drawLine(0, 0, endX, 0, mPaint);
        }

        if (mTextVisible == View.VISIBLE) {
            mPaint.setColor(mTextColor);
            canvas.drawText(text, progressPosX, -textHeight, mPaint);
        }

        if (!noNeedUnreached) {
            float start = progressPosX + mTextSize / 2 + textWidth;

            mPaint.setColor(mUnreachedColor);
            mPaint.setStrokeWidth(mHeight);
            canvas.drawLine(start, 0, mRealWidth, 0, mPaint);
        }

        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {

        // Width is taken from the spec whatever its mode; only the height is computed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);

        // onDraw scales progress against this width, which excludes the horizontal padding.
        mRealWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

}
