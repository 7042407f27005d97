/*
 * Draws one stroked arc centred in the view, with a sweep proportional to progress over max. Every
 * setter invalidates, so the next frame shows the new value.
 */
package be.fentenix.pokemap.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring drawn over a grid cell that fills clockwise from 0 to max while the cell is held.
 */
public class ArcView extends View {
    private static final float STROKE_WIDTH = 12f;

    private final Paint mFinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mProgress = 0;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFinishedPaint.setStyle(Paint.Style.STROKE);
        mFinishedPaint.setStrokeWidth(STROKE_WIDTH);
        mFinishedPaint.setColor(Color.WHITE);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setFinishedStrokeColor(int color) {
        mFinishedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke straddles the path, so the square is inset by one stroke width. A 100×80 view
        // gives size 68, from (16, 6) to (84, 74), and the outer edge of the stroke touches 0 and
        // 80.
        float size = Math.min(getWidth(), getHeight()) - STROKE_WIDTH;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mRect.set(left, top, left + size, top + size);
        // Starts at -90°, which is twelve o'clock, and sweeps clockwise, so progress 25 of 100
        // draws a quarter ring. max(mMax, 1) avoids dividing by zero when max is 0.
        canvas.drawArc(mRect, -90f, 360f * mProgress / Math.max(mMax, 1), false, mFinishedPaint);
    }
}
