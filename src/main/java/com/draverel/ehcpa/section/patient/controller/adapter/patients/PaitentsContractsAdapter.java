/*
 * Builds one list row per patient, showing the last name under an optional index letter. getView
 * takes the first pinyin letter of the row's last name and compares it with the previous row's
 * letter. The header is shown only where that letter changes, so the grouping depends on the list
 * already being ordered by that letter. reload swaps in a new list and triggers a redraw.
 */
package com.draverel.ehcpa.section.patient.controller.adapter.patients;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.utils.PinyinUtil;
import com.draverel.ehcpa.section.patient.model.entity.RealmPatientFullInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PaitentsContractsAdapter extends BaseAdapter {
    /**
     * The backing list. Its order is the on-screen row order, and getCount and getView read it
     * directly.
     */
    private ArrayList<RealmPatientFullInfoBean> mPatientContractList;

    public PaitentsContractsAdapter(ArrayList<RealmPatientFullInfoBean> mPatientContractList) {
        this.mPatientContractList = mPatientContractList;
    }

    @Override
    public int getCount() {
        return mPatientContractList.size();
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
        View view = View.inflate(parent.getContext(), R.layout.item_person_list, null);
        TextView mTvIndex = (TextView) view.findViewById(R.id.tv_index);
        mTvIndex.setBackgroundColor(Color.parseColor("#f4f4f4"));
        TextView mTvName = (TextView) view.findViewById(R.id.tv_item_patient_contracts_name);
        CircleImageView mIvIcon = (CircleImageView) view.findViewById(R.id.iv_item_patient_contracts_icon);

        RealmPatientFullInfoBean patient = mPatientContractList.get(position);
        mTvName.setTextColor(Color.parseColor("#272727"));
        // Stores the patient's huid as a string on the row, so code that holds only the row view
        // can find which patient it shows.
        view.setTag(patient.getHuid() + "");

        if (!TextUtils.isEmpty(patient.getImage_url())){
            String url = "https://api.clinic.example/file/" + patient.getImage_url() + ".jpg";
            Log.e("test","url" +url);
        }

        //步骤 1
        String currentLetter = PinyinUtil.getPinyin(patient.getLast_name()).charAt(0)+ "";
        // Stays null unless a header is due; null later hides the index view. Example: pinyin
        // "li", "liu", "wang" give L at position 0, no header at 1 (same L), and W at 2.
        String letter = null;

        //步骤 2，用当前的集合（姓名）的第一个拼音字母与前一条数据（姓名）的第一个拼音字母进行比较，不同才显示
        if (position == 0) {//如果是第一个就是当前字母
            letter = currentLetter;
        } else {
            String preLetter = PinyinUtil.getPinyin(mPatientContractList.get((position - 1)).getLast_name()).charAt(0)+ "";
            if (!TextUtils.equals(preLetter,currentLetter)) {
                letter = currentLetter;
                Log.e("test","equal");
            }
        }

        //步骤 3，显示字母
        mTvIndex.setText(letter);
        //如果 letter == null 就不显示，如果 letter 不等于 null 就显示。这里三目运算符就使用   条件 ？（成立） :（不成立）
        mTvIndex.setVisibility(letter == null ? View.GONE : View.VISIBLE);

        mTvName.setText(patient.getLast_name());

        return view;
    }

    public void reload(ArrayList<RealmPatientFullInfoBean> list){
        // Replacing the reference and then calling notifyDataSetChanged makes the list view call
        // getCount and getView again against the new list.
        mPatientContractList = list;
        notifyDataSetChanged();
    }
}
