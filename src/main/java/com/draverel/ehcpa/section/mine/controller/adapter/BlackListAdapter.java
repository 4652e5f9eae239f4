/*
 * Shows a list of patient contact models in a list view, one row per entry, each with the
 * contact's avatar and name. The adapter keeps the list it is given rather than a copy, and reload
 * refills that same list before telling the view to redraw.
 */
package com.draverel.ehcpa.section.mine.controller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.utils.EhImageUtils;
import com.draverel.ehcpa.section.patient.model.entity.PatientContactModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BlackListAdapter extends BaseAdapter {
    private List<PatientContactModel> blackListDatas;

    public BlackListAdapter(List<PatientContactModel> blackListDatas) {
        this.blackListDatas = blackListDatas;
    }

    @Override
    public int getCount() {
        // The row count follows the held list, so reload must change that list in place for the
        // view to see new rows.
        return blackListDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = View.inflate(parent.getContext(), R.layout.item_person_list, null);
        CircleImageView icon = (CircleImageView) v.findViewById(R.id.iv_item_patient_contracts_icon);
        TextView name = (TextView) v.findViewById(R.id.tv_item_patient_contracts_name);
        PatientContactModel bean = blackListDatas.get(position);
        // The avatar path is built from the contact's huid. update_time becomes text by
        // concatenation with an empty string, so a value of 1500 is passed as "1500".
        EhImageUtils.loadImg("http://api.avatar-host.example/file/avatar/" + bean.getHuid() + ".jpg", icon,"" + bean.getUpdate_time(), parent.getContext());

        name.setText(bean.getName());
        // The model is stored as the row's tag so code that holds the row view can read it back
        // with getTag.
        v.setTag(bean);
        return v;
    }

    public void reload(List<PatientContactModel> blackListDatas) {
        this.blackListDatas.clear();
        this.blackListDatas.addAll(blackListDatas);
        notifyDataSetChanged();
    }
}
