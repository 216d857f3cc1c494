/*
 * Draws a fixed-size triangle pointing down, 12dp wide and 7dp high, filled with the paint's
 * default fill style in a color set through setColor. Every constructor chains into the
 * three-argument one, which converts the sizes to pixels once and builds the path. onMeasure
 * always reports exactly that size, and onDraw only paints the stored path.
 */
package com.template.module.home.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class ArrowView extends View {

    private final int mWidth;
    private final int mHeight;
    private final Path mPath;
    private final Paint mPaint;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        float triangleWidth = 12;
        float triangleHeight = 7;
        mWidth = SizeUtils.dp2px(triangleWidth);
        mHeight = SizeUtils.dp2px(triangleHeight);
        mPath = new Path();
        mPath.moveTo(0, 0);
        mPath.lineTo(mWidth, 0);
        // Apex sits at the horizontal middle of the bottom edge; e.g. at 2x density 24px wide and
        // 14px high puts it at (12, 14).
        mPath.lineTo(mWidth / 2f, mHeight);
        mPath.close();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so layout parameters cannot stretch the arrow.
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Package-private; invalidate repaints the path with the new color.
     */
    void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }
}
