/*
 * First page of a multi-page form hosted by AppendInfoActivity: it collects name, sex and birth
 * date, checks they are filled, and copies them into the EntryRegDoctorBean singleton.
 * onCreateView inflates the layout, binds the views, makes the sex field non-focusable and wires
 * the click handlers. Sex is picked from a two-item dialog and the birth date from a
 * DatePickerDialog that opens on 1980-01-01. The next button runs verifyLocal, which asks the
 * activity to change page and then writes the bean. onResume marks page 1 as the activity's
 * current page.
 */
package com.draverel.ehcpa.section.entry.controller.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.draverel.ehcpa.R;
import com.draverel.ehcpa.core.base.widget.TimeSelector;
import com.draverel.ehcpa.core.base.widget.WheelView;
import com.draverel.ehcpa.core.utils.AlertDialogUtils;
import com.draverel.ehcpa.section.entry.controller.activity.AppendInfoActivity;
import com.draverel.ehcpa.section.entry.model.entity.EntryRegDoctorBean;

/**
 * Serves as the click listener for the sex field, the birth-date field and the next button, all
 * registered in initListener.
 */
public class AppendInfoPage1 extends Fragment implements View.OnFocusChangeListener, DatePickerDialog.OnDateSetListener, View.OnClickListener {

    @InjectView(R.id.et_appinfo_name)
    EditText etAppinfoName;
    @InjectView(R.id.et_appinfo_selectsex)
    EditText etAppinfoSelectsex;
    @InjectView(R.id.wv_sex)
    WheelView wvSex;
    @InjectView(R.id.bt_addinfo_sex_commit)
    Button btAddinfoSexCommit;
    @InjectView(R.id.et_appinfo_selectbirthdate)
    EditText etAppinfoSelectbirthdate;
    @InjectView(R.id.bt_addinfo1_next)
    Button btAddinfo1Next;
    @InjectView(R.id.tv_page1_tag_name)
    TextView tvPage1TagName;
    @InjectView(R.id.tv_page1_tag_sex)
    TextView tvPage1TagSex;
    @InjectView(R.id.tv_page1_tag_birth)
    TextView tvPage1TagBirth;
    @InjectView(R.id.tv_page1_tag_email)
    TextView tvPage1TagEmail;
    @InjectView(R.id.et_appinfo_email)
    EditText etAppinfoEmail;

    private TimeSelector timeSelector;
    /**
     * Options of the sex dialog. A chosen label is written verbatim into the sex field, and
     * updateRegInfo compares that text with the first entry to derive the numeric code.
     */
    String[] sex = new String[]{"男", "女"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context, so this requires a non-null container. The view is
        // inflated without a parent; the fragment machinery attaches the returned view.
        View rootView = View.inflate(container.getContext(), R.layout.activity_appendinfo_page1, null);
        ButterKnife.inject(this, rootView);
        // With the sex field non-focusable, the first tap fires onClick and opens the picker
        // instead of taking focus and raising the keyboard.
        setEdittextEnable(false);
        initListener();
        initFont();
        return rootView;
    }

    /**
     * Labels get font62 and the input fields font4b.
     */
    private void initFont() {
        tvPage1TagName.setTextColor(getResources().getColor(R.color.font62));
        tvPage1TagSex.setTextColor(getResources().getColor(R.color.font62));
        tvPage1TagBirth.setTextColor(getResources().getColor(R.color.font62));
        tvPage1TagEmail.setTextColor(getResources().getColor(R.color.font62));
        etAppinfoSelectbirthdate.setTextColor(getResources().getColor(R.color.font4b));
        etAppinfoSelectsex.setTextColor(getResources().getColor(R.color.font4b));
        etAppinfoName.setTextColor(getResources().getColor(R.color.font4b));
        etAppinfoEmail.setTextColor(getResources().getColor(R.color.font4b));

    }


    private void initListener() {
        etAppinfoSelectsex.setOnClickListener(this);
        etAppinfoSelectbirthdate.setOnClickListener(this);
        btAddinfo1Next.setTextColor(Color.WHITE);
        btAddinfo1Next.setOnClickListener(this);
    }


    /**
     * True when the trimmed text is non-empty, so a name of only spaces counts as missing.
     * verifySex and verifyBirthDate follow the same rule.
     */
    public boolean verifyName() {
        boolean name = TextUtils.isEmpty(etAppinfoName.getText().toString().trim());
        return !name;
    }

    public boolean verifySex() {
        boolean sex = TextUtils.isEmpty(etAppinfoSelectsex.getText().toString().trim());
        return !sex;
    }

    public boolean verifyBirthDate() {
        boolean birth = TextUtils.isEmpty(etAppinfoSelectbirthdate.getText().toString().trim());
        return !birth;
    }



    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * Sex becomes code 1 when the field equals the first option and 2 for anything else, including
     * empty text. Birthday is stored exactly as displayed, e.g. "1980-1-1" with no zero padding.
     */
    private void updateRegInfo() {
        EntryRegDoctorBean.getInstance().setLast_name(etAppinfoName.getText().toString().trim());
        int sex;
        String sexString = etAppinfoSelectsex.getText().toString().trim();
        if (TextUtils.equals(sexString, "男")){
            sex = 1;
        }else sex = 2;
        EntryRegDoctorBean.getInstance().setSex(sex);
        EntryRegDoctorBean.getInstance().setBirthday(etAppinfoSelectbirthdate.getText().toString().trim());
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so year 1990, month 4, day 7 becomes "1990-5-7".
        int month = monthOfYear + 1;
        String date = year + "-" + month + "-" + dayOfMonth;
        etAppinfoSelectbirthdate.setText(date);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, matching the bind in onCreateView.
        ButterKnife.reset(this);
    }


    /**
     * Only the sex field is affected.
     */
    private void setEdittextEnable(boolean flag) {
        etAppinfoSelectsex.setFocusable(flag);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_addinfo1_next:
                verifyLocal();
                break;
            case R.id.et_appinfo_selectsex:
                // The dialog item index "which" selects from sex, so the field always receives one
                // of its two labels.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("请选择性别")
                        .setItems(sex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                etAppinfoSelectsex.setText(sex[which]);
                            }
                        })
                        .show();
                break;
            case R.id.et_appinfo_selectbirthdate:
                // Initial selection is year 1980, month 0 (January), day 1. This anonymous
                // listener, not the fragment's own onDateSet, fills the field, using the same
                // "y-m-d" format.
                DatePickerDialog dialog = new DatePickerDialog(getActivity(),R.style.DatePickerDialog,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                    {
                        // monthOfYear is zero-based
                        etAppinfoSelectbirthdate.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                    }
                },1980,0,1);
                dialog.show();
                break;

        }
    }

    @Override
    public void onResume() {
        // Set on every resume, so the activity tracks which page is visible, including after
        // returning from the next page.
        super.onResume();
        ((AppendInfoActivity) getActivity()).currentpage = 1;
        Log.e("test","page1 resume");

    }

    /**
     * Short-circuit order checks birth date, then name, then sex. On success the page change is
     * requested before updateRegInfo copies the fields into the bean. If any field is empty, a
     * centered toast asks the user to complete the form and nothing is saved.
     */
    private void verifyLocal() {
        if (verifyBirthDate() && verifyName() && verifySex()){
            ((AppendInfoActivity) getActivity()).skipPage(1);
                updateRegInfo();
        }
        else {
            AlertDialogUtils.showCenterToast(getActivity(), "请填写完整信息");

        }
    }
}
