/*
 * Keeps the caller's list itself, not a copy, so rows show that list's current contents whenever
 * the list view asks again. Every row is a freshly inflated simple_list_item_1.
 */
package com.draverel.ehcpa.section.patient.controller.adapter.patients;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a patient's consult history, one line of text each.
 */
public class PatientsHistoryAdapter extends BaseAdapter {

    private List<String> mHistories;

    public PatientsHistoryAdapter(List<String> histories) {
        this.mHistories = histories;
    }

    @Override
    public int getCount() {
        return mHistories.size();
    }

    @Override
    public Object getItem(int position) {
        return mHistories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on the root of simple_list_item_1 being a TextView; convertView is not
        // reused.
        TextView view = (TextView) View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
        view.setText(mHistories.get(position));
        return view;
    }
}
