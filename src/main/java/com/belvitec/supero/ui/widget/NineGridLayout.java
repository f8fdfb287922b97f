/*
 * Lays out up to nine adapter-supplied children as equal square cells in a grid whose column count
 * depends on the child count. setCustomAdapter stores the adapter and registers an observer, and
 * populateViews rebuilds the children from that adapter. onMeasure picks the columns and rows and
 * sizes every cell. onLayout then places the children row by row, using the columns, cell size and
 * spacing that measuring left in the fields.
 */
package com.belvitec.supero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belvitec.supero.R;
import com.belvitec.supero.ui.util.DensityUtil;

public class NineGridLayout extends ViewGroup {

    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Cells are square. cellWidth starts from the XML attribute, defaulting to 88 dp, and
     * onMeasure may shrink it and store the smaller value for later passes.
     */
    private int cellWidth, cellHeight;
    private LayoutAdapter customAdapter;
    /**
     * These are set only in onMeasure and read by onLayout, so layout depends on a measure having
     * run before it.
     */
    private int columns, rows;
    private AdapterObserver dataObserver = new NineGridObserver(this);

    public NineGridLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Without attributes, as with the one-argument constructor, the spacing and cell size stay
        // 0.
        if (attrs != null) {
            TypedArray a = ct.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
            horizontalSpacing = (int) a.getDimension(R.styleable.NineGridLayout_horizontalSpacing,
                    DensityUtil.dipToPx(ct, 8));
            verticalSpacing = (int) a.getDimension(R.styleable.NineGridLayout_verticalSpacing,
                    DensityUtil.dipToPx(ct, 8));
            cellWidth = (int) a.getDimension(R.styleable.NineGridLayout_cellWidth,
                    DensityUtil.dipToPx(ct, 88));
            cellHeight = cellWidth;
            a.recycle();
        }
    }

    public LayoutAdapter getCustomAdapter() {
        return customAdapter;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Children are placed in row-major order: with 3 columns, child 4 goes to row 1,
            // column 1.
            int row = i / columns, column = i % columns;
            // Each column step adds one spacing plus one cell: with spacing 8 and cell 88, column
            // 2 starts 192 px after the left padding.
            int cellLeft = getPaddingLeft() + column * horizontalSpacing +
                    column * cellWidth, cellRight = cellLeft + cellWidth;
            int cellTop = getPaddingTop() + row * verticalSpacing
                    + row * cellHeight, cellBottom = cellTop + cellHeight;
            View subView = getChildAt(i);
            subView.layout(cellLeft, cellTop, cellRight, cellBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        if (childCount > 9)
            throw new IllegalStateException("The child count can't be over 9");
        if (childCount == 0) {
            setMeasuredDimension(widthSize, heightSize);
        } else {
            // One, two and four children get 1x1, 2x1 and 2x2 grids. Every other count gets three
            // columns and enough rows to hold the children, e.g. 5 children give (5 + 2) / 3 = 2
            // rows.
            switch (childCount) {
                case 1:
                    columns = 1;
                    rows = 1;
                    break;
                case 2:
                    columns = 2;
                    rows = 1;
                    break;
                case 4:
                    columns = 2;
                    rows = 2;
                    break;
                default:
                    columns = 3;
                    rows = (childCount + 3 - 1) / 3;
                    break;
            }

            // Example: width 300, no padding, spacing 8 and 3 columns give 300 - 16 = 284, which
            // leaves 94 per column. An 88 cell therefore stays 88, and the measured width is 3 *
            // 88 + 16 = 280.
            int childSpaceLeft = widthSize - getPaddingLeft() - getPaddingRight()
                    - ((columns - 1) * horizontalSpacing),
                    maxChildWidth = childSpaceLeft / columns;
            cellHeight = cellWidth = Math.min(cellWidth, maxChildWidth);
            for (int i = 0; i < childCount; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(getPaddingLeft() + getPaddingRight()
                    + (columns * cellWidth) + ((columns - 1) * horizontalSpacing),
                    getPaddingTop() + getPaddingBottom()
                            + (rows * cellHeight) + ((rows - 1) * verticalSpacing));
        }
    }

    public void setCustomAdapter(LayoutAdapter customAdapter) {
        this.customAdapter = customAdapter;
        this.customAdapter.registerObserver(dataObserver);
    }
}
