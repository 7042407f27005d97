// Stand-in for Google Maps (Play services), which can't be had here: the view SupportMapFragment
// shows. Draws a light background with a faint grid and each marker as a dot (or its bitmap),
// and turns taps into map clicks.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class StandInMapView extends View {
    private static final int BACKGROUND = 0xFFEDEBE4;
    private static final int GRID = 0xFFDCD9D0;
    private static final int RESOURCE_MARKER = 0xFF3366CC;
    private static final float GRID_STEP_PX = 64f;
    private static final float DOT_RADIUS_DP = 8f;

    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean hasTap;
    private float tapX;
    private float tapY;

    StandInMapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        CameraPosition camera = map.getCameraPosition();
        canvas.drawColor(BACKGROUND);

        // Grid lines fixed to the world, so they move with the camera.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(GRID);
        float x0 = (float) mod(width / 2.0 - StandInProjection.worldX(camera.target, camera.zoom), GRID_STEP_PX);
        float y0 = (float) mod(height / 2.0 - StandInProjection.worldY(camera.target, camera.zoom), GRID_STEP_PX);
        for (float x = x0; x < width; x += GRID_STEP_PX) {
            canvas.drawLine(x, 0, x, height, paint);
        }
        for (float y = y0; y < height; y += GRID_STEP_PX) {
            canvas.drawLine(0, y, width, y, paint);
        }

        List<MarkerOptions> markers = map.markerOptions();
        Collections.sort(markers, new Comparator<MarkerOptions>() { // stable: higher zIndex last
            @Override
            public int compare(MarkerOptions a, MarkerOptions b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        float radius = DOT_RADIUS_DP * getResources().getDisplayMetrics().density;
        for (MarkerOptions marker : markers) {
            PointF p = StandInProjection.toScreen(marker.getPosition(), camera, width, height);
            BitmapDescriptor icon = marker.getIcon();
            Bitmap bitmap = icon == null ? null : icon.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight() / 2f, null);
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(dotColor(icon));
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 4f);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop) {
                    tapX = event.getX();
                    tapY = event.getY();
                    hasTap = true;
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** A click without a touch point (e.g. from accessibility or a test) taps the view centre. */
    @Override
    public boolean performClick() {
        super.performClick();
        float x = hasTap ? tapX : getWidth() / 2f;
        float y = hasTap ? tapY : getHeight() / 2f;
        hasTap = false;
        map.dispatchMapClick(StandInProjection.fromScreen(x, y, map.getCameraPosition(), getWidth(), getHeight()));
        return true;
    }

    private static int dotColor(BitmapDescriptor icon) {
        if (icon != null && icon.getResourceId() != 0) {
            return RESOURCE_MARKER;
        }
        float hue = icon == null || Float.isNaN(icon.getHue()) ? 0f : icon.getHue();
        return hueToColor(hue);
    }

    /** Fully saturated, full-value colour of the given hue (degrees). */
    private static int hueToColor(float hue) {
        float h = (float) mod(hue, 360.0) / 60f;
        float f = h - (float) Math.floor(h);
        int up = Math.round(255 * f);
        int down = 255 - up;
        switch ((int) Math.floor(h) % 6) {
            case 0: return Color.rgb(255, up, 0);
            case 1: return Color.rgb(down, 255, 0);
            case 2: return Color.rgb(0, 255, up);
            case 3: return Color.rgb(0, down, 255);
            case 4: return Color.rgb(up, 0, 255);
            default: return Color.rgb(255, 0, down);
        }
    }

    private static double mod(double value, double m) {
        double r = value % m;
        return r < 0 ? r + m : r;
    }
}
