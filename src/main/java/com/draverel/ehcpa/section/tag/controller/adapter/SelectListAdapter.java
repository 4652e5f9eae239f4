package com.draverel.ehcpa.section.tag.controller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draverel.ehcpa.section.tag.model.SelectRowBean;
import com.draverel.ehcpa.section.tag.view.SelectRowView;

import java.util.ArrayList;

/**
 * Rows of the contact picker. Each row is a SelectRowView over its bean; the view changes the
 * bean's rowStatus itself and calls notifyDataSetChanged, so the rows are rebuilt from the beans.
 */
public class SelectListAdapter extends BaseAdapter {
    private ArrayList<SelectRowBean> data;

    public SelectListAdapter(ArrayList<SelectRowBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return new SelectRowView(parent.getContext(), data.get(position), this);
    }
}
