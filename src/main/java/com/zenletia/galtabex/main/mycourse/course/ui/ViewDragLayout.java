/*
 * Horizontal layout whose first child (front) can be dragged left to reveal the second child
 * (back), by at most the back's measured width. ViewDragHelper captures and clamps only the front;
 * the callback shifts the back by the same dx so the two move together. Interception needs both
 * the helper and a gesture detector that accepts only scrolls at least as horizontal as vertical.
 * On release, or through open()/close(), the front settles at -backWidth or 0, driven frame by
 * frame in computeScroll(). The listener is told the slide fraction and the open or closed result.
 */
package com.zenletia.galtabex.main.mycourse.course.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class ViewDragLayout extends LinearLayout {

	/**
	 * 前景view
	 */
	private ViewGroup frontView;
	/**
	 * 背景view
	 */
	private ViewGroup backView;

	private OnViewDragListener dragListener;

	/**
	 * 拖动帮助
	 */
	private ViewDragHelper dragHelper;
	/**
	 * gesture
	 */
	private GestureDetectorCompat gestureDetector;
	/**
	 * 是否打开
	 */
	private boolean isOpen = false;

	/**
	 * 前景宽度
	 */
	private int frontWidth;
	/**
	 * 背景宽度
	 */
	private int backWidth;

	/**
	 * Front's latest left edge from onViewPositionChanged; 0 when closed and about -backWidth when
	 * open.
	 */
	private int dragOffset;


	@Override
	public void computeScroll() {
		// Advances a smooth slide started by open() or close(); re-posting each frame continues it
		// until the helper reports it has settled.
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(ViewDragLayout.this);
		}
	}

	@Override
	protected void onFinishInflate() {
		// Requires two ViewGroup children, front first; with fewer, the null child makes
		// setClickable throw.
		frontView = (ViewGroup) getChildAt(0);
		backView = (ViewGroup) getChildAt(1);

		backView.setClickable(true);
		frontView.setClickable(true);
		super.onFinishInflate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean helperIntercepts = dragHelper.shouldInterceptTouchEvent(ev);
		boolean horizontalScroll = gestureDetector.onTouchEvent(ev);
		// Both must agree, so a mostly vertical scroll is left to the children.
		return helperIntercepts && horizontalScroll;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Cached on every measure; the widths set the drag limits, the open position and the slide
		// fraction.
		frontWidth = frontView.getMeasuredWidth();
		backWidth = backView.getMeasuredWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			if (dragListener != null) {
				// Drag events reach the helper only once a listener is set; exceptions are printed
				// and swallowed.
				dragHelper.processTouchEvent(event);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	public void setOnViewDragListener(OnViewDragListener dragListener) {
		this.dragListener = dragListener;
	}

	public ViewDragLayout(Context context) {
		super(context);
		initDragHelpers();
	}


	public ViewDragLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDragHelpers();
	}

	public ViewDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initDragHelpers();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ViewDragLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initDragHelpers();
	}

	private void initDragHelpers() {
		dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
		gestureDetector = new GestureDetectorCompat(getContext(), new ScrollGestureListener());
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void open() {
		// Listener and isOpen update at once, before the slide animation finishes.
		if (dragHelper.smoothSlideViewTo(frontView, -backWidth, 0)) {
			ViewCompat.postInvalidateOnAnimation(ViewDragLayout.this);
		}
		if (dragListener != null) {
			dragListener.onDragOpened();
		}
		isOpen = true;
	}


	public void close() {
		if (dragHelper.smoothSlideViewTo(frontView, 0, 0)) {
			ViewCompat.postInvalidateOnAnimation(ViewDragLayout.this);
		}
		if (dragListener != null) {
			dragListener.onDragClosed();
		}
		isOpen = false;
	}

	class DragCallback extends ViewDragHelper.Callback {

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			if (child == frontView) {
				// Front's left stays within [-paddingLeft - backWidth, 0]; e.g. with padding 0 and
				// backWidth 200, -250 becomes -200 and 30 becomes 0.
				return Math.min(
					Math.max(-getPaddingLeft() - backWidth, left),
					0);
			} else {
				return Math.min(
					Math.max(left, getPaddingLeft() + frontWidth - backWidth),
					getPaddingLeft() + frontWidth + getPaddingRight());
			}
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			dragOffset = left;
			// Fraction is measured against frontWidth, not backWidth: front 1000 wide at left -200
			// gives 0.2.
			float offset = Math.abs(((float) left) / frontWidth);
			if (dragListener != null) {
				dragListener.onDragSlide(offset);
			}
			if (changedView == frontView) {
				// Moving the other view by the same dx keeps front and back side by side.
				backView.offsetLeftAndRight(dx);
			} else {
				frontView.offsetLeftAndRight(dx);
			}
			invalidate();
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			if (releasedChild == frontView) {
				if (xvel > 0) {
					// Any rightward release closes while the front's left lies between -backWidth
					// and 0.
					if (-dragOffset >= 0 && -dragOffset <= backWidth) {
						close();
					} else {
						open();
					}
				} else {
					// A leftward or still release opens only once at least half the back is
					// exposed: with backWidth 200, left -80 closes and -150 opens.
					if (-dragOffset < backWidth / 2 || -dragOffset > backWidth) {
						close();
					} else {
						open();
					}
				}
			}

		}

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			// Only the front can be captured, so only its drags and releases are handled.
			return frontView == child;
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			// A nonzero range lets the helper treat the front as horizontally draggable.
			return frontWidth;
		}
	}

	private class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Returning true here is what lets onInterceptTouchEvent take the gesture.
			return Math.abs(distanceY) <= Math.abs(distanceX);
		}
	}

	public interface OnViewDragListener {
		void onDragClosed();

		void onDragSlide(float percentOpen);

		void onDragOpened();
	}
}
