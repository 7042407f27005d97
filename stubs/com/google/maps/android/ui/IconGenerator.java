// Stand-in for android-maps-utils, which needs Play services and can't be used here: snapshots a
// view into a bitmap for use as a marker icon.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class IconGenerator {
    private View contentView;

    public IconGenerator(Context context) {
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /** Measures the content view unconstrained, lays it out and draws it (at least 1x1). */
    public Bitmap makeIcon() {
        int width = 1;
        int height = 1;
        if (contentView != null) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            contentView.measure(unspecified, unspecified);
            width = Math.max(1, contentView.getMeasuredWidth());
            height = Math.max(1, contentView.getMeasuredHeight());
            contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (contentView != null) {
            contentView.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
