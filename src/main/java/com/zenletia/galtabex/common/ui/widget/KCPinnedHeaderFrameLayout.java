/*
 * Draws a header view on top of its children and turns taps on that header into numbered segment
 * clicks. A listener supplies the header, and registering one sets a top padding so the children
 * start lower. Each measure pass sizes the header with the layout's own specs and caches that size
 * for layout and for hit-testing in onTouchEvent. The header is drawn after the children so it
 * stays on top. Taps are split into equal horizontal segments, and the tapped segment's 1-based
 * number goes back to the listener.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.R;

/**
 * 自定义FrameLayout-----在子View之上绘制固定的顶部View，并处理顶部View的点击
 */
public class KCPinnedHeaderFrameLayout extends FrameLayout {
	private String TAG = KCPinnedHeaderFrameLayout.class.getSimpleName() ;
	private View mHeaderView ;//顶部View
	private int mHeaderHeight ;//顶部View高
	private int mHeaderWidth ;//顶部View宽
	
	/**
	 * Number of equal-width segments the header is split into for tap detection.
	 */
	private int mPinnedHeaderNumber = 2 ;//默认两个tab
	
	/**
	 * Set on ACTION_DOWN, so an ACTION_UP is handled only for a gesture this view saw start.
	 */
	private boolean mTouchEventDown = false ;//触摸事件是否按下
	private boolean mIsInterceptTouch = false ;//true----拦截触摸事件
	
	private OnFrameLayoutHeaderListener mOnFrameLayoutHeaderListener ;//onFrameLayoutHeaderListener为设置pinned头布局数据和点击pinned头布局回调
	
	public KCPinnedHeaderFrameLayout(Context context) {
		super(context);
		initView();
	}

	public KCPinnedHeaderFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public KCPinnedHeaderFrameLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * 初始化VIew的属性设置
	 */
	private void initView() {
		setFadingEdgeLength(0);
		
		// mHeaderHeight is still 0 here, so the top padding stays 0 until a header listener is
		// set.
		setPadding(0, mHeaderHeight, 0, 0) ;
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if(mHeaderView != null){
			// Drawn after the children, so the header covers whatever lies beneath it.
			drawChild(canvas, mHeaderView, getDrawingTime()) ;
		}
	}

	/**
	 * 强制刷新顶部View-----重新布局并重绘
	 */
	public void forceRefreshHeaderView() {
		requestLayout();
		postInvalidate() ;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if(mHeaderView == null){
			return ;
		}
		int top = mHeaderView.getTop();
		// Keeps the header's current top, aligns it to the left edge and sizes it to the width and
		// height cached in onMeasure.
		mHeaderView.layout(0, top, mHeaderWidth, top + mHeaderHeight);
		
		TagLogger.info(TAG, "KCPinnedHeaderFrameLayout onLayout........") ;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(mHeaderView == null){
			return ;
		}
		
		// Measures the header with the same specs as the layout itself and caches its size for
		// layout and touch hit-testing.
		measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
		mHeaderWidth = mHeaderView.getMeasuredWidth();
		mHeaderHeight = mHeaderView.getMeasuredHeight();
		TagLogger.info(TAG, "KCPinnedHeaderFrameLayout onMeasure.......") ;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int currentX = (int) event.getX() ;
		int currentY = (int) event.getY() ;
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			mTouchEventDown = true ;
			mIsInterceptTouch = false ;
			
			// Returning true for a down inside the header rectangle claims the gesture, so the
			// matching up arrives here; otherwise false is returned and the rest of the gesture is
			// not delivered to this view.
			if(currentX <= mHeaderWidth && currentY <= mHeaderHeight){//顶部View的宽高范围内触摸才生效点击-----UI效果（点击pinnedHeader效果）
				mIsInterceptTouch = true ;
			}
			break;
		case MotionEvent.ACTION_UP:
			if(mTouchEventDown == false){
				break ;
			}
			
			mTouchEventDown = false ;
			
			int tabCatId = 0 ;
			if(currentY < mHeaderHeight){
				// A segment count of zero or less skips this loop, so no tab is ever reported.
				for(int i = 1 ; i <= mPinnedHeaderNumber ; i++){
					// Segments are 1-based with open bounds. With width 600 and 2 segments, x 150
					// gives 1 and x 450 gives 2, while x of exactly 300 matches none and no
					// callback fires.
					if(currentX > (i -1) * mHeaderWidth / mPinnedHeaderNumber && currentX < mHeaderWidth * i / mPinnedHeaderNumber){//若点击范围在某个区域，则赋值catId，该catId下标从1开始
						tabCatId = i ;
					}
				}
				
				if(tabCatId > 0){
					mOnFrameLayoutHeaderListener.clickPinnedHeader(tabCatId, mHeaderView);//调用点击后的业务处理
					forceRefreshHeaderView() ;//强制更新Header内容
					mIsInterceptTouch = true ;
				}
			}
			break;

		default:
			break;
		}
		
		return mIsInterceptTouch;
	}
	
	public void setOnFrameLayoutHeaderListener(OnFrameLayoutHeaderListener listener){
		this.mOnFrameLayoutHeaderListener = listener ;
		if(mOnFrameLayoutHeaderListener == null){
			this.mHeaderView = null ;
			mHeaderWidth = mHeaderHeight = 0 ;
		}else if( (this.mHeaderView = mOnFrameLayoutHeaderListener.getPinnedHeader()) != null){
			int paddingTop = (int) getResources().getDimension(R.dimen.frag_lesson_live_or_back_pinnedheader_paddingtop) ;
			setPadding(0, paddingTop, 0, 0) ;
			requestLayout() ;
			postInvalidate() ;  
		}
	}
	
	public void setOnFrameLayoutHeaderListener(int pinnedNumber , OnFrameLayoutHeaderListener listener){
		// The segment count is read only when a tap ends, so it can be set before or after the
		// header.
		this.mPinnedHeaderNumber = pinnedNumber ;
		setOnFrameLayoutHeaderListener(listener) ;
	}
	
	/**
	 * 作用----自定义FrameLayout的顶部View数据设置和点击
	 */
	public interface OnFrameLayoutHeaderListener{
		public View getPinnedHeader() ;
		public void clickPinnedHeader(int catId , View headerView) ;
	}
}
