/*
 * Draws a filled bar behind the label's text whose width is a percentage of the view's width.
 * setProgress clamps the value to 0–100 and invalidates, and onDraw paints the bar before the
 * text.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenletia.galtabex.R;

public class StorageSpaceLabelView extends AppCompatTextView {

    private int mProgress;
    private Context mContext;

    public StorageSpaceLabelView(Context context) {
        super(context);
        mContext = context;
    }

    public StorageSpaceLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint paint = new Paint();
        paint.setColor(mContext.getResources().getColor(R.color.frag_download_bottom_label_progress_bg));
        // Integer arithmetic sets the bar's right edge, so a 300-pixel-wide view at progress 50
        // fills 0 to 150.
        canvas.drawRect(0.0F, 0.0F, (getWidth() * mProgress) / 100, getBottom(), paint);

        // The text is drawn after the rectangle so it stays on top of the bar.
        super.onDraw(canvas);
    }

    /**
     * Out-of-range input is clamped rather than rejected, so 150 draws a full bar and -5 an empty
     * one.
     */
    public void setProgress(int value) {
        if (value > 100) {
            mProgress = 100;
        } else if (value < 0) {
            mProgress = 0;
        } else {
            mProgress = value;
        }
        invalidate();
    }
}
