/*
 * Wraps a ViewPager so that, when a gesture ends, it is claimed for paging only if it moved
 * further than the touch slop and mostly sideways. The down point is stored in
 * onInterceptTouchEvent and read by both touch methods, and isScrollViewPager supplies the angle
 * test and logs each result.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import com.galtabex.library.base.color.TagLogger;

public class MyViewPager extends ViewPager {

    private float startX;
    private float startY;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //cos （手指按下和移动的弧度）
    //cos和（斜边（sqr keX平方+keY平方）既（平方(横向距离平方+纵向距离平方)））

    private boolean isScrollViewPager(float distanceX, float distanceY) {
        // c is the straight-line length of the move and cos is the cosine of its angle to the
        // horizontal; a value above √2/2 means the angle is under 45°. Example: dx 30 and dy 10
        // give c ≈ 31.6 and cos ≈ 0.95, so the result is true; with no move c is 0, cos is NaN and
        // the result is false.
        double c = Math.sqrt(Math.pow(Math.abs(distanceX), 2) + Math.pow(Math.abs(distanceY), 2));
        double cos = Math.abs(distanceX) / c;
        boolean b = false;
        if (Math.pow(Math.abs(distanceX), 2) > Math.pow(Math.abs(distanceY), 2) && cos <= 1 && cos > (Math.sqrt(2) / 2)) {
            b = true;
        }
        TagLogger.info("AAAA", " distanceX = " + distanceX + "    distanceY = " + distanceY + "  cosA=" + cos + "  " + (Math.sqrt(2) / 2) + " boolean : " + b);
        return b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On DOWN and MOVE, the pager's own decision is returned. On UP, it is replaced by the
        // angle test, applied only when the move exceeds the touch slop.
        boolean isScrollParent = super.onInterceptTouchEvent(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.startX = ev.getX();
                this.startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float end_x = ev.getX();
                float end_y = ev.getY();
                float distanceX = Math.abs(end_x) - Math.abs(startX);
                float distanceY = Math.abs(end_y) - Math.abs(startY);
                // Example: with a slop of 16 px, a move of 20 by 5 has a length of about 20.6 and
                // passes both tests.
                isScrollParent = Math.hypot(distanceX, distanceY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && isScrollViewPager(Math.abs(distanceX), Math.abs(distanceY));
                startX = ev.getX();
                startY = ev.getY();
                break;
            default:
                break;
        }
        return isScrollParent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super still handles every event, so paging itself continues; only the value returned on
        // MOVE and UP is replaced by the angle test against the stored down point.
        boolean isScrollParent = super.onTouchEvent(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                float end_x = ev.getX();
                float end_y = ev.getY();
                float distanceX = Math.abs(end_x) - Math.abs(startX);
                float distanceY = Math.abs(end_y) - Math.abs(startY);
                isScrollParent = isScrollViewPager(Math.abs(distanceX), Math.abs(distanceY));
                break;
            default:
                break;
        }
        return isScrollParent;
    }
}
