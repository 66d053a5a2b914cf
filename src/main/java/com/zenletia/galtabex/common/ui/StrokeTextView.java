/*
 * Draws a yellow, italic, round-joined stroke copy of the text first, then lets TextView draw its
 * normal text on top, which gives an outlined look. The measured width is widened by twice
 * strokeWidth so the stroke has room on both sides.
 */
package com.zenletia.galtabex.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class StrokeTextView extends TextView {
    private TextPaint strokePaint;
    /**
     * Stroke width in pixels, also used to widen the measured size: 20 adds 40 px.
     */
    int strokeWidth=20;
    public StrokeTextView(Context context) {
        super(context);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        if (strokePaint == null) {
            strokePaint = new TextPaint();
        }

        TextPaint paint = getPaint();
        // Applied to the main paint on every draw, so the regular text is always drawn fake-bold.
        paint.setFakeBoldText(true);

        strokePaint.setTextSize(paint.getTextSize());
        strokePaint.setFlags(paint.getFlags());
        strokePaint.setAlpha( 100);
        Typeface fontFace = Typeface.create(getTypeface(), Typeface.ITALIC);//倾斜
        strokePaint.setTypeface(fontFace);

        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(Color.parseColor("#FFFFDD00"));
        // FILL_AND_STROKE with this width grows each glyph by half the width on every side.
        strokePaint.setStrokeWidth(strokeWidth);
        String mText=getText().toString();

        double dw = this.getWidth()-strokePaint.measureText(mText);

        // x centers the stroked text: a 240 px view and 180 px of text give ceil(60 / 2) = 30.
        canvas.drawText(mText, (float) Math.ceil(dw / 2),
                this.getBaseline(), strokePaint);

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension( getMeasuredWidth() +  strokeWidth*2,getMeasuredHeight());

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {

        super.setLayoutParams(params);

    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
