/*
 * Keeps its own copy of the group list, so refresh can clear and refill it without touching the
 * caller's list. getView builds a fresh row view on every call and ignores convertView.
 */
package com.draverel.ehcpa.section.patient.controller.adapter.patients;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.section.tag.model.TagRelationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctor's tag groups, one row each: the name and the number of patients in it. The row view's
 * tag is its TagRelationModel.
 */
public class PatientTagsAdapter extends BaseAdapter {

    private List<TagRelationModel> mTags;

    public PatientTagsAdapter(List<TagRelationModel> tags) {
        // Because this is a copy, a caller may later pass the same list object to refresh: clear
        // empties only this copy.
        this.mTags = new ArrayList<>(tags);
    }

    /**
     * Shows the given groups instead of the current ones.
     */
    public void refresh(List<TagRelationModel> tags) {
        mTags.clear();
        mTags.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTags.size();
    }

    @Override
    public Object getItem(int position) {
        return mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when refresh reorders the groups.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.item_patient_tags, null);
        TextView name = (TextView) view.findViewById(R.id.tv_item_patient_tags_name);
        TextView count = (TextView) view.findViewById(R.id.tv_item_patient_tags_count);
        TagRelationModel model = mTags.get(position);
        name.setText(model.getName());
        name.setTextColor(Color.parseColor("#272727"));
        // A group whose peers are null counts as 0 and is shown as (0).
        int size = model.getPeers() == null ? 0 : model.getPeers().size();
        count.setText("(" + size + ")");
        // Lets a click handler read the group straight from the row view.
        view.setTag(model);
        return view;
    }
}
