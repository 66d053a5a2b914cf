/*
 * Lays out its non-gone children in a grid with a fixed number of columns. Each cell is as wide as
 * the widest child in its column and as tall as the tallest child in its row, with fixed gaps
 * between cells. onMeasure counts the visible children and derives the row count, then measures
 * each child and records per-column widths in colWidth and per-row heights in rowHeight. onLayout
 * walks the same children in the same order and places each one in its cell from those arrays.
 * Horizontal orientation fills row by row and vertical orientation fills column by column, and
 * both passes rely on verticalChildCount and rowHeight, which are set while measuring.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.zenletia.galtabex.R;

public class GridRadioGroup extends RadioGroup {

    private static final String TAG = "GridRadioGroup";

    /**
     * Gap in pixels between adjacent columns, and verticalSpace likewise between rows; both
     * default to 0 and are rejected if negative.
     */
    private int horizontalSpace;
    private int verticalSpace;
    private int colCount;
    /**
     * Tallest child height per row, margins included; sized to verticalChildCount in onMeasure.
     */
    private int[] rowHeight;
    private int[] colWidth;
    /**
     * Number of rows, the ceiling of visible children over colCount; for example, 5 children in 2
     * columns give 3.
     */
    private int verticalChildCount;


    /**
     * Without attributes the grid has a single column and no spacing.
     */
    public GridRadioGroup(Context context) {
        super(context);
        colCount = 1;
        colWidth = new int[colCount];
    }

    /*如果 getOrientation() == VERTICAL，每一列的高度都相同*/
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int prevRow = 0;
        int prevCol = 0;
        int curX = 0;
        int curY = 0;

        int curCount = 0;

        for (int i=0;i<getChildCount();i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == View.GONE)
                continue;

            int row;
            int col;
            // Uses the same index-to-cell mapping as onMeasure, so each child lands in the cell
            // its size was recorded for. With 5 children and 2 columns (3 rows), the fourth child
            // goes to row 1, col 1 horizontally and to row 0, col 1 vertically.
            if (getOrientation() == VERTICAL) {
                col = curCount / verticalChildCount;
                row = curCount % verticalChildCount;
            }else{
                col = curCount % colCount;
                row = curCount / colCount;
            }

            // Column 0 starts at the left padding. Other columns start after the previous column's
            // width plus the spacing, added once when the column changes.
            if (col == 0) {
                curX = getPaddingLeft();
            } else if (col != prevCol) {
                curX += colWidth[col-1] + horizontalSpace;
            }

            // Row 0 restarts at the top padding, which in vertical filling happens at the start of
            // each new column; on any other row change the previous row's height and verticalSpace
            // are added once.
            if (row == 0) {
                curY = getPaddingTop();
            }else if (row != prevRow) {
                curY += rowHeight[row-1] + verticalSpace;
            }

            // The cell spans the full column width and row height, and layoutChild then insets it
            // by the child's margins.
            layoutChild(view, curX, curY, curX + colWidth[col], curY + rowHeight[row]);

            curCount++;
            prevRow = row;
            prevCol = col;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int nonGoneViewCount = getNonGoneViewCount();
        // With no visible children this falls back to RadioGroup's own measuring and leaves the
        // grid arrays untouched; onLayout then has no child to place.
        if (nonGoneViewCount == 0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return ;
        }

        verticalChildCount = nonGoneViewCount / colCount;
        if (nonGoneViewCount % colCount != 0)
            verticalChildCount++;

        // The array is reused between passes and reallocated when the row count changes.
        if (rowHeight == null
                || rowHeight.length != verticalChildCount) {
            rowHeight = new int[verticalChildCount];
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Each child gets an equal share of the spec size after the gaps are removed, under the
        // parent's own mode; for example, width 400, 3 columns and a gap of 20 give (400 - 40) / 3
        // = 120 per child.
        int childWidthSize = ((widthSize) - (colCount -1) * horizontalSpace) / colCount;
        int childHeightSize = (heightSize - (verticalChildCount - 1) * verticalSpace) / verticalChildCount;

        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, widthMode);
        int childHeightMeansureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, heightMode);

        int curCount = 0;

        for (int i=0;i<getChildCount();i++) {

            View view = getChildAt(i);
            if (view.getVisibility() == View.GONE)
                continue;
            view.measure(childWidthMeasureSpec, childHeightMeansureSpec);

            int row;
            int col;
            if (getOrientation() == VERTICAL) {
                col = curCount / verticalChildCount;
                row = curCount % verticalChildCount;
            }else{
                col = curCount % colCount;
                row = curCount / colCount;
            }

            // The cast relies on children carrying margin layout params, as RadioGroup's own
            // layout params do; margins count as part of the cell.
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            int childWidth = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // colWidth and rowHeight each keep the largest size seen for their column or row.
            if (childWidth > colWidth[col])
                colWidth[col] = childWidth;

            int childHeight = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (childHeight > rowHeight[row])
                rowHeight[row] = childHeight;

            curCount++;
        }


        // Content size is the sum of the column widths and row heights, plus the gaps between them
        // and the padding, then fitted to the spec by getSize; for example, columns of 120 and 100
        // with a gap of 20 and padding of 8 on each side give 256.
        int measuredWidth = 0;

        for (int width : colWidth) {
            measuredWidth += width;
        }

        int measuredHeight = 0;

        for (int height: rowHeight) {
            measuredHeight += height;
        }

        measuredWidth += (colCount - 1) * horizontalSpace;
        measuredHeight += (verticalChildCount - 1) * verticalSpace;;

        measuredWidth += getPaddingLeft() + getPaddingRight();
        measuredHeight += getPaddingTop() + getPaddingBottom();

        measuredWidth = getSize(measuredWidth, widthSize, widthMode);
        measuredHeight = getSize(measuredHeight, heightSize, heightMode);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context,attrs);
        // Attributes are read by raw index: 0 holds the column count, 1 the horizontal gap and 3
        // the vertical gap, with defaults of 1, 0 and 0.
        TypedArray  a = context.obtainStyledAttributes(attrs,R.styleable.GridRadioGroup);
        colCount		  = a.getInt(0,1);
        verticalSpace     = a.getInt(3,0);
        horizontalSpace   = a.getInt(1,0);
        a.recycle();

        // A zero column count is rejected here because onMeasure divides by it.
        if ( colCount <= 0){
            throw new  IllegalArgumentException("colCount <= 0!");
        }

        // colWidth has one entry per column.
        colWidth = new int[colCount];

        if (verticalSpace < 0
                || horizontalSpace < 0){
            throw new IllegalArgumentException("verticalSpace or horizontalSpace < 0!");
        }
    }

    /**
     * Fits a wanted size to a measure spec. EXACTLY returns the spec size, AT_MOST the smaller of
     * the two (256 wanted under AT_MOST 200 gives 200), UNSPECIFIED the wanted size, and any other
     * mode 0.
     */
    private int getSize(int size, int specSize, int specMode) {
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                size = specSize;
                break;
            case MeasureSpec.AT_MOST:
                if (size < specSize)
                    break;
                size = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            default:
                size = 0;
        }

        return size;
    }

    /**
     * INVISIBLE children still count and take a cell; only GONE ones are skipped.
     */
    private int getNonGoneViewCount() {
        int nonGoneViewCount = 0;
        for (int i=0;i<getChildCount();i++) {
            if (getChildAt(i).getVisibility() == View.GONE)
                continue;

            nonGoneViewCount++;
        }

        return nonGoneViewCount;
    }

    /**
     * Shrinks the cell by the child's margins on each side, so the margins measured into colWidth
     * and rowHeight become empty space.
     */
    private void layoutChild(View child, int l, int t, int r, int b) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        child.layout(l+lp.leftMargin, t + lp.topMargin, r - lp.rightMargin, b - lp.bottomMargin);
    }

}
