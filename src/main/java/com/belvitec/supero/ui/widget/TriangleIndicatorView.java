/*
 * The view holds one size in pixels and a paint whose colour its owner sets. onDraw rebuilds the
 * triangle path for the current width and height on every draw.
 */
package com.belvitec.supero.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Draws a small triangle pointing up, centred on the bottom edge: 6dp high with a 12dp base,
 * shrunk to fit a smaller view.
 */
public class TriangleIndicatorView extends View {

    private Paint paint;
    private Path path;
    private float size;

    public TriangleIndicatorView(Context context) {
        super(context);
        // The paint is black until setIndicatorColor is called, and anti-aliasing smooths the
        // slanted edges.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // 6dp in pixels, used as both the triangle's height and half its base.
        size = 6 * context.getResources().getDisplayMetrics().density;
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Example: at density 2.0 the size is 12 px. In a 100x8 view halfBase becomes 8, giving a
        // 16 px base and 8 px height. In a 20x30 view halfBase is 10.
        float halfBase = Math.min(size, Math.min(h, w / 2f));
        // The path object is reused, so it has to be cleared before each draw.
        path.reset();
        path.moveTo(w / 2f - halfBase, h);
        path.lineTo(w / 2f, h - halfBase);
        path.lineTo(w / 2f + halfBase, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
