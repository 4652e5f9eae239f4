/*
 * Builds ECG history rows for a ListView from a list of RealmPatientEcgObject records. Rows that
 * have a huid show heart rate, result state, read state and measurement time, and they carry a tag
 * list holding the record's file URL and huid. Rows without a huid become an empty TextView.
 * getItem returns null, so the tag is the only place a row exposes its record.
 */
package com.draverel.ehcpa.section.patient.controller.adapter.ecg;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.section.patient.model.entity.RealmPatientEcgObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EcgHistoryListviewAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount and getView read it directly.
     */
    private ArrayList<RealmPatientEcgObject> realmPatientEcgObjects;
    public EcgHistoryListviewAdapter(ArrayList<RealmPatientEcgObject> realmPatientEcgObjects) {
        this.realmPatientEcgObjects = realmPatientEcgObjects;
    }

    @Override
    public int getCount() {
        return realmPatientEcgObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A new view is built on every call, and convertView is never used.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ArrayList<String> data = new ArrayList<>();
        RealmPatientEcgObject bean = realmPatientEcgObjects.get(position);
        String huid = bean.getHuid();
        // TextUtils.isEmpty treats null and the empty string alike, and both give a bare TextView
        // with no tag.
        if (TextUtils.isEmpty(huid)) {
            view = new TextView(parent.getContext());
        }else {
            view = View.inflate(parent.getContext(), R.layout.item_ecghisttory_ecg_header,null);
            TextView bpm = (TextView) view.findViewById(R.id.tv_item_ecghistory_bpm);
            TextView state = (TextView) view.findViewById(R.id.tv_item_ecghistory_state);
            TextView tvReadState = (TextView) view.findViewById(R.id.tv_item_ecghistory_read_state);
            TextView date = (TextView) view.findViewById(R.id.tv_item_ecghistory_date);

            // The value from getBmp is turned into text by string concatenation.
            bpm.setText(bean.getBmp()+"");
            ImageView ivError = (ImageView) view.findViewById(R.id.item_ecghistory_error);
            // Result types 1, 2 and 4 each get their own icon and label. Any other value, such as
            // 3, leaves the layout's defaults in place.
            ImageView ivState = (ImageView) view.findViewById(R.id.iv_item_ecghistory_state);
            //设置结果状态
            if (bean.getResult_type()==1){
                ivState.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.rounded_et_lesscorner_87c4));
                state.setText("正常");
            }else if (bean.getResult_type()==2){
                ivState.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.rounded_et_lesscorner_ffc3));
                state.setText("异常");
            }else if (bean.getResult_type()==4){
                ivState.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.rounded_et_lesscorner_fe95));
                state.setText("严重");
            }
            //阅图状态
            if (bean.getResult_type()>=1){
                // Reached for any result type of 1 or more, including 3. Types 0 and below take
                // the other branch and show the still-reading label.
                tvReadState.setText("已读");
                tvReadState.setTextColor(parent.getResources().getColor(R.color.white));
            }else {
                tvReadState.setText("读图中");
                tvReadState.setTextColor(parent.getResources().getColor(R.color.black));
            }
            // measure_time is parsed with the first pattern and then reformatted with the second
            // pattern, whose single space separates date from time.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat myFmt = new SimpleDateFormat("yy年MM月dd日 HH:mm");
            try {
                Date parse = dateFormat.parse(bean.getMeasure_time());
                String format = myFmt.format(parse);
                // Only the part after the space is kept, so a time part of 14:05:30 is shown as
                // 14:05. A ParseException leaves the layout's own date text.
                date.setText(format.split(" ")[1]);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The tag list order is fixed: index 0 is the file URL and index 1 is the huid, and
            // any code reading the tag must use that order.
            data.add(bean.getFile_url());
            data.add(bean.getHuid());

            view.setTag(data);
        }
        return view;
    }

    interface Constants{
        String COLOR_TYPE_2 = "0x87c4e7";
        String COLOR_TYPE_3 = "0xffc35b";
        String COLOR_TYPE_4 = "0xfe9586";
    }
}
