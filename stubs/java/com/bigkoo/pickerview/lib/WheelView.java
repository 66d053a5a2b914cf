// Stands in for the picker library's WheelView: written from the project's calls (adapter, textSize,
// setCurrentItem(index, animated), currentItem) in ChooseItemDialogFragment and ProfileGradeSelectFragment.
package com.bigkoo.pickerview.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A vertical wheel of items: the middle row is the selected item; dragging turns the wheel row by row. */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter<?> adapter;
    private int textSize;
    private int currentItem;
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize((int) (18 * context.getResources().getDisplayMetrics().scaledDensity));
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = 0;
        offset = 0;
        invalidate();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index, boolean animated) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (index < 0 || index >= count) {
            return;
        }
        float from = (index - currentItem) * itemHeight();
        currentItem = index;
        if (animated) {
            ValueAnimator animator = ValueAnimator.ofFloat(from, 0);
            animator.addUpdateListener(a -> {
                offset = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            offset = 0;
            invalidate();
        }
    }

    private float itemHeight() {
        return textSize * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            Object item = adapter.getItem(currentItem + i);
            if (item != null) {
                paint.setColor(i == 0 ? Color.DKGRAY : Color.GRAY);
                float y = centerY + i * h + offset - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(item.toString(), getWidth() / 2f, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float h = itemHeight();
                // Dragging up by half a row or more brings the next item to the middle, dragging down the one before.
                while (offset <= -h / 2 && currentItem < adapter.getItemsCount() - 1) {
                    currentItem++;
                    offset += h;
                }
                while (offset >= h / 2 && currentItem > 0) {
                    currentItem--;
                    offset -= h;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger sets the offset back to zero at once, so the chosen row jumps
                // to the middle; the library's wheel flings and scrolls smoothly to the nearest
                // row, and by default it loops past either end, which this stub never does.
                offset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
