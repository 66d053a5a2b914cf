/*
 * Turns touches on a RecyclerView into item click and long-click callbacks carrying adapter
 * positions. Every intercepted event goes to a gesture detector, which finds the child view under
 * the touch point and reports its holder's adapter position. The interceptor always returns false,
 * so the RecyclerView and its children still handle each event normally.
 */
package com.zenletia.galtabex.common;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerClickListener extends RecyclerView.SimpleOnItemTouchListener {

    private GestureDetectorCompat gestureDetector;

    public RecyclerClickListener(final RecyclerView recyclerView) {
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if(child != null){
                    RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the item's
                    // data changed and a layout is still pending, so implementations must check
                    // for it before indexing their data.
                    onItemLongClick(childViewHolder.getAdapterPosition());
                }
            }

            //单击时回调 item 点击
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
                    // A tap on empty space with no child under it is consumed without any
                    // callback.
                    onItemClick(childViewHolder.getAdapterPosition());
                }
                //在 SimpleOnGestureListener 里, 总是返回 true
                return true;
            }
        });
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    public abstract void onItemClick( int adapterPosition);
    public abstract void onItemLongClick(int adapterPosition);
}
