package com.draverel.ehcpa.section.patient.controller.adapter.patients;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The consult list of the quiz screen. That screen loads no consults, so the list has no rows.
 */
public class PatientsQuizAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
