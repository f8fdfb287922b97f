/*
 * Draws one filled rectangle across the view, inset on the left and right by amounts read from XML
 * attributes, in a colour also read from XML. The rectangle is recomputed when layout reports a
 * change, and it is drawn on each pass unless the colour is white.
 */
package com.belvitec.supero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvitec.supero.R;

public class DividerView extends View {

    private RectF bounds;
    private float leftInset;
    private float rightInset;
    private int dividerColor;
    private Paint paint;

    public DividerView(Context context) {
        this(context, null, 0);
    }

    public DividerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DividerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(context, attributeSet);
    }

    /**
     * getDimension returns the insets already converted to pixels, defaulting to 0. The colour
     * defaults to white, which onDraw treats as "draw nothing".
     */
    private void initAttributes(Context ct, AttributeSet attrs) {
        TypedArray a = ct.obtainStyledAttributes(attrs, R.styleable.DividerView);
        leftInset = a.getDimension(R.styleable.DividerView_dividerLeftInset, 0);
        rightInset = a.getDimension(R.styleable.DividerView_dividerRightInset, 0);
        dividerColor = a.getColor(R.styleable.DividerView_dividerColor, Color.WHITE);
        a.recycle();
        paint = new Paint();
        paint.setColor(dividerColor);
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(dividerColor != Color.WHITE)
            canvas.drawRect(bounds, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            int w = getMeasuredWidth(), h = getMeasuredHeight();
            // Example: a width of 300 with insets of 16 and 8 gives a rectangle from x 16 to 292
            // that spans the full height.
            bounds.set(leftInset, 0, w - rightInset, h);
        }
    }
}
