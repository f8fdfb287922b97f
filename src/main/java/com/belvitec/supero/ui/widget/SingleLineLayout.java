/*
 * Places adapter-supplied children left to right in one row, keeping only as many as fit the
 * available width. onMeasure measures the children in order and stops at the first one that would
 * overflow, recording how many fit in visibleCount. onLayout then positions just those children,
 * each centred vertically. Children use MarginLayoutParams so both passes can read their margins,
 * and populateViews rebuilds the children from the adapter registered through setCustomAdapter.
 */
package com.belvitec.supero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SingleLineLayout extends ViewGroup {

    private LayoutAdapter customAdapter;
    /**
     * Number of leading children that fit, written by onMeasure and read by onLayout. Children
     * after the first overflowing one are not measured in that pass, and none past the count are
     * laid out here.
     */
    private int visibleCount;
    private AdapterObserver dataObserver = new SingleLineObserver(this);

    public SingleLineLayout(Context context) {
        super(context, null);
        initAttributes(context, null);
    }

    public SingleLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SingleLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Requires an adapter to be set. Clears all children, then adds one view per item in adapter
     * order.
     */
    final void populateViews() {
        removeAllViews();
        int childCount = customAdapter.getCount();
        for (int i = 0; i < childCount; i++) {
            View subView = customAdapter.getView(this, i, customAdapter.getItem(i));
            addView(subView);
        }
    }

    private void initAttributes(Context ct, AttributeSet attrs) {
    }

    /**
     * @see ViewGroup#generateDefaultLayoutParams()
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // All three generators produce MarginLayoutParams, so the casts in onMeasure and onLayout
        // hold whether a child's params come from code, from XML or from another params type.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * @see ViewGroup#generateLayoutParams(AttributeSet)
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * @see ViewGroup#generateLayoutParams(ViewGroup.LayoutParams)
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return new MarginLayoutParams(lp);
    }

    public LayoutAdapter getCustomAdapter() {
        return customAdapter;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                cellLeft = getPaddingLeft(), cellTop = getPaddingTop();
        for (int i = 0; i < visibleCount; i++) {
            View subView = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) subView.getLayoutParams();
            int childMeasuredW = subView.getMeasuredWidth();
            int childMeasuredH = subView.getMeasuredHeight();
            // Centres the child within the padded content height and ignores its top and bottom
            // margins: a content height of 40 and a child of 20 give an offset of 10.
            int topOffset = (height - childMeasuredH) / 2;
            subView.layout(cellLeft + lp.leftMargin, cellTop + topOffset,
                    cellLeft + lp.leftMargin + childMeasuredW, cellTop + topOffset + childMeasuredH);
            // Advances past the child and both horizontal margins, matching the width summed in
            // onMeasure.
            cellLeft += lp.leftMargin + childMeasuredW + lp.rightMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount(), rowHeight = 0, usedWidth = 0;
        visibleCount = 0;
        for (int i = 0; i < childCount; i++) {
            View subView = getChildAt(i);
            // measureChild subtracts this view's padding from the specs, but not the child's
            // margins.
            measureChild(subView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) subView.getLayoutParams();
            int childMeasuredW = subView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childMeasuredH = subView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Children are counted only while the running width, margins included, still fits. For
            // example, with 200 available and widths 80, 80 and 60, the third child and any after
            // it are not counted.
            if (usedWidth + childMeasuredW <= widthSize - getPaddingLeft() - getPaddingRight()) {
                rowHeight = Math.max(rowHeight, childMeasuredH);
                visibleCount++;
                usedWidth += childMeasuredW;
            } else {
                break;
            }
        }
        // The width always takes the given size. The height takes the exact size when the spec is
        // fixed; otherwise it is the padding plus the tallest counted child, vertical margins
        // included.
        setMeasuredDimension(widthSize, heightMode == MeasureSpec.EXACTLY ? heightSize
                : getPaddingTop() + rowHeight + getPaddingBottom());
    }

    public void setCustomAdapter(LayoutAdapter customAdapter) {
        this.customAdapter = customAdapter;
        this.customAdapter.registerObserver(dataObserver);
    }
}
