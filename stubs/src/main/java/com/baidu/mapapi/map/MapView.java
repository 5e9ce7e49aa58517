package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Stands in for the Baidu map SDK's MapView, which can't be had here: a plain ground on which the
 * BaiduMap's markers (icons that can be tapped), lines, info window and location dot sit where a
 * Web-Mercator projection around the map's centre puts them.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private boolean zoomControlsShown = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF4F1EA);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setColor(0xFF3385FF);
        gridPaint.setColor(0xFFE5E1D8);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    void addMarkerView(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void removeMarkerViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getTag() instanceof Marker) {
                removeViewAt(i);
            }
        }
    }

    void addInfoWindowView(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Screen position of a point: x, y in pixels from this view's top left.
     */
    float[] toScreen(LatLng point) {
        double worldSize = 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.status.zoom);
        double[] p = project(point, worldSize);
        double[] c = project(map.status.target, worldSize);
        return new float[]{(float) (p[0] - c[0] + getWidth() / 2.0), (float) (p[1] - c[1] + getHeight() / 2.0)};
    }

    private static double[] project(LatLng point, double worldSize) {
        double x = (point.longitude + 180) / 360 * worldSize;
        double lat = Math.toRadians(Math.max(-85, Math.min(85, point.latitude)));
        double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * worldSize;
        return new double[]{x, y};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            LatLng at;
            int yOffset = 0;
            if (child.getTag() instanceof Marker) {
                at = ((Marker) child.getTag()).position;
            } else if (map.infoWindow != null && child == map.infoWindow.view) {
                at = map.infoWindow.position;
                yOffset = map.infoWindow.yOffset;
            } else {
                child.layout(0, 0, w, h);
                continue;
            }
            float[] p = toScreen(at);
            // Anchored at the bottom centre.
            int l = Math.round(p[0] - w / 2f);
            int b = Math.round(p[1]) + yOffset;
            child.layout(l, b - h, l + w, b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = 48 * getResources().getDisplayMetrics().density;
        for (float x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (float y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                linePaint.setColor(line.color);
                linePaint.setStrokeWidth(line.width);
                Path path = new Path();
                for (int i = 0; i < line.points.size(); i++) {
                    float[] p = toScreen(line.points.get(i));
                    if (i == 0) {
                        path.moveTo(p[0], p[1]);
                    } else {
                        path.lineTo(p[0], p[1]);
                    }
                }
                canvas.drawPath(path, linePaint);
            }
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            float[] p = toScreen(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
            canvas.drawCircle(p[0], p[1], 6 * getResources().getDisplayMetrics().density, dotPaint);
        }
    }
}
