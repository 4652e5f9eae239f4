package com.draverel.ehcpa.core.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: offset items show above and below the selected one, which sits in the middle
 * row in the accent colour. Scrolling stops on a whole item; tapping an item scrolls it to the
 * middle.
 */
public class WheelView extends ScrollView {

    private static final int ITEM_HEIGHT_DP = 40;
    private static final int COLOR_SELECTED = Color.parseColor("#2c91d2");
    private static final int COLOR_NORMAL = Color.parseColor("#b8b8b8");

    private LinearLayout mContainer;
    private List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mItemHeight;
    private int mSelectedIndex = 0;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    /**
     * Number of rows shown above and below the selected row; set it before setItems.
     */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    /**
     * Replaces the choices and selects the first one; null means no choices.
     */
    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        mSelectedIndex = 0;
        mContainer.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createItemView(""));
        }
        for (int i = 0; i < mItems.size(); i++) {
            final int index = i;
            TextView tv = createItemView(mItems.get(i));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    smoothScrollTo(0, index * mItemHeight);
                }
            });
            mContainer.addView(tv);
        }
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(createItemView(""));
        }
        scrollTo(0, 0);
        refreshItemColors();
        requestLayout();
    }

    /**
     * The selected choice, or null when there are no choices.
     */
    public String getSeletedItem() {
        if (mItems.isEmpty()) {
            return null;
        }
        return mItems.get(mSelectedIndex);
    }

    /**
     * Always as high as the selected row plus offset rows above and below it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    private TextView createItemView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(text);
        return tv;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mItems.isEmpty()) {
            return;
        }
        int index = Math.round((float) t / mItemHeight);
        mSelectedIndex = Math.max(0, Math.min(mItems.size() - 1, index));
        refreshItemColors();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Settles on the nearest whole item once the finger lifts.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0, mSelectedIndex * mItemHeight);
                }
            }, 100);
        }
        return handled;
    }

    private void refreshItemColors() {
        for (int i = 0; i < mItems.size(); i++) {
            TextView tv = (TextView) mContainer.getChildAt(i + mOffset);
            tv.setTextColor(i == mSelectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
