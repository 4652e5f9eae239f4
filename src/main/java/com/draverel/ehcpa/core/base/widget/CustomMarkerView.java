package com.draverel.ehcpa.core.base.widget;

import android.content.Context;
import android.widget.TextView;

import com.draverel.ehcpa.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The pop-up over a selected point of the statistics line chart: the number of people there.
 * layoutResource must hold a TextView tv_marker_content (R.layout.markerview does).
 */
public class CustomMarkerView extends MarkerView {

    private TextView mTvContent;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mTvContent = (TextView) findViewById(R.id.tv_marker_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        mTvContent.setText((int) e.getVal() + "人");
    }

    /**
     * Centred over the point.
     */
    @Override
    public int getXOffset(float xpos) {
        return -(getWidth() / 2);
    }

    /**
     * Above the point.
     */
    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
