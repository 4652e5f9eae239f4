// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), for the JVM host (Robolectric):
// a line chart. Entries sit at their x index over the x labels; it zooms and drags along x only
// and draws each data set as a plain polyline with its circles, the highlight and the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final XAxis mXAxis = new XAxis();
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    /** Horizontal zoom, at least 1. */
    private float mZoomX = 1f;
    /** Left edge of the visible part, in widths of the content area. */
    private float mOffsetX;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The three axes are only kept: drawChart draws no axis lines, grid or labels, while
     * MPAndroidChart draws them from these objects.
     */
    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    /** Kept only: the y scale of this stand-in is fixed. */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        // Only stored, and nothing here reads it. In MPAndroidChart it makes a pinch scale x and y
        // together.
        mPinchZoom = enabled;
    }

    /**
     * Zooms x by scaleX around the pixel x (kept inside the content area, so a larger x zooms in on
     * the right end); the y scale stays as it is.
     */
    public void zoom(float scaleX, float scaleY, float x, float y, YAxis.AxisDependency axis) {
        // scaleY, y and axis are not used here, while MPAndroidChart also applies scaleY around
        // the point (x, y).
        applyZoom(scaleX, x);
    }

    @Override
    public boolean zoomBy(float scale, float focusX) {
        if (!mScaleXEnabled) {
            return false;
        }
        applyZoom(scale, focusX);
        return true;
    }

    @Override
    public boolean translateBy(float dx) {
        RectF content = getContentRect();
        if (!mDragEnabled || mZoomX <= 1f || content.width() <= 0) {
            return false;
        }
        mOffsetX = clampOffset(mOffsetX + dx / content.width(), mZoomX);
        invalidate();
        return true;
    }

    private void applyZoom(float scale, float focusX) {
        RectF content = getContentRect();
        // Before layout the focus is taken as the right edge.
        float focus = content.width() > 0 ? Math.min(1f, Math.max(0f, (focusX - content.left) / content.width())) : 1f;
        float zoom = Math.max(1f, mZoomX * scale);
        mOffsetX = clampOffset((mOffsetX + focus) * zoom / mZoomX - focus, zoom);
        mZoomX = zoom;
        invalidate();
    }

    private static float clampOffset(float offset, float zoom) {
        return Math.min(Math.max(offset, 0f), zoom - 1f);
    }

    /** Number of x positions: the x labels, or more when an entry lies beyond them. */
    private int getXRange() {
        int range = mData.getXValCount();
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                range = Math.max(range, set.getEntryForIndex(i).getXIndex() + 1);
            }
        }
        return range;
    }

    private float getXPixel(int xIndex, int range, RectF content) {
        float fraction = range > 1 ? xIndex / (float) (range - 1) : 0.5f;
        return content.left + (fraction * mZoomX - mOffsetX) * content.width();
    }

    /** The lowest (0 or below) and highest value of all sets. */
    private float[] getYRange() {
        // The range comes from the values alone and always reaches down to 0. Settings made on
        // getAxisLeft() or getAxisRight() play no part, unlike MPAndroidChart, where the y axes
        // set the drawn range.
        float min = 0f;
        float max = 0f;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getVal());
                max = Math.max(max, set.getEntryForIndex(i).getVal());
            }
        }
        return new float[]{min, max > min ? max : min + 1f};
    }

    private float getYPixel(float val, float[] yRange, RectF content) {
        return content.bottom - (val - yRange[0]) / (yRange[1] - yRange[0]) * content.height();
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        RectF content = getContentRect();
        if (mData == null || content.width() <= 0) {
            return null;
        }
        int range = getXRange();
        float fraction = ((x - content.left) / content.width() + mOffsetX) / mZoomX;
        int xIndex = range > 1 ? Math.round(fraction * (range - 1)) : 0;
        float[] yRange = getYRange();
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry entry = mData.getDataSetByIndex(i).getEntryForXIndex(xIndex);
            if (entry != null) {
                float distance = Math.abs(getYPixel(entry.getVal(), yRange, content) - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = i;
                }
            }
        }
        return best < 0 ? null : new Highlight(xIndex, best);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        RectF content = getContentRect();
        int range = getXRange();
        float[] yRange = getYRange();
        int saved = canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // No value text is drawn over the points, whatever the data set asks. This loop never
        // draws cubic or filled lines either, both of which MPAndroidChart draws when a set
        // enables them.
        for (ILineDataSet set : mData.getDataSets()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            mPaint.setColor(set.getColor(0));
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry from = set.getEntryForIndex(i - 1);
                Entry to = set.getEntryForIndex(i);
                canvas.drawLine(getXPixel(from.getXIndex(), range, content), getYPixel(from.getVal(), yRange, content),
                        getXPixel(to.getXIndex(), range, content), getYPixel(to.getVal(), yRange, content), mPaint);
            }
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry entry = set.getEntryForIndex(i);
                    float x = getXPixel(entry.getXIndex(), range, content);
                    float y = getYPixel(entry.getVal(), yRange, content);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, set.getCircleRadius() * density, mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(set.getCircleColorHole());
                        canvas.drawCircle(x, y, set.getCircleRadius() * density / 2f, mPaint);
                    }
                }
            }
        }
        if (mIndicesToHighlight != null) {
            for (Highlight high : mIndicesToHighlight) {
                ILineDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
                Entry entry = set == null ? null : set.getEntryForXIndex(high.getXIndex());
                if (entry == null) {
                    continue;
                }
                float x = getXPixel(entry.getXIndex(), range, content);
                float y = getYPixel(entry.getVal(), yRange, content);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(density);
                mPaint.setColor(set.getHighLightColor());
                canvas.drawLine(x, content.top, x, content.bottom, mPaint);
                if (mDrawMarkerViews && mMarkerView != null) {
                    mMarkerView.refreshContent(entry, high);
                    mMarkerView.draw(canvas, x, y);
                }
            }
        }
        canvas.restoreToCount(saved);
    }
}
