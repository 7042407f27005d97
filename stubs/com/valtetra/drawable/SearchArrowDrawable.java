// Stand-in for the floating search view library, which can't be had here.
package com.valtetra.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A plain magnifier (stroked circle and a short handle) in one colour, 24dp square. Its colour is
 * changed by setColorFilter or by tinting (setTint / setTintList, also through DrawableCompat).
 */
public class SearchArrowDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSize;
    private ColorFilter mColorFilter;
    private ColorStateList mTint;
    private PorterDuff.Mode mTintMode = PorterDuff.Mode.SRC_IN;
    private PorterDuffColorFilter mTintFilter;

    public SearchArrowDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mSize = (int) (24 * density + 0.5f);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(2 * density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) {
            return;
        }
        float unit = Math.min(b.width(), b.height()) / 24f;
        float left = b.exactCenterX() - 12 * unit;
        float top = b.exactCenterY() - 12 * unit;
        mPaint.setColorFilter(mColorFilter != null ? mColorFilter : mTintFilter);
        mPaint.setStrokeWidth(2 * unit);
        // Circle centred at (10, 10) of a 24 x 24 box, handle from its lower right edge.
        float cx = left + 10 * unit;
        float cy = top + 10 * unit;
        canvas.drawCircle(cx, cy, 6 * unit, mPaint);
        float edge = 6 * unit * 0.7071f;
        canvas.drawLine(cx + edge, cy + edge, left + 20 * unit, top + 20 * unit, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != mPaint.getAlpha()) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return mPaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mColorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public ColorFilter getColorFilter() {
        return mColorFilter;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        mTint = tint;
        updateTintFilter();
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        mTintMode = tintMode != null ? tintMode : PorterDuff.Mode.SRC_IN;
        updateTintFilter();
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return mTint != null && mTint.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return updateTintFilter();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    /** Rebuilds the tint filter for the current state; true when it changed. */
    private boolean updateTintFilter() {
        PorterDuffColorFilter old = mTintFilter;
        mTintFilter = mTint == null ? null
                : new PorterDuffColorFilter(mTint.getColorForState(getState(), mTint.getDefaultColor()), mTintMode);
        return old != mTintFilter;
    }
}
