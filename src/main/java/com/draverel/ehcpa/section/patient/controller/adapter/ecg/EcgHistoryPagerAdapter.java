/*
 * Builds plain views as pages instead of fragments, and looks up each day list under the page
 * position itself. The count is the map's size, so keys are expected to run from 0 to size minus
 * 1. With keys 0 and 2 the pager has two pages: page 1 finds no list and shows the empty text, and
 * the list under key 2 is never shown.
 */
package com.draverel.ehcpa.section.patient.controller.adapter.ecg;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgDetailActivity;
import com.draverel.ehcpa.section.patient.controller.activity.ecg.EcgHistoryActivity;
import com.draverel.ehcpa.section.patient.model.entity.RealmPatientEcgObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One page per day of the month: page i lists the ECG records of day i + 1 (the map key). Tapping
 * a record opens it in EcgDetailActivity.
 */
public class EcgHistoryPagerAdapter extends PagerAdapter {

    private HashMap<Integer, ArrayList<RealmPatientEcgObject>> mDayMap;
    private EcgHistoryActivity mActivity;

    public EcgHistoryPagerAdapter(HashMap<Integer, ArrayList<RealmPatientEcgObject>> dayMap, EcgHistoryActivity activity) {
        this.mDayMap = dayMap;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mDayMap.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ArrayList<RealmPatientEcgObject> records = mDayMap.get(position);
        View page;
        // A missing key and an empty list both get the centered no-record text.
        if (records == null || records.isEmpty()) {
            TextView empty = new TextView(mActivity);
            empty.setGravity(Gravity.CENTER);
            empty.setText("当天没有心电记录");
            page = empty;
        } else {
            ListView listView = new ListView(mActivity);
            // A fresh ListView and adapter are made for each instantiation; nothing is reused
            // after destroyItem.
            listView.setAdapter(new EcgHistoryListviewAdapter(records));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row tag is [file_url, huid]; rows of records without a huid have none.
                    ArrayList<String> tag = (ArrayList<String>) view.getTag();
                    if (tag != null) {
                        Intent intent = new Intent(mActivity, EcgDetailActivity.class);
                        intent.putExtra("url", tag.get(0));
                        intent.putExtra("huid", tag.get(1));
                        mActivity.startActivity(intent);
                    }
                }
            });
            page = listView;
        }
        // The page is added to the container before it is returned as its key.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView in instantiateItem for pages the pager lets go.
        container.removeView((View) object);
    }
}
