// Stand-in for SmartRefreshLayout's SmartRefreshLayout: written from the project's calls; not the library.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container: pulling the content down past the header's height and letting go
 * starts a refresh, which calls the refresh listener; finishRefresh closes the header again. A header of
 * spinner style Translate moves down with the content; any other stays where it is laid out, behind it.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private float downY;
    private float dragStartY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = refreshHeader;
        if (header != null) {
            addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            // The kernel given to the header is an empty object in this stub, so the header cannot
            // drive the layout through it. The library's kernel lets a header move the spinner and
            // change the state.
            header.onInitialized(new RefreshKernel() {
            }, headerHeight(), headerHeight() * 2);
            applyOffset(0);
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        if (state != RefreshState.Refreshing) {
            return this;
        }
        setState(RefreshState.RefreshFinish);
        int delay = header != null ? header.onFinish(this, true) : 0;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // In this stub the content and header jump back to rest at once after the header's
                // delay. The library animates the spinner closed instead.
                applyOffset(0);
                setState(RefreshState.None);
            }
        }, Math.max(0, delay));
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (dragging) {
                    moveSpinner(Math.max(0f, (ev.getY() - dragStartY) * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDragIfPulled(float y) {
        if (dragging || header == null || state != RefreshState.None) {
            return;
        }
        if (y - downY > touchSlop && !contentCanScrollUp()) {
            dragging = true;
            dragStartY = y;
        }
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) {
                return child.canScrollVertically(-1);
            }
        }
        return false;
    }

    private void moveSpinner(float offset) {
        int height = headerHeight();
        applyOffset(offset);
        header.onMoving(true, offset / height, (int) offset, height, height * 2);
        setState(offset >= height ? RefreshState.ReleaseToRefresh
                : offset > 0 ? RefreshState.PullDownToRefresh : RefreshState.None);
    }

    private void release() {
        int height = headerHeight();
        if (state != RefreshState.ReleaseToRefresh) {
            applyOffset(0);
            setState(RefreshState.None);
            return;
        }
        // In this stub the content jumps straight to the header's height on release. The library
        // animates the spinner to that height.
        applyOffset(height);
        setState(RefreshState.Refreshing);
        header.onReleased(this, height, height * 2);
        header.onStartAnimator(this, height, height * 2);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void applyOffset(float offset) {
        View headerView = header != null ? header.getView() : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                child.setTranslationY(offset);
            }
        }
        if (headerView != null) {
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            if (header.getSpinnerStyle() == SpinnerStyle.Translate) {
                headerView.setTranslationY(offset - headerView.getHeight());
            }
        }
    }

    private int headerHeight() {
        int measured = header != null ? header.getView().getHeight() : 0;
        return measured > 0 ? measured : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void setState(RefreshState newState) {
        if (newState == state) {
            return;
        }
        RefreshState old = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
    }
}
