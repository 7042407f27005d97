// Stand-in for the floating search view library, which can't be had here.
package com.valtetra.widget.internal;

import android.content.Context;
import android.content.res.TypedArray;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** Returns the colour the context's theme gives {@code attr}, or 0 when the theme has none. */
    public static int getThemeAttrColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
