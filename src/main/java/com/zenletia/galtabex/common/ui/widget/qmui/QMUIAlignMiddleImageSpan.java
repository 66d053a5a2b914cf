/*
 * ImageSpan subclass that handles the custom ALIGN_MIDDLE value by overriding getSize and draw;
 * every other alignment goes to ImageSpan unchanged. For middle alignment the super constructor
 * gets ALIGN_BOTTOM in place of the custom value. The drawable's bounds then set both the span's
 * width and its vertical offset.
 */
package com.zenletia.galtabex.common.ui.widget.qmui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span that can sit in the middle of the text line, with extra space after it given in
 * multiples of the font's width.
 */
public class QMUIAlignMiddleImageSpan extends ImageSpan {

    public static final int ALIGN_MIDDLE = -100;

    private final int verticalAlignment;
    private final float fontWidthMultiple;

    public QMUIAlignMiddleImageSpan(Drawable drawable, int verticalAlignment) {
        this(drawable, verticalAlignment, 0f);
    }

    public QMUIAlignMiddleImageSpan(Drawable drawable, int verticalAlignment, float fontWidthMultiple) {
        // mutate keeps changes to this drawable from reaching other drawables that share its
        // state.
        super(drawable.mutate(), verticalAlignment == ALIGN_MIDDLE ? ALIGN_BOTTOM : verticalAlignment);
        this.verticalAlignment = verticalAlignment;
        // A negative multiple becomes 0, so the trailing space is never negative.
        this.fontWidthMultiple = Math.max(fontWidthMultiple, 0f);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (verticalAlignment != ALIGN_MIDDLE) {
            return super.getSize(paint, text, start, end, fm);
        }
        Drawable d = getDrawable();
        // Copying the text's own font metrics keeps the line height set by the text, so a tall
        // image does not stretch the line.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        // The bounds must already be set, as getVectorDrawable does; otherwise the width is 0.
        // Example: bounds right 40, a glyph width of 20 and a multiple of 0.5 give 40 + 10 = 50
        // px.
        return d.getBounds().right + (int) (paint.measureText("子") * fontWidthMultiple);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (verticalAlignment != ALIGN_MIDDLE) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline plus the mean of ascent (negative) and descent gives the text's vertical
        // centre. For y 100, ascent -30 and descent 10, that is 90.
        int textMiddle = y + (fm.descent + fm.ascent) / 2;
        canvas.save();
        // Places the drawable's middle on textMiddle, assuming its top bound is 0. A bottom of 40
        // puts its top at 70 in the example above.
        canvas.translate(x, textMiddle - d.getBounds().bottom / 2f);
        d.draw(canvas);
        canvas.restore();
    }
}
