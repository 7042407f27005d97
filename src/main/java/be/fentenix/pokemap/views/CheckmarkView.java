/*
 * Draws a two-stroke check scaled to the view and reveals it along its length. start() animates
 * mFraction from 0 to 1 over 500 ms, and each frame draws only that share of the path.
 */
package be.fentenix.pokemap.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * A green checkmark that start() draws in, stroke by stroke. Nothing shows before start().
 */
public class CheckmarkView extends View {
    private static final long DURATION_MS = 500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mDrawn = new Path();
    private float mFraction = 0f;

    public CheckmarkView(Context context) {
        this(context, null);
    }

    public CheckmarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(8f);
        mPaint.setColor(Color.rgb(46, 125, 50));
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the new fraction and invalidates, so onDraw runs with it.
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The path is rebuilt on every draw from the current size, so the check follows any
        // resize.
        Path check = new Path();
        check.moveTo(w * 0.2f, h * 0.55f);
        check.lineTo(w * 0.42f, h * 0.75f);
        check.lineTo(w * 0.8f, h * 0.3f);
        PathMeasure measure = new PathMeasure(check, false);
        // getSegment appends to its destination, so the path is cleared first.
        mDrawn.reset();
        // On a 100×100 view the strokes are about 29.7 and 58.9 long, 88.6 in all. Fraction 0.25
        // shows 22.2 of the first stroke, and the second stroke only starts past about 0.34.
        measure.getSegment(0, measure.getLength() * mFraction, mDrawn, true);
        canvas.drawPath(mDrawn, mPaint);
    }
}
