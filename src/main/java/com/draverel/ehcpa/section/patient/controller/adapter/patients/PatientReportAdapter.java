/*
 * Builds one row per patient report entry, with avatar, name, a bold white count, a sex-and-age
 * line and a fixed diagnosis label. getView reads mList by position on every call, so the list's
 * current order is the row order. AgeComparator, DaysComparator and TimesComparator order lists of
 * this same bean type. The avatar is requested only when the patient has a non-empty huid, and the
 * huid is also stored as the row tag.
 */
package com.draverel.ehcpa.section.patient.controller.adapter.patients;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.utils.EhImageUtils;
import com.draverel.ehcpa.section.patient.model.entity.PatientReportPatientBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PatientReportAdapter extends BaseAdapter {
    /**
     * Public and read by position in getView, so sorting this list in place changes which patient
     * each row shows on the next redraw.
     */
    public ArrayList<PatientReportPatientBean> mList;
    private LinearLayout llPReportSort;
    private Boolean sortState;
    private LinearLayout llPReportDarkborad;

    public PatientReportAdapter(ArrayList<PatientReportPatientBean> mList, LinearLayout llPReportSort,
                                Boolean sortState, LinearLayout llPReportDarkborad) {
        this.mList = mList;
        this.llPReportSort = llPReportSort;
        this.sortState = sortState;
        this.llPReportDarkborad = llPReportDarkborad;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        View view = View.inflate(parent.getContext(), R.layout.item_p_report, null);
        CircleImageView mIvIcon = (CircleImageView) view.findViewById(R.id.iv_p_report_icon);
        RelativeLayout rlTimes = (RelativeLayout) view.findViewById(R.id.rl_times);
        TextView mNumber = (TextView) view.findViewById(R.id.tv_report_number);
        // Fake bold makes the Paint draw the count heavier without needing a bold typeface.
        mNumber.getPaint().setFakeBoldText(true);
        PatientReportPatientBean patient = mList.get(position);

        Log.e("test","url:"+patient.getPatient().getImage());

        Log.e("test", "list:" + mList);

        // Looks up the same tv_report_number view as mNumber, so the white text colour applies to
        // the count.
        TextView mTime = (TextView) view.findViewById(R.id.tv_report_number);
        mTime.setTextColor(Color.parseColor("#ffffff"));
        TextView mDay = (TextView) view.findViewById(R.id.tv_item_p_timetag);
        mDay.setTextColor(Color.parseColor("#ffffff"));

        for (PatientReportPatientBean temp : mList) {
            Log.e("test", "name:" + temp.getPatient().getName());
        }
        String huid = patient.getPatient().getHuid();
        Log.e("test", "url:" + huid);

        // Without a huid no image load is made, and the newly inflated row keeps the layout's own
        // image. Both branches build the same URL from the huid and differ only in the drawable
        // passed last: R.drawable.icon when sex is 1, R.drawable.women for any other value.
        if (huid != null && !TextUtils.isEmpty(huid)) {
            if (patient.getPatient().getSex() == 1) {
                EhImageUtils.loadImg("https://api.clinic.example/file/avatar/" + huid+".jpg", mIvIcon,
                        ""+patient.getPatient().getImage(), parent.getContext(), R.drawable.icon);
            }else {
                EhImageUtils.loadImg("https://api.clinic.example/file/avatar/" + huid+".jpg", mIvIcon,
                        ""+patient.getPatient().getImage(), parent.getContext(), R.drawable.women);
            }
        }

        TextView name = (TextView) view.findViewById(R.id.tv_p_report_name);
        name.setText(patient.getPatient().getName());
        TextView times = (TextView) view.findViewById(R.id.tv_report_number);
        times.setText(patient.getTimes() + "");
        // Example: sex 1 and age 45 give five spaces, 男, four spaces, then 45岁. Any sex value
        // other than 1 shows 女.
        StringBuffer stringBuffer = new StringBuffer();
        if (patient.getPatient().getSex() == 1) {
            stringBuffer.append("     ");
            stringBuffer.append("男");
        } else {
            stringBuffer.append("     ");
            stringBuffer.append("女");
        }
        stringBuffer.append("    ");
        stringBuffer.append(patient.getPatient().getAge() + "岁");

        // name is reused to point first at the sex-and-age view and then at the time view; the
        // patient name was already set above.
        name = (TextView) view.findViewById(R.id.tv_p_report_sexandage);
        name.setText(stringBuffer + "");
        name = (TextView) view.findViewById(R.id.tv_p_report_time);
        name.setText("诊断:");
        // The row tag holds the huid as text, or the word "null" when the huid is null, because ""
        // + concatenation turns null into that word.
        view.setTag("" + patient.getPatient().getHuid());
        return view;
    }
}
